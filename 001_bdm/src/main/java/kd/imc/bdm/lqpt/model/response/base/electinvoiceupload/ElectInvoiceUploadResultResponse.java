/*
 * Wraps the upload result list. resultList stays null, not empty, until it is set, so iterating it
 * without a check can throw NullPointerException.
 */
package kd.imc.bdm.lqpt.model.response.base.electinvoiceupload;

import java.util.List;

/**
 * 电子发票上传结果查询
 */
public class ElectInvoiceUploadResultResponse {

    private List<ElectInvoiceUploadResultResponseItem> resultList;

    public List<ElectInvoiceUploadResultResponseItem> getResultList() {
        return resultList;
    }

    public void setResultList(List<ElectInvoiceUploadResultResponseItem> resultList) {
        this.resultList = resultList;
    }
}
