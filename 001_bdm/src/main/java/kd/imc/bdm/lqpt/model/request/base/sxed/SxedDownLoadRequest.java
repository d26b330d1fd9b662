/*
 * Holds three Strings; sqed can also be set from a BigDecimal, which is formatted to text first.
 */
package kd.imc.bdm.lqpt.model.request.base.sxed;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.model.request.LqptRequest;

@LqAbilityAnnotation(ability = "202007", service = "XZTHSXED")
public class SxedDownLoadRequest extends LqptRequest {

    private String ptbh;

    private String sqlx;

    private String sqed;

    public String getPtbh() {
        return ptbh;
    }

    public void setPtbh(String ptbh) {
        this.ptbh = ptbh;
    }

    public String getSqlx() {
        return sqlx;
    }

    public void setSqlx(String sqlx) {
        this.sqlx = sqlx;
    }

    public String getSqed() {
        return sqed;
    }

    /**
     * The pattern #0.## keeps at most two decimals, drops trailing zeros and adds no grouping:
     * 10.00 gives 10, and 0.125 rounds half-even to 0.12. A null argument makes format throw.
     */
    public void setSqed(BigDecimal sqed) {
        DecimalFormat decimalFormat = new DecimalFormat("#0.##");
        this.sqed = decimalFormat.format(sqed);
    }

    public void setSqed(String sqed) {
        this.sqed = sqed;
    }
}
