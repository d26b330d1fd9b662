/*
 * One entry of a taxpayer's enterprise or industry nature, holding only its code qyhyxzdm.
 */
package kd.imc.bdm.lqpt.model.response.base;

public class TaxpayerBaseResponseQyhyxz {
    private String qyhyxzdm;            //企业（行业）性质代码

    public String getQyhyxzdm() {
        return qyhyxzdm;
    }

    public void setQyhyxzdm(String qyhyxzdm) {
        this.qyhyxzdm = qyhyxzdm;
    }
}
