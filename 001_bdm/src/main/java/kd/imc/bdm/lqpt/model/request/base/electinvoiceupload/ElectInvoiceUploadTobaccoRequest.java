package kd.imc.bdm.lqpt.model.request.base.electinvoiceupload;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;

/**
 * 电子发票上传请求对象-卷烟交易版本
 */
@LqAbilityAnnotation(ability = "202040", service = "QDFPSC_JY", className = "kd.imc.bdm.lqpt.service.ability.ElectInvoiceUploadAbilityService")
public class ElectInvoiceUploadTobaccoRequest extends ElectInvoiceUploadRequest {
}
