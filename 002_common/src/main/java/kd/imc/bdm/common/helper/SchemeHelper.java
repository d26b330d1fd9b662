/*
 * Supports filter schemes on list pages. It hands a serialized FilterCondition from before page
 * initialization to after it through a per-thread slot, serializes FilterGrid conditions, and
 * turns a condition string into a QFilter against an entity's metadata. It also supplies the
 * filterable field keys, fixed keys plus comma-separated extras read through ImcConfigUtil, and
 * finds an organization's default merge rule. setLocal must run on the same thread before getLocal
 * or getFilterByLocal, and reading clears the slot, so a stored value can be read only once.
 */
package kd.imc.bdm.common.helper;

import com.google.common.collect.Lists;

import java.util.Arrays;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.filter.FilterBuilder;
import kd.bos.entity.filter.FilterCondition;
import kd.bos.form.control.FilterGrid;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.imc.bdm.common.util.ImcConfigUtil;

/**
 * The *_NAME constants are dotted name-field keys that getFieldKeys and getBuyerFieldKeys offer as
 * filter fields.
 */
public class SchemeHelper {
    public static final String SALESORGBASE_NAME = "salesorgbase.name";
    public static final String SETTLEMENTORGBASE_NAME = "settlementorgbase.name";
    public static final String CAPITALORGBASE_NAME = "capitalorgbase.name";
    public static final String CUSTOMNAMEID_NAME = "customnameid.name";
    public static final String MATERIALTYPE_NAME = "materialtype.name";
    public static final String BILLTYPEBASE_NAME = "billtypebase.name";
    public static final String USER_NAME = "creator.name";

    /**
     * Per-thread holder for one scheme JSON string; a value that is never read stays attached to
     * the thread.
     */
    private static ThreadLocal<String> SCHEME_LOCAL = new ThreadLocal<>();

    /**
     * 过滤方案初始化前选择的配置，存储到线程本地供后续使用
     *
     * @param jsonStr 过滤方案json
     */
    public static void setLocal(String jsonStr) {
        SCHEME_LOCAL.set(jsonStr);
    }

    /**
     * 过滤方案初始化后取线程本地存储数据，取后清除
     *
     * @return 需要显示的过滤方案json
     */
    public static String getLocal() {
        String jsonStr;
        try {
            // Reading also removes the value, so a second call on the same thread gets null; the
            // catch returns an empty string if the read fails.
            jsonStr = SCHEME_LOCAL.get();
            SCHEME_LOCAL.remove();
        } catch (Exception e) {
            jsonStr = "";
        }
        return jsonStr;
    }

    /**
     * 获取方案中筛选条件对象
     *
     * @return 条件对象如果没有则返回null
     */
    public static FilterCondition getFilterByLocal() {
        FilterCondition filterCondition = null;

        String jsonStr = getLocal();
        // A null or blank string, whether nothing was stored or it was already read, gives null
        // instead of a condition.
        if (StringUtils.isNotBlank(jsonStr)) {
            filterCondition = SerializationUtils.fromJsonString(jsonStr, FilterCondition.class);
        }
        return filterCondition;
    }

    /**
     * 方案页面初始化
     *
     * @param filterGrid 过滤控件
     * @param list       可过滤字段
     * @param entityName 实体标识
     */
    public static void initializeFilterGrid(FilterGrid filterGrid, List<String> list, String entityName) {
        filterGrid.setEntityNumber(entityName);
        filterGrid.setFilterFieldKeys(list);
    }

    /**
     * 获取方案配置结果json串
     *
     * @param filterGrid 过滤控件
     * @return 无过滤行时返回空串
     */
    public static String getFilterStr(FilterGrid filterGrid) {
        String filterStr = "";
        FilterCondition filterCondition = filterGrid.getFilterGridState().getFilterCondition();
        // Only a condition with at least one filter row is serialized; otherwise the empty string
        // is returned.
        if (filterCondition != null && filterCondition.getFilterRow().size() > 0) {
            filterStr = SerializationUtils.toJsonString(filterCondition);
        }
        return filterStr;
    }

    /**
     * 取组织下控制策略为7的合并规则，按系统预置升序取第一条；没有则取固定id的默认规则
     *
     * @param orgId 业务单元
     * @return 合并规则主键，找不到时返回0L
     */
    public static Object getDefaultMergeRuleByOrg(long orgId) {
        // Narrows the organization's merge-rule filter to ctrlstrategy "7".
        QFilter qFilter = ImcBaseDataHelper.getMergeRuleFilter(orgId).and("ctrlstrategy", "=", "7");

        // Matches are ordered by systempreset ascending, and the first one is used.
        DynamicObject[] defaultMergeRules = BusinessDataServiceHelper.load("bdm_merge_rule_strategy", "", qFilter.toArray(), "systempreset asc");

        DynamicObject defaultMergeRule;
        if (defaultMergeRules.length == 0) {
            // With no match at organization level, falls back to a single rule loaded by a fixed
            // primary key.
            defaultMergeRule = BusinessDataServiceHelper.loadSingle("bdm_merge_rule_strategy", "", new QFilter("id", "=", 1610822718469790720L).toArray());
        } else {
            defaultMergeRule = defaultMergeRules[0];
        }
        // If that fixed rule is missing too, the method returns 0L instead of null.
        if (defaultMergeRule == null) {
            return 0L;
        }
        return defaultMergeRule.getPkValue();
    }

    public static List<String> getFieldKeys() {
        List<String> list = Lists.newArrayList();
        list.add(SchemeHelper.SALESORGBASE_NAME);
        list.add(SchemeHelper.SETTLEMENTORGBASE_NAME);
        list.add(SchemeHelper.CAPITALORGBASE_NAME);
        list.add(SchemeHelper.CUSTOMNAMEID_NAME);
        list.add(SchemeHelper.MATERIALTYPE_NAME);
        list.add(SchemeHelper.BILLTYPEBASE_NAME);
        list.add(SchemeHelper.USER_NAME);

        list.add("textfield1");
        list.add("textfield2");
        list.add("textfield3");
        list.add("textfield4");
        list.add("textfield5");

        // 发票类型、单据来源
        list.add("invoicetype");
        list.add("billsource");

        try {
            // Extra keys come from the ext_fields value of filter_config, split on commas without
            // trimming; any exception while reading it is ignored, leaving only the fixed keys.
            String extFilterField = ImcConfigUtil.getValue("filter_config", "ext_fields");
            if (StringUtils.isNotBlank(extFilterField)) {
                list.addAll(Arrays.asList(extFilterField.split(",")));
            }
        } catch (Exception ignored) {
        }

        return list;
    }

    public static void addFields(List<String> fieldKeys) {
        try {
            // Appends the ext_title_fields entries to the caller's list in place; a blank value or
            // an exception leaves the list unchanged.
            String extFilterField = ImcConfigUtil.getValue("filter_config", "ext_title_fields");
            if (StringUtils.isNotBlank(extFilterField)) {
                fieldKeys.addAll(Arrays.asList(extFilterField.split(",")));
            }
        } catch (Exception ignored) {
        }
    }

    public static List<String> getBuyerFieldKeys() {
        List<String> list = Lists.newArrayList();
        list.add(SchemeHelper.SALESORGBASE_NAME);
        return list;
    }

    public static QFilter getQFilerByTag(String filterTag, String EntityType) {
        // A blank tag yields null, so callers must handle the no-filter case.
        if (StringUtils.isBlank(filterTag)) {
            return null;
        } else {
            FilterCondition filterCondition = SerializationUtils.fromJsonString(filterTag, FilterCondition.class);
            // The condition is built against the metadata of the entity named by EntityType, and
            // getQFilter then returns the resulting filter.
            FilterBuilder builder = new FilterBuilder(EntityMetadataCache.getDataEntityType(EntityType), filterCondition);
            builder.buildFilter();

            return builder.getQFilter();
        }
    }

}
