/*
 * Looks up a service by its simple name, maps it to a registered class name and returns that
 * class's singleton from the platform TypesContainer. The Class overload only passes the class's
 * simple name along.
 */
package kd.imc.bdm.lqpt.servicehelper;

import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.TypesContainer;
import kd.bos.dataentity.resource.ResManager;

/**
 * <pre>
 *  Description:  获取服务的工厂
 * </pre>
 *
 */
public class ServiceFactory {

    private static Map<String, String> serviceMap = new HashMap<>();

    static {
        serviceMap.put("DeductApiService", "kd.imc.bdm.lqpt.service.deduct.DeductApiService");
    }

    public static <T> T getService(Class<T> clazz) {
        return (T) getService(clazz.getSimpleName());
    }

    public static Object getService(String serviceName) {
        String className = serviceMap.get(serviceName);
        // An unregistered name fails at once with a RuntimeException instead of returning null.
        if (className == null) {
            throw new RuntimeException(String.format(ResManager.loadKDString("%s对应的服务实现未找到", "ServiceFactory_1", "imc-bdm-lqpt", new Object[0]), serviceName));
        }
        return TypesContainer.getOrRegisterSingletonInstance(className);
    }
}
