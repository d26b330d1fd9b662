/*
 * Helpers around the fully digital account config: a flag parser, a loader that fetches one config
 * by tax number with every property, and a scan of that config's account entries for the default
 * account.
 */
package kd.imc.bdm.common.helper;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.imc.bdm.common.util.PropertieUtil;

/**
 * 数电账号（bdm_einvoice_account 数电配置）相关
 */
public class AllEleAuthHelper {

    private static final String ACCOUNT_ENTITY = "bdm_einvoice_account";

    /**
     * 是否电子纸票（iselepaper 为 1/true）
     */
    public static boolean isElePaper(Object isElePaper) {
        // Accepts a non-null value whose text is "1" or "true" in any case; Boolean.TRUE prints
        // "true" and passes, while 0, "yes" and null give false.
        return isElePaper != null && ("1".equals(isElePaper.toString()) || "true".equalsIgnoreCase(isElePaper.toString()));
    }

    /**
     * 按税号取数电配置，无配置返回 null
     */
    public static DynamicObject getAccountByTaxNo(String taxNo) {
        // Filters on taxno only and passes every property name from PropertieUtil, so callers can
        // read any field of the single object returned.
        return BusinessDataServiceHelper.loadSingle(ACCOUNT_ENTITY, PropertieUtil.getAllPropertiesSplitByComma(ACCOUNT_ENTITY, true),
                new QFilter("taxno", "=", taxNo).toArray());
    }

    /**
     * 取数电配置中的默认账号，onlyEnable 为 true 时只取启用的账号；无默认账号返回 null
     */
    public static String getEpDefaultAccount(DynamicObject account, boolean onlyEnable) {
        // account must be non-null. Returns the first row that is default and, when onlyEnable is
        // true, also enabled; a disabled default row is skipped and the scan goes on to later
        // rows.
        for (DynamicObject row : account.getDynamicObjectCollection("accountentry")) {
            if (row.getBoolean("isdefault") && (!onlyEnable || row.getBoolean("enable"))) {
                return row.getString("account");
            }
        }
        return null;
    }
}
