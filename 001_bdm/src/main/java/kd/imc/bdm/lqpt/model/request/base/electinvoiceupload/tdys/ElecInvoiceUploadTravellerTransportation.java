package kd.imc.bdm.lqpt.model.request.base.electinvoiceupload.tdys;

/**
 * 电子发票上传请求对象-旅客运输服务特定要素（出行人信息）
 */
public class ElecInvoiceUploadTravellerTransportation {
}
