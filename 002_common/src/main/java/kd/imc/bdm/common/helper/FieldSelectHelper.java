/*
 * Supplies the invoice fields offered when renaming downloaded invoices, as a map from
 * sim_vatinvoice field key to a localized label.
 */
package kd.imc.bdm.common.helper;

import java.util.LinkedHashMap;
import java.util.Map;

import kd.bos.dataentity.resource.ResManager;

/**
 * 发票下载重命名可选字段
 */
public class FieldSelectHelper {

    /**
     * 发票（sim_vatinvoice）可选字段 -> 名称
     */
    public static Map<String, String> getInvoiceFieldMap() {
        // LinkedHashMap keeps insertion order, so the seven labels come out in the order they are
        // added below; a new map is built on every call, so callers may change it.
        Map<String, String> map = new LinkedHashMap<>(8);
        // Each label is loaded by resource id within imc-bdm-common, so the text follows the
        // current language while the keys stay fixed.
        map.put("invoicecode", ResManager.loadKDString("发票代码", "FieldSelectHelper_0", "imc-bdm-common"));
        map.put("invoiceno", ResManager.loadKDString("发票号码", "FieldSelectHelper_1", "imc-bdm-common"));
        map.put("totalamount", ResManager.loadKDString("价税合计", "FieldSelectHelper_2", "imc-bdm-common"));
        map.put("issuetime", ResManager.loadKDString("开票日期", "FieldSelectHelper_3", "imc-bdm-common"));
        map.put("billno", ResManager.loadKDString("单据编号", "FieldSelectHelper_4", "imc-bdm-common"));
        map.put("salername", ResManager.loadKDString("销方名称", "FieldSelectHelper_5", "imc-bdm-common"));
        map.put("buyername", ResManager.loadKDString("购方名称", "FieldSelectHelper_6", "imc-bdm-common"));
        return map;
    }
}
