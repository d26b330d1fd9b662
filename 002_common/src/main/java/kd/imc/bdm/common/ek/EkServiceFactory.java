/*
 * Finds an SmsService implementation through the JDK ServiceLoader and returns the first one
 * found, or null when none is registered.
 */
package kd.imc.bdm.common.ek;

import java.util.Iterator;
import java.util.ServiceLoader;

import kd.imc.bdm.common.ek.service.SmsService;

/**
 * EK 扩展服务工厂：取已安装 EK 插件的实现，未安装时返回 null
 */
public class EkServiceFactory {

    public static SmsService getSmsService() {
        // A new loader is built on every call, so nothing is cached, and when several providers
        // exist the first in iteration order wins.
        Iterator<SmsService> services = ServiceLoader.load(SmsService.class).iterator();
        return services.hasNext() ? services.next() : null;
    }
}
