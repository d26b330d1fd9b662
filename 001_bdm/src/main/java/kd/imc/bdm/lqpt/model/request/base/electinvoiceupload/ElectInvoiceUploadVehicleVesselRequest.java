/*
 * Carries an electronic invoice upload for collected vehicle and vessel tax. It adds one
 * ElecInvoiceUploadVehicleVessel object to the inherited upload fields, and its annotation sends
 * it to ability 202052, service QDFPSC_DSCCS, through ElectInvoiceUploadAbilityService.
 */
package kd.imc.bdm.lqpt.model.request.base.electinvoiceupload;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.model.request.base.electinvoiceupload.tdys.ElecInvoiceUploadVehicleVessel;

/**
 * 电子发票上传请求对象-代收车船税
 *
 */
@LqAbilityAnnotation(ability="202052", service="QDFPSC_DSCCS", className = "kd.imc.bdm.lqpt.service.ability.ElectInvoiceUploadAbilityService")
public class ElectInvoiceUploadVehicleVesselRequest extends ElectInvoiceUploadRequest {

    /**
     * Unlike the passenger variant, this holds a single object, not a list; it stays null unless
     * it is set.
     */
    private ElecInvoiceUploadVehicleVessel dsccstdys;

    public ElecInvoiceUploadVehicleVessel getDsccstdys() {
        return dsccstdys;
    }

    public void setDsccstdys(ElecInvoiceUploadVehicleVessel dsccstdys) {
        this.dsccstdys = dsccstdys;
    }
}
