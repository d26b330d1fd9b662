/*
 * Contract for handlers looked up by API id; each implementation registers itself with
 * InvoiceCollectFactory in Spring's afterPropertiesSet hook.
 */
package kd.imc.bdm.lqpt.service.collect;

import org.springframework.beans.factory.InitializingBean;

public interface InvoiceCollectAware extends InitializingBean {

    /**
     * 接口回调处理
     * @param data 数据体
     *
     * @return
     */
    Object doBusiness(Object data);

}
