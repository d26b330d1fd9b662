/*
 * Looks up enterprise base info by tax number in bdm_enterprise_baseinfo. It either returns the
 * row's issue channel or tests whether that channel equals "2", which the constant's comment names
 * as the direct-connect channel.
 */
package kd.imc.bdm.common.helper;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QCP;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;

public class EnterpriseHelper {

    /**
     * 是否乐企-直连 渠道
     * 2-乐企-直连
     */
    private static final String LQ_ZL_CHANNEL = "2";

    public static DynamicObject queryTaxIssueChannel(String taxNo) {
        return QueryServiceHelper.queryOne("bdm_enterprise_baseinfo", "issuechannel",
                new QFilter("number", QCP.equals, taxNo).toArray());
    }

    /**
     * 根据税号 判断 是否乐企-直连 渠道
     */
    public static boolean isLqptChannel(String taxNo) {
        // Both conditions must hold on the same row, and exists returns false when no enterprise
        // has the tax number.
        QFilter qFilter = new QFilter("number", QCP.equals, taxNo).and("issuechannel", QCP.equals, LQ_ZL_CHANNEL);
        return QueryServiceHelper.exists("bdm_enterprise_baseinfo", qFilter.toArray());
    }
}
