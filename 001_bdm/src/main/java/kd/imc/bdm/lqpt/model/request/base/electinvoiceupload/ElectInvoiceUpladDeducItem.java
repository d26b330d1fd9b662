package kd.imc.bdm.lqpt.model.request.base.electinvoiceupload;

/**
 * 电子发票上传请求对象-差额扣除明细
 */
public class ElectInvoiceUpladDeducItem {
}
