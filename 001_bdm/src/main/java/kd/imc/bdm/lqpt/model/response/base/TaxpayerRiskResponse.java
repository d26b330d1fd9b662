/*
 * Holds four risk-related strings for a taxpayer, going by the field comments, and renders them as
 * text through toString.
 */
package kd.imc.bdm.lqpt.model.response.base;

public class TaxpayerRiskResponse {

    private String fxnsrlx;         //风险纳税人类型
    private String nsrxydj;         //纳税人信用等级
    private String nsryjjb;         //纳税人预警级别
    private String fxnsrbz;         //风险纳税人标志

    public String getFxnsrlx() {
        return fxnsrlx;
    }

    public void setFxnsrlx(String fxnsrlx) {
        this.fxnsrlx = fxnsrlx;
    }

    public String getNsrxydj() {
        return nsrxydj;
    }

    public void setNsrxydj(String nsrxydj) {
        this.nsrxydj = nsrxydj;
    }

    public String getNsryjjb() {
        return nsryjjb;
    }

    public void setNsryjjb(String nsryjjb) {
        this.nsryjjb = nsryjjb;
    }

    public String getFxnsrbz() {
        return fxnsrbz;
    }

    public void setFxnsrbz(String fxnsrbz) {
        this.fxnsrbz = fxnsrbz;
    }

    /**
     * Builds JSON-like text by appending each field's key and value, with the value between double
     * quotes; a null field appears as the word null inside the quotes, because StringBuilder
     * writes a null String as those four letters. For example, with fxnsrlx set to A the text
     * contains "fxnsrlx":"A". Values are appended exactly as stored, with no escaping.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("{");
        sb.append(",\"fxnsrlx\":\"")
                .append(fxnsrlx).append('\"');
        sb.append(",\"nsrxydj\":\"")
                .append(nsrxydj).append('\"');
        sb.append(",\"nsryjjb\":\"")
                .append(nsryjjb).append('\"');
        sb.append(",\"fxnasrbz\":\"")
                .append(fxnsrbz).append('\"');
        sb.append('}');
        return sb.toString();
    }
}
