/*
 * Loads one tax equipment record by equipment number, including its drawer, payee and reviewer.
 * The search is narrowed to the enterprise of the given organisation.
 */
package kd.imc.bdm.common.util;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;

/**
 * 税控设备工具
 */
public class EquipmentUtil {

    /**
     * 按组织所属企业及设备编号（机器编号）取设备（含开票人、收款人、复核人）
     */
    public static DynamicObject getEquipmentDynamicObject(Long orgId, Object jqbh) {
        DynamicObject org = QueryServiceHelper.queryOne("bdm_org", "epinfo", new QFilter("id", "=", orgId).toArray());
        QFilter filter = new QFilter("equipmentno", "=", jqbh);
        // When the organisation is not found, the query filters on the equipment number alone.
        if (org != null) {
            filter.and("epinfo", "=", DynamicObjectUtil.getDynamicObjectLongValue(org.get("epinfo")));
        }
        return BusinessDataServiceHelper.loadSingle("bdm_tax_equipment", "equipmentno,drawer,payee,reviewer", filter.toArray());
    }
}
