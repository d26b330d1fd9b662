package kd.imc.bdm.lqpt.model.request.base.electinvoiceupload.tdys;

/**
 * 电子发票上传请求对象-代收车船税特定要素
 */
public class ElecInvoiceUploadVehicleVessel {
}
