/*
 * Wraps a list of single XML download requests and carries the same ability, service and className
 * values as InvoiceXmlDownloadRequest itself.
 */
package kd.imc.bdm.lqpt.model.request.collect;

import java.util.List;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.model.request.LqptRequest;

/**
 * xml批量归集申请实体类
 */
@LqAbilityAnnotation(ability = "203067", service = "FPWJSQXZ", className = "kd.imc.bdm.lqpt.service.ability" +
        ".XmlDownloadAbilityService")
public class InvoiceXmlDownloadBatchRequest extends LqptRequest {

    private List<InvoiceXmlDownloadRequest> reqInvoices;

    public List<InvoiceXmlDownloadRequest> getReqInvoices() {
        return reqInvoices;
    }

    /**
     * The list reference is stored as given; a null or empty list is not rejected here.
     */
    public void setReqInvoices(List<InvoiceXmlDownloadRequest> reqInvoices) {
        this.reqInvoices = reqInvoices;
    }
}
