/*
 * Holds the period bounds syqjq and syqjz from a credit-line download, both unparsed strings that
 * are set and read directly.
 */
package kd.imc.bdm.lqpt.model.response.base.sxed;

/**
 * 授信额度下载
 *
 */
public class SxedDownLoadResponse {

    /**
     * 所属期间起
     */
    private String syqjq;

    /**
     * 所属期间止
     */
    private String syqjz;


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
