package kd.imc.bdm.common.helper;

import kd.bos.dataentity.entity.DynamicObject;

/**
 * 币别帮助类
 */
public class CurrencyHelper {

    /**
     * 是否外币（非人民币）
     */
    public static boolean isFrom(DynamicObject currency) {
        // A null currency gives false; any other number except CNY, compared ignoring case, counts
        // as foreign, so USD gives true and cny gives false.
        return currency != null && !"CNY".equalsIgnoreCase(currency.getString("number"));
    }
}
