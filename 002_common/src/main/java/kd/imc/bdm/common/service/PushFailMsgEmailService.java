/*
 * Writes a bdm_push_fail_record row for an SMS or email push whose response is not the success
 * code, keeping invoice id, code, number, target, push type and the error code and message.
 */
package kd.imc.bdm.common.service;

import java.util.Date;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.imc.bdm.common.message.constant.ErrorType;
import kd.imc.bdm.common.message.model.MsgResponse;

/**
 * 记录推送失败的短信/邮件（bdm_push_fail_record），成功的不记录
 */
public class PushFailMsgEmailService {

    private static final Log LOGGER = LogFactory.getLog(PushFailMsgEmailService.class);

    public static void saveFailMsgEmail(MsgResponse response, DynamicObject invoice, String target, String pushType) {
        // Only a non-null response with the success code returns early; a null response counts as
        // a failure and is recorded with null error code and message.
        if (response != null && ErrorType.SUCCESS.getCode().equals(response.getErrorCode())) {
            return;
        }
        try {
            DynamicObject record = BusinessDataServiceHelper.newDynamicObject("bdm_push_fail_record");
            record.set("invoiceid", invoice.getPkValue());
            record.set("invoicecode", invoice.getString("invoicecode"));
            record.set("invoiceno", invoice.getString("invoiceno"));
            record.set("target", target);
            record.set("pushtype", pushType);
            record.set("errorcode", response == null ? null : response.getErrorCode());
            record.set("errormsg", response == null ? null : response.getErrorMsg());
            record.set("createtime", new Date());
            SaveServiceHelper.save(new DynamicObject[]{record});
        } catch (Exception e) {
            LOGGER.error("保存推送失败记录失败", e);
        }
    }
}
