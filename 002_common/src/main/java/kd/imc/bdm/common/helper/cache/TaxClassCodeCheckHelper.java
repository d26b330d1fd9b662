/*
 * Fetches one enabled tax classification row by its code, returning number, name, short name and
 * tax rate.
 */
package kd.imc.bdm.common.helper.cache;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.imc.bdm.common.constant.TaxClassCode;

/**
 * 税收分类编码校验
 */
public class TaxClassCodeCheckHelper {

    /**
     * 按税收分类编码取可用的税收分类（含简称），不存在返回 null
     */
    public static DynamicObject geTaxCode(String taxCode) {
        // Blank or null codes return null without touching the database.
        if (StringUtils.isBlank(taxCode)) {
            return null;
        }
        // Only rows whose enable flag is "1" match, so a disabled code also returns null.
        QFilter filter = new QFilter(TaxClassCode.NUMBER, "=", taxCode).and(TaxClassCode.ENABLE, "=", "1");
        return QueryServiceHelper.queryOne(TaxClassCode.FORM_ID, String.join(",", TaxClassCode.NUMBER,
                TaxClassCode.NAME, TaxClassCode.SIMPLE_NAME, TaxClassCode.TAX_RATE), filter.toArray());
    }
}
