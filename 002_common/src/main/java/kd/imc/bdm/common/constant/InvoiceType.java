/*
 * Catalogs each supported invoice kind with seven string codes: a short label, the main type code,
 * a second type code, a longer label, a base code and two platform codes, where empty strings mark
 * codes a kind lacks. The static lookups each scan values() in declaration order and return a
 * field of the first constant whose key matches, so a shared key resolves to the earlier constant.
 * A lookup that finds no match returns null or an empty string, depending on the method, so
 * callers must check for both. blueTypeToAllEType and checkIsTaxInvoice instead test fixed groups
 * of type codes.
 */
package kd.imc.bdm.common.constant;

import kd.bos.dataentity.utils.StringUtils;

/**
 * @Description 发票种类
 */
public enum InvoiceType {
    ELECTRICAL_NORMAL_INVOICE("电子普通发票", "026", "51", "增值税电子普通发票", "1", "", "10"),
    ELECTRICAL_SPECIAL_INVOICE("电子专用发票", "028", "61", "增值税电子专用发票", "2", "", "08"),
    PAPER_NOMAL_INVOICE("纸质普通发票", "007", "2", "增值税普通发票", "3", "", "04"),
    PAPER_SPECIAL_INVOICE("纸质专用发票", "004", "0", "增值税专用发票", "4", "", "01"),
    PAPER_VOLUME_INVOICE("增值税普通发票（卷票）", "025", "41", "增值税普通发票（卷票）", "5", "", "11"),
    PAPER_VEHICLE_INVOICE("机动车销售统一发票", "006", "12", "机动车销售统一发票", "12", "", "03"),
    ALL_E_SPECIAL("数电票（增值税专用发票）", "08xdp", "27", "数电票（增值税专用发票）", "27", "01", "81"),
    ALL_E_NORMAL("数电票（普通发票）", "10xdp", "26", "数电票（普通发票）", "26", "02", "82"),
    ALL_E_VEHICLE_NORMAL("机动车发票（数电纸票）", "06xdp", "", "机动车发票（数电纸票）", "12", "", "");

    private final String description;
    private final String typeCode;
    private final String typeCodeHx;
    private final String invoiceDescription;
    /**
     * Base codes are not unique: PAPER_VEHICLE_INVOICE and ALL_E_VEHICLE_NORMAL both hold "12", so
     * base-code lookups always land on the paper vehicle kind.
     */
    private final String baseCode;
    /**
     * Only the two ALL_E_ kinds carry a non-empty value here ("01" and "02").
     */
    private final String lqptCode;
    private final String rimLqptCode;

    InvoiceType(String description, String typeCode, String typeCodeHx, String invoiceDescription, String baseCode, String lqptCode, String rimLqptCode) {
        this.description = description;
        this.typeCode = typeCode;
        this.typeCodeHx = typeCodeHx;
        this.invoiceDescription = invoiceDescription;
        this.baseCode = baseCode;
        this.lqptCode = lqptCode;
        this.rimLqptCode = rimLqptCode;
    }

    public static String getInvoiceTypeCodeByBaseCode(String baseCode) {
        for (InvoiceType c : InvoiceType.values()) {
            // A null argument never matches, so the method returns null; for "12" the loop stops
            // at PAPER_VEHICLE_INVOICE and returns "006".
            if (c.baseCode.equals(baseCode)) {
                return c.typeCode;
            }
        }
        return null;
    }


    public static String getBaseCodeByInvoiceTypeCode(String typeCode) {
        for (InvoiceType c : InvoiceType.values()) {
            // Matches the main type code exactly and case-sensitively, e.g. "08xdp" returns "27".
            if (c.getTypeCode().equals(typeCode)) {
                return c.baseCode;
            }
        }
        return null;
    }


    /**
     * 根据typeCode获取类型描述
     */
    public static String getDescription(String typeCode) {
        for (InvoiceType c : InvoiceType.values()) {
            if (c.getTypeCode().equals(typeCode)) {
                return c.description;
            }
        }
        return null;
    }

    /**
     * 根据typeCode获取电子票类型描述
     */
    public static String getInvoiceDescription(String typeCode) {
        for (InvoiceType c : InvoiceType.values()) {
            if (c.getTypeCode().equals(typeCode)) {
                return c.invoiceDescription;
            }
        }
        return null;
    }


    /**
     * 根据typeCode获取typeCodeHx
     */
    public static String getTypeCodeHx(String typeCode) {
        // ALL_E_VEHICLE_NORMAL stores an empty value, so "06xdp" yields "" while an unknown code
        // yields null.
        for (InvoiceType c : InvoiceType.values()) {
            if (c.getTypeCode().equals(typeCode)) {
                return c.typeCodeHx;
            }
        }
        return null;
    }

    public String getTypeCodeHx() {
        return typeCodeHx;
    }

    public String getDescription() {
        return description;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public String getBaseCode() {
        return baseCode;
    }

    public static String getCodeByDesc(String desc) {
        for (InvoiceType value : InvoiceType.values()) {
            // Compares against the short label, not invoiceDescription, and returns "" rather than
            // null when nothing matches.
            if (value.getDescription().equals(desc)) {
                return value.typeCode;
            }
        }
        return "";
    }


    public String getLqptCode() {
        return lqptCode;
    }

    public static String getLqptCodeByTypeCode(String typeCode) {
        for (InvoiceType value : InvoiceType.values()) {
            if (value.getTypeCode().equals(typeCode)) {
                return value.lqptCode;
            }
        }
        // Every kind except the two ALL_E_ ones also yields "" here, so an empty result cannot
        // tell a miss from a kind without this code.
        return "";
    }

    public static String getRimLqptCodeByTypeCode(String typeCode) {
        for (InvoiceType value : InvoiceType.values()) {
            if (value.getTypeCode().equals(typeCode)) {
                return value.rimLqptCode;
            }
        }
        return "";
    }

    public static String getTypeCodeByBase(String baseCode) {
        for (InvoiceType c : InvoiceType.values()) {
            // Same search as getInvoiceTypeCodeByBaseCode; only the miss result differs (""
            // instead of null).
            if (c.getBaseCode().equals(baseCode)) {
                return c.getTypeCode();
            }

        }
        return "";
    }


    public static String getInvoiceDesc(String typeCode) {
        for (InvoiceType value : InvoiceType.values()) {
            // Returns the same field as getInvoiceDescription, but yields "" instead of null when
            // no type code matches.
            if (StringUtils.equals(typeCode, value.getTypeCode())) {
                return value.invoiceDescription;
            }
        }
        return "";
    }

    /**
     * 传统票种转为数电票种
     */
    public static String blueTypeToAllEType(String originalInvoiceType) {
        // Codes that are already ALL_E_NORMAL or ALL_E_SPECIAL pass through unchanged.
        if (StringUtils.equals(originalInvoiceType, InvoiceType.ALL_E_NORMAL.typeCode) || StringUtils.equals(originalInvoiceType, InvoiceType.ALL_E_SPECIAL.typeCode)) {
            return originalInvoiceType;
        } else if (StringUtils.equals(originalInvoiceType, InvoiceType.ELECTRICAL_NORMAL_INVOICE.typeCode) || StringUtils.equals(originalInvoiceType, InvoiceType.PAPER_NOMAL_INVOICE.typeCode)) {
            // Both ordinary kinds map to the same target, e.g. "007" becomes "10xdp".
            return InvoiceType.ALL_E_NORMAL.typeCode;
        } else if (StringUtils.equals(originalInvoiceType, InvoiceType.ELECTRICAL_SPECIAL_INVOICE.typeCode) || StringUtils.equals(originalInvoiceType, InvoiceType.PAPER_SPECIAL_INVOICE.typeCode)) {
            return InvoiceType.ALL_E_SPECIAL.typeCode;
        }
        // Volume, vehicle and unknown codes, including "06xdp", have no mapping and return null.
        return null;
    }

    public static boolean checkIsTaxInvoice(String invoiceType) {
        // True only for the six kinds whose type code has no "xdp" suffix; null or any ALL_E_ code
        // gives false.
        return InvoiceType.ELECTRICAL_NORMAL_INVOICE.getTypeCode().equals(invoiceType)
                || InvoiceType.ELECTRICAL_SPECIAL_INVOICE.getTypeCode().equals(invoiceType)
                || InvoiceType.PAPER_NOMAL_INVOICE.getTypeCode().equals(invoiceType)
                || InvoiceType.PAPER_SPECIAL_INVOICE.getTypeCode().equals(invoiceType)
                || InvoiceType.PAPER_VOLUME_INVOICE.getTypeCode().equals(invoiceType)
                || InvoiceType.PAPER_VEHICLE_INVOICE.getTypeCode().equals(invoiceType);
    }
}
