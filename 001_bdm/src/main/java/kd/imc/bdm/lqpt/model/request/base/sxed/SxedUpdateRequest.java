/*
 * Plain request with two String fields and their accessors, sharing its ability value with the
 * sxed download and query requests.
 */
package kd.imc.bdm.lqpt.model.request.base.sxed;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.model.request.LqptRequest;

@LqAbilityAnnotation(ability = "202007", service = "TZSXEDYXQ")
public class SxedUpdateRequest extends LqptRequest {

    private String xsfnsrsbh;

    /**
     * Stored as text exactly as given; unlike sqed in the download request, there is no BigDecimal
     * setter that formats it.
     */
    private String sxedsq;

    public String getXsfnsrsbh() {
        return xsfnsrsbh;
    }

    public void setXsfnsrsbh(String xsfnsrsbh) {
        this.xsfnsrsbh = xsfnsrsbh;
    }

    public String getSxedsq() {
        return sxedsq;
    }

    public void setSxedsq(String sxedsq) {
        this.sxedsq = sxedsq;
    }
}
