/*
 * Models a query for the result of an earlier electronic invoice upload, sent as ability 202007,
 * service CXQDFPSCJG; only sllsh is serialized, and invoiceNo feeds the request keyword.
 */
package kd.imc.bdm.lqpt.model.request.base.electinvoiceupload;

import com.fasterxml.jackson.annotation.JsonIgnore;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.model.request.LqptRequest;

/**
 * 电子发票上传结果查询请求对象
 *
 */
@LqAbilityAnnotation(ability="202007", service="CXQDFPSCJG")
public class ElectInvoiceUploadResultRequest extends LqptRequest {

    /**
     * 受理流水号
     */
    private String sllsh;

    /**
     * Jackson skips this field, so the invoice number never goes into the JSON body; here it is
     * used only for the keyword.
     */
    @JsonIgnore
    private String invoiceNo;

    public String getSllsh() {
        return sllsh;
    }

    public void setSllsh(String sllsh) {
        this.sllsh = sllsh;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    @Override
    public String GETReqKeyword() {
        // Joins both values with an underscore, so sllsh "A1" and invoiceNo "B2" give "A1_B2"; a
        // null value shows up as the text "null".
        return sllsh + '_' + invoiceNo;
    }
}
