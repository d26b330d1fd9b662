/*
 * Classifies invoice and issue type codes by membership in fixed lists built from InvoiceType and
 * IssueType. It also loads sim_vatinvoice records by seller tax number, invoice code and number.
 * For red invoices, special types other than fully digital ones count as red-info invoices, and
 * fully digital types count as red-confirm invoices. getInvoice builds its filter with
 * getInvoiceFilter and its field list with PropertieUtil.
 */
package kd.imc.bdm.common.util;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.imc.bdm.common.constant.InvoiceType;
import kd.imc.bdm.common.constant.IssueType;

/**
 * 发票类型判断与发票查询
 */
public class InvoiceUtils {

    /**
     * Fully digital types, special and normal; they also appear in SPECIAL_TYPES and NORMAL_TYPES
     * respectively.
     */
    private static final List<String> ALL_E_TYPES = Arrays.asList(InvoiceType.ALL_E_SPECIAL.getTypeCode(),
            InvoiceType.ALL_E_NORMAL.getTypeCode());

    private static final List<String> SPECIAL_TYPES = Arrays.asList(InvoiceType.PAPER_SPECIAL_INVOICE.getTypeCode(),
            InvoiceType.ELECTRICAL_SPECIAL_INVOICE.getTypeCode(), InvoiceType.ALL_E_SPECIAL.getTypeCode());

    private static final List<String> NORMAL_TYPES = Arrays.asList(InvoiceType.PAPER_NOMAL_INVOICE.getTypeCode(),
            InvoiceType.ELECTRICAL_NORMAL_INVOICE.getTypeCode(), InvoiceType.PAPER_VOLUME_INVOICE.getTypeCode(),
            InvoiceType.ALL_E_NORMAL.getTypeCode());

    /**
     * Includes the paper vehicle type, which is in neither the special nor the normal list.
     */
    private static final List<String> PAPER_TYPES = Arrays.asList(InvoiceType.PAPER_NOMAL_INVOICE.getTypeCode(),
            InvoiceType.PAPER_SPECIAL_INVOICE.getTypeCode(), InvoiceType.PAPER_VOLUME_INVOICE.getTypeCode(),
            InvoiceType.PAPER_VEHICLE_INVOICE.getTypeCode());

    /**
     * 数电票类型编码
     */
    public static Collection<String> getAllEInvoiceType() {
        // Returns the shared list itself; it comes from Arrays.asList, so callers cannot add or
        // remove elements.
        return ALL_E_TYPES;
    }

    /**
     * 是否数电票
     */
    public static boolean isAllEInvoice(String invoiceType) {
        return ALL_E_TYPES.contains(invoiceType);
    }

    /**
     * 是否专票（纸质、电子、数电）
     */
    public static boolean isSpecialInvoice(String invoiceType) {
        return SPECIAL_TYPES.contains(invoiceType);
    }

    /**
     * 是否普票（纸质、电子、卷票、数电）
     */
    public static boolean isNormalInvoice(String invoiceType) {
        return NORMAL_TYPES.contains(invoiceType);
    }

    /**
     * 是否纸质发票
     */
    public static boolean isPaperInvoice(String invoiceType) {
        return PAPER_TYPES.contains(invoiceType);
    }

    /**
     * 是否红票
     */
    public static boolean isRed(String issueType) {
        return IssueType.RED_INVOICE.getTypeCode().equals(issueType);
    }

    /**
     * 是否凭红字信息表开具的红票（非数电专票）
     */
    public static boolean isRedInfoInvoice(String issueType, String invoiceType) {
        // For example, a red invoice of the paper or electronic special type gives true. A fully
        // digital special red invoice gives false and is covered by isRedConfirmInvoice instead.
        return isRed(issueType) && isSpecialInvoice(invoiceType) && !isAllEInvoice(invoiceType);
    }

    public static boolean isRedInfo(DynamicObject invoice) {
        // invoice must be non-null; its issuetype and invoicetype fields are read as strings.
        return isRedInfoInvoice(invoice.getString("issuetype"), invoice.getString("invoicetype"));
    }

    /**
     * 是否凭红字确认单开具的红票（数电票）
     */
    public static boolean isRedConfirmInvoice(String issueType, String invoiceType) {
        return isRed(issueType) && isAllEInvoice(invoiceType);
    }

    /**
     * 按发票代码、号码过滤，代码为空时（数电票）按空代码
     */
    public static QFilter getInvoiceFilter(Object invoiceCode, Object invoiceNo) {
        // A null code becomes an empty string so that fully digital invoices, stored without a
        // code, still match; invoiceNo is used as given.
        return new QFilter("invoicecode", "=", invoiceCode == null ? "" : invoiceCode).and("invoiceno", "=", invoiceNo);
    }

    public static DynamicObject[] getInvoice(String salerTaxNo, String invoiceCode, String invoiceNo) {
        return getInvoice(salerTaxNo, invoiceCode, invoiceNo, true);
    }

    /**
     * 按销方税号、发票代码、号码查询发票
     *
     * @param withEntry 是否加载分录
     */
    public static DynamicObject[] getInvoice(String salerTaxNo, String invoiceCode, String invoiceNo, boolean withEntry) {
        QFilter filter = getInvoiceFilter(invoiceCode, invoiceNo).and("salertaxno", "=", salerTaxNo);
        // Loads every header field, plus entry fields when withEntry is true, and returns all
        // matching records as an array.
        return BusinessDataServiceHelper.load("sim_vatinvoice", PropertieUtil.getAllPropertiesSplitByComma("sim_vatinvoice", withEntry),
                filter.toArray());
    }
}
