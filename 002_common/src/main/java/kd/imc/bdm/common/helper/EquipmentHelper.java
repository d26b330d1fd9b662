/*
 * Checks whether a tax equipment record exists for a given tax number and equipment number.
 */
package kd.imc.bdm.common.helper;

import kd.bos.dataentity.utils.StringUtils;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;

/**
 * 税控设备
 */
public class EquipmentHelper {

    /**
     * 税号下的设备是否可用
     */
    public static boolean isEnable(String taxNo, String devNo) {
        // Blank inputs return false without querying.
        if (StringUtils.isBlank(taxNo) || StringUtils.isBlank(devNo)) {
            return false;
        }
        // Needs both the enterprise number and the equipment number to match; any matching record
        // gives true, and no status field is checked.
        QFilter filter = new QFilter("epinfo.number", "=", taxNo).and("equipmentno", "=", devNo);
        return QueryServiceHelper.exists("bdm_tax_equipment", filter.toArray());
    }
}
