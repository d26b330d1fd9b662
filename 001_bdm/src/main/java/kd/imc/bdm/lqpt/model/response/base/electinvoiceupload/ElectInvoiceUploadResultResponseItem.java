/*
 * Per-invoice result of an upload, matched back to its invoice by fphm, with a status code,
 * message and the refined oil anomaly flag cpyycbs. status is plain text and is compared as a
 * string such as "00"; 01 is the one code that is not final.
 */
package kd.imc.bdm.lqpt.model.response.base.electinvoiceupload;

/**
 * 电子发票上传结果查询-结果明细
 */
public class ElectInvoiceUploadResultResponseItem {

    /**
     * 上传状态 00成功 01处理中 02失败 03重复上传
     */
    private String status;

    /**
     * 发票号码
     */
    private String fphm;

    /**
     * 结果信息
     */
    private String message;

    /**
     * 成品油异常标识
     */
    private String cpyycbs;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFphm() {
        return fphm;
    }

    public void setFphm(String fphm) {
        this.fphm = fphm;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCpyycbs() {
        return cpyycbs;
    }

    public void setCpyycbs(String cpyycbs) {
        this.cpyycbs = cpyycbs;
    }
}
