package kd.imc.bdm.lqpt.model.response.collect;

/**
 * 批量发票下载申请结果反馈-响应
 */
public class InvoiceBatchFeedBackResponse {
}
