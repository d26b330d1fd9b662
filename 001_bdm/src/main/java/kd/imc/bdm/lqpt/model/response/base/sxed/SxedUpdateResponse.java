/*
 * Holds a credit-line update result: sxedsq and the period bounds syqjq and syqjz, all plain
 * strings that are read and written directly.
 */
package kd.imc.bdm.lqpt.model.response.base.sxed;

/**
 * 授信额度修改
 *
 */
public class SxedUpdateResponse {

    /**
     * sxedsq is a String stored as given and null until set; nothing here checks its format.
     */
    private String sxedsq;

    /**
     * 所属期间起
     */
    private String syqjq;

    /**
     * 所属期间止
     */
    private String syqjz;


    public String getSxedsq() {
        return sxedsq;
    }

    public void setSxedsq(String sxedsq) {
        this.sxedsq = sxedsq;
    }

    public String getSyqjq() {
        return syqjq;
    }

    public void setSyqjq(String syqjq) {
        this.syqjq = syqjq;
    }

    public String getSyqjz() {
        return syqjz;
    }

    public void setSyqjz(String syqjz) {
        this.syqjz = syqjz;
    }
}
