/*
 * Extension point that sends an invoice notice by SMS to one phone and returns a MsgResponse;
 * EkServiceFactory finds implementations.
 */
package kd.imc.bdm.common.ek.service;

import kd.bos.dataentity.entity.DynamicObject;
import kd.imc.bdm.common.message.model.MsgResponse;

/**
 * EK 短信扩展接口，由 EK 插件实现
 */
public interface SmsService {

    MsgResponse sendSms(DynamicObject invoice, String phone);
}
