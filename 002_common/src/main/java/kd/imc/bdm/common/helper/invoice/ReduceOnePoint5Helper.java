/*
 * Computes a tax amount rounded half-up to two decimals, either from an amount without tax or from
 * a tax-inclusive amount that is first reduced to its net amount.
 */
package kd.imc.bdm.common.helper.invoice;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ReduceOnePoint5Helper {

    /**
     * 不含税金额，计算税额的公式
     */
    public static BigDecimal rpaGetTaxAmountBHS(BigDecimal amount, BigDecimal taxRate){
        BigDecimal taxAmount = amount.multiply(taxRate);
        taxAmount = taxAmount.setScale(2, RoundingMode.HALF_UP);
        return taxAmount;
    }

    /**
     * 含税金额，计算出不含税金额，再计算税额的公式
     */
    public static BigDecimal rpaGetTaxAmountHS(BigDecimal amount, BigDecimal taxRate){
        // The net is rounded to two decimals before multiplying, e.g. 106.00 at rate 0.06 gives
        // 100.00, then 6.0000, then 6.00.
        BigDecimal taxAmount = amount.divide(BigDecimal.ONE.add(taxRate), 2, RoundingMode.HALF_UP);
        taxAmount = taxAmount.multiply(taxRate);
        taxAmount = taxAmount.setScale(2, RoundingMode.HALF_UP);
        return taxAmount;
    }

}
