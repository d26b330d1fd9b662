package kd.imc.bdm.common.invoicecallback;

import kd.bos.dataentity.entity.DynamicObject;
import kd.imc.bdm.common.dto.CallbackLogVo;
import kd.imc.bdm.common.openapi.CallbackResponseVo;

/**
 * 发票回调服务
 */
public interface IInvoiceCallBackService {

    /**
     * 是否处理该回调日志
     */
    boolean support(CallbackLogVo callbackLogVo);

    /**
     * 回调的发票
     */
    DynamicObject getInvoiceForCallBack(CallbackLogVo callbackLogVo);

    /**
     * 执行回调
     */
    CallbackResponseVo callBack(CallbackLogVo callbackLogVo, DynamicObject invoice);
}
