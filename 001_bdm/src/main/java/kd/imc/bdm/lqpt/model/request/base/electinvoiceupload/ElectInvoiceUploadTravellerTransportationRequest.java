/*
 * Carries an electronic invoice upload for passenger transport services. It keeps all fields of
 * ElectInvoiceUploadRequest and adds a list of ElecInvoiceUploadTravellerTransportation entries,
 * and its annotation routes it to ability 202027, service LKYSFPSC, through
 * ElectInvoiceUploadAbilityService.
 */
package kd.imc.bdm.lqpt.model.request.base.electinvoiceupload;

import java.util.List;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.model.request.base.electinvoiceupload.tdys.ElecInvoiceUploadTravellerTransportation;

/**
 * 电子发票上传请求对象-旅客运输服务
 *
 */
@LqAbilityAnnotation(ability="202027", service="LKYSFPSC", className = "kd.imc.bdm.lqpt.service.ability.ElectInvoiceUploadAbilityService")
public class ElectInvoiceUploadTravellerTransportationRequest extends ElectInvoiceUploadRequest {

    /**
     * The field stays null until setCxrxxList is called, and the setter stores the given list
     * reference as it is.
     */
    private List<ElecInvoiceUploadTravellerTransportation> cxrxxList;

    public List<ElecInvoiceUploadTravellerTransportation> getCxrxxList() {
        return cxrxxList;
    }

    public void setCxrxxList(List<ElecInvoiceUploadTravellerTransportation> cxrxxList) {
        this.cxrxxList = cxrxxList;
    }

}
