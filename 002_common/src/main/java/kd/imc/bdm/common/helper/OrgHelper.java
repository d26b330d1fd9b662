/*
 * Looks up the organizations bound to an enterprise by tax number, and builds an "in" filter over
 * a field's values; both methods only build or run queries and keep no state.
 */
package kd.imc.bdm.common.helper;

import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;

/**
 * 发票云组织
 */
public class OrgHelper {

    /**
     * 税号对应企业下的组织 id（企业主组织在前）
     */
    public Object[] getOrgIdsByTaxNo(String taxNo) {
        // Sorting enterprisemainorg in descending order puts the enterprise's main organization
        // first; a tax number with no match returns an empty array.
        DynamicObjectCollection orgs = QueryServiceHelper.query("bdm_org", "id",
                new QFilter("epinfo.number", "=", taxNo).toArray(), "enterprisemainorg desc");
        Object[] ids = new Object[orgs.size()];
        for (int i = 0; i < ids.length; i++) {
            DynamicObject org = orgs.get(i);
            // Each id is stored as a boxed Long.
            ids[i] = org.getLong("id");
        }
        return ids;
    }

    /**
     * 字段值在集合中的过滤条件
     */
    public static QFilter getIdFilter(Set<String> values, String field) {
        return new QFilter(field, "in", values);
    }
}
