/*
 * Checks whether an organization may send text messages by loading the enterprise bound to it and
 * asking TaxUtils whether that enterprise is authorized.
 */
package kd.imc.bdm.common.helper;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.imc.bdm.common.util.TaxUtils;

/**
 * 短信使用权限：组织绑定的企业已授权开票服务
 */
public class MsgSendAuthHelper {

    public static boolean msgSendAuthByOrgId(long orgId) {
        DynamicObject org = QueryServiceHelper.queryOne("bdm_org", "epinfo", new QFilter("id", "=", orgId).toArray());
        // An org id with no bdm_org row yields false instead of failing.
        return org != null && TaxUtils.isEnterpriseAuth(org.get("epinfo"));
    }
}
