package kd.imc.bdm.lqpt.model.request.base.electinvoiceupload.tdys;

/**
 * 电子发票上传请求对象-附加要素
 */
public class ElectInvoiceUploadAddition {
}
