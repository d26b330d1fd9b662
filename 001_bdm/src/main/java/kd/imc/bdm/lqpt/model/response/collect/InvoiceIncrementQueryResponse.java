package kd.imc.bdm.lqpt.model.response.collect;

/**
 * 增量下载发票信息查询-响应
 */
public class InvoiceIncrementQueryResponse {
}
