package kd.imc.bdm.lqpt.model.response.items;

/**
 * @description: 批量上传代理出口农产品发票确认清单-发票明细
 */
public class AgricInvoiceUploadItem {
}
