/*
 * Maps each red-reason description to two codes, a typeCode and an eleTypeCode, held as fixed enum
 * fields. The two codes differ in order, so SALES_RETURN is 1 and 02 while INVOICE_ERR is 2 and
 * 01, and one cannot be derived from the other.
 */
package kd.imc.bdm.common.constant.table;

import com.google.common.collect.Lists;

import java.util.ArrayList;

public enum RedReasonEnum {

    SALES_RETURN("销货退回", "1", "02"),

    INVOICE_ERR("开票有误", "2", "01"),

    SERVICE_CUT("服务中止", "3", "03"),

    SALES_DISCOUNTS("销售折让", "4", "04");

    private final String description;

    private final String typeCode;

    private final String eleTypeCode;

    RedReasonEnum(String description, String typeCode, String eleTypeCode) {
        this.description = description;
        this.typeCode = typeCode;
        this.eleTypeCode = eleTypeCode;
    }

    public String getDescription() {
        return description;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public String getEleTypeCode() {
        return eleTypeCode;
    }

    /**
     * 入参描述，出参typecode
     */
    public static String getTypeCodeByDescreption(String Descreption) {
        // Exact, case-sensitive match on description; no match or a null argument gives null.
        for (RedReasonEnum c : RedReasonEnum.values()) {
            if (c.getDescription().equals(Descreption)) {
                return c.typeCode;
            }
        }
        return null;
    }

    public static ArrayList<String> getAllTypeCode() {
        // Type codes in declaration order, 1 to 4.
        ArrayList<String> result = Lists.newArrayListWithCapacity(4);
        for (RedReasonEnum c : RedReasonEnum.values()) {
            result.add(c.getTypeCode());
        }
        return result;
    }
}
