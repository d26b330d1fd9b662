/*
 * Builds org-scoped query filters for several base-data entities from the platform's base-data
 * control strategy. Each method converts the org argument with
 * DynamicObjectUtil.getDynamicObjectLongValue and asks BaseDataServiceHelper.getBaseDataFilter for
 * the named entity's filter. When the result is null, meaning no control strategy is configured,
 * it throws KDBizException with a localized message. Otherwise most methods narrow the filter to
 * rows whose enable field is "1", and callers add the returned filter to their own queries.
 */
package kd.imc.bdm.common.helper;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.exception.KDBizException;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.basedata.BaseDataServiceHelper;
import kd.imc.bdm.common.util.DynamicObjectUtil;

/**
 * 获取基础数据管控策略辅助类
 *
 */
public class ImcBaseDataHelper {

    public static QFilter getInvTitleFilter(Object orgId) {
        QFilter baseDataFilter = BaseDataServiceHelper.getBaseDataFilter("bdm_invice_title_strate", DynamicObjectUtil.getDynamicObjectLongValue(orgId));
        // A null filter means the entity has no control strategy for this org, so the query cannot
        // be scoped and the call stops here instead of returning an unrestricted filter.
        if (baseDataFilter == null) {
            throw new KDBizException(ResManager.loadKDString("未配置开票抬头基础数据管控策略，请先配置", "ImcBaseDataHelper_0", "imc-bdm-common"));
        }
        // Adds enable = "1" so that disabled invoice titles are left out of any query using this
        // filter.
        return baseDataFilter.and("enable", "=", "1");
    }


    public static QFilter getGoodsInfoFilter(Object orgId) {
        QFilter baseDataFilter = BaseDataServiceHelper.getBaseDataFilter("bdm_goods_info", DynamicObjectUtil.getDynamicObjectLongValue(orgId));
        if (baseDataFilter == null) {
            throw new KDBizException(ResManager.loadKDString("未配置开票项基础数据管控策略，请先配置", "ImcBaseDataHelper_1", "imc-bdm-common"));
        }
        // Goods info follows the same pattern, and only enabled items pass.
        return baseDataFilter.and("enable", "=", "1");
    }

    public static QFilter getSplitRuleFilter(Object orgId) {
        // Split rules are scoped through their own strategy entity, bdm_inv_split_rule_strate.
        QFilter baseDataFilter = BaseDataServiceHelper.getBaseDataFilter("bdm_inv_split_rule_strate", DynamicObjectUtil.getDynamicObjectLongValue(orgId));
        if (baseDataFilter == null) {
            throw new KDBizException(ResManager.loadKDString("未配置拆分规则基础数据管控策略，请先配置", "ImcBaseDataHelper_2", "imc-bdm-common"));
        }
        return baseDataFilter.and("enable", "=", "1");
    }


    /**
     * Takes a Long, unlike the sibling methods, but still passes it through the same long
     * conversion.
     */
    public static QFilter getMergeRuleFilter(Long orgPk) {
        QFilter baseDataFilter = BaseDataServiceHelper.getBaseDataFilter("bdm_merge_rule_strategy", DynamicObjectUtil.getDynamicObjectLongValue(orgPk));
        if (baseDataFilter == null) {
            throw new KDBizException(ResManager.loadKDString("未配置合并规则基础数据管控策略，请先配置", "ImcBaseDataHelper_3", "imc-bdm-common"));
        }
        return baseDataFilter.and("enable", "=", "1");
    }

    public static QFilter getOperatorFilter(Object orgId) {
        // Operator info is scoped the same way, and only enabled operators pass the returned
        // filter.
        QFilter baseDataFilter = BaseDataServiceHelper.getBaseDataFilter("bdm_operator_info", DynamicObjectUtil.getDynamicObjectLongValue(orgId));
        if (baseDataFilter == null) {
            throw new KDBizException(ResManager.loadKDString("未配置经办人基础数据管控策略，请先配置", "ImcBaseDataHelper_4", "imc-bdm-common"));
        }
        return baseDataFilter.and("enable", "=", "1");
    }

    /**
     * 功能描述 : 获取红字确认单基础数据过滤条件
     */
    public static QFilter getRedConfirmFilter(Object orgId) {
        QFilter baseDataFilter = BaseDataServiceHelper.getBaseDataFilter("sim_red_confirm_bill",
                DynamicObjectUtil.getDynamicObjectLongValue(orgId));
        if (baseDataFilter == null) {
            throw new KDBizException(ResManager.loadKDString("未配置基础数据管控策略，请先配置", "ImcBaseDataHelper_5", "imc-bdm-common"));
        }
        // The red confirm bill filter is returned without the enable condition, so it carries only
        // the control-strategy scope.
        return baseDataFilter;
    }

    public static QFilter getInvoiceTypeManage(Object orgId) {
        // Invoice type management also adds the enable condition before returning.
        QFilter baseDataFilter = BaseDataServiceHelper.getBaseDataFilter("bdm_invoicetype_manage", DynamicObjectUtil.getDynamicObjectLongValue(orgId));
        if (baseDataFilter == null) {
            throw new KDBizException(ResManager.loadKDString("未配置票种管理基础数据管控策略，请先配置", "ImcBaseDataHelper_6", "imc-bdm-common"));
        }
        return baseDataFilter.and("enable", "=", "1");
    }

    /**
     * 获取开票项目匹配基础资料过滤条件
     *
     * @param orgId 开票组织
     * @return 开票项目匹配基础资料过滤条件
     */
    public static QFilter getBillMatchSettingFilter(Object orgId) {
        QFilter baseDataFilter = BaseDataServiceHelper.getBaseDataFilter("bdm_match_ori_inv_setting", DynamicObjectUtil.getDynamicObjectLongValue(orgId));
        if (baseDataFilter == null) {
            throw new KDBizException(ResManager.loadKDString("未配置开票项基础数据管控策略，请先配置", "ImcBaseDataHelper_1", "imc-bdm-common"));
        }
        return baseDataFilter.and("enable", "=", "1");
    }

    /**
     * 发票云-系统管理-自动化设置 基础资料权限
     */
    public static QFilter getAutoTaskFilter(Object orgId) {
        // Auto-task settings use the same check, and only enabled tasks pass.
        QFilter baseDataFilter = BaseDataServiceHelper.getBaseDataFilter("bdm_auto_task",
                DynamicObjectUtil.getDynamicObjectLongValue(orgId));
        if (baseDataFilter == null) {
            throw new KDBizException(ResManager.loadKDString("未配置自动化设置基础数据管控策略，请先配置", "ImcBaseDataHelper_7", "imc-bdm-common"));
        }
        return baseDataFilter.and("enable", "=", "1");
    }

}
