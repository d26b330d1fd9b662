/*
 * Grants the invoice-issuing service to the enterprise of an organisation. It checks whether an
 * authorised bdm_invoice_permission record already exists and creates one only if not.
 */
package kd.imc.bdm.common.util;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.imc.bdm.common.constant.CommonConstant;
import kd.imc.bdm.common.constant.PermissionEnum;
import kd.imc.bdm.common.helper.ImcSaveServiceHelper;

/**
 * 组织的企业税务服务授权
 */
public class InputPermissionUtils {

    private static final Log LOGGER = LogFactory.getLog(InputPermissionUtils.class);

    /**
     * 为组织所属企业保存税务服务授权（bdm_invoice_permission），已授权时不重复保存
     *
     * @param orgId 组织id
     */
    public static void savePermission(long orgId) {
        DynamicObject org = BusinessDataServiceHelper.loadSingle(orgId, "bdm_org");
        if (org == null || org.getDynamicObject("epinfo") == null) {
            // Organisations that cannot be loaded, or that have no enterprise, are ignored without
            // logging.
            return;
        }
        Object epId = org.getDynamicObject("epinfo").getPkValue();
        QFilter filter = new QFilter("epinfo", "=", epId).and("authstate", "=", "1")
                .and("servergroup", "=", PermissionEnum.ISSUE_INVOICE_SERVICE.getPermissionNo());
        // Only an existing record with authstate 1 for this service group counts as a grant, so a
        // record in another state does not stop a new one being saved.
        if (QueryServiceHelper.exists(CommonConstant.BDM_INVOICE_PERMISSION, filter.toArray())) {
            return;
        }
        DynamicObject permission = BusinessDataServiceHelper.newDynamicObject(CommonConstant.BDM_INVOICE_PERMISSION);
        permission.set("epinfo", epId);
        permission.set("authstate", "1");
        permission.set("servergroup", PermissionEnum.ISSUE_INVOICE_SERVICE.getPermissionNo());
        ImcSaveServiceHelper.save(permission);
        LOGGER.info("组织" + orgId + "授权企业" + epId);
    }
}
