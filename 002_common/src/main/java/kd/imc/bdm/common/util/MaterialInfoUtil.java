/*
 * Builds, per thread, an in-memory index of goods-info records for one organization and answers
 * lookups by goods code and name, by goods category, and by expense item. getInstance must run
 * first on a thread: it queries matching record ids, loads the full records, fills the index maps
 * and only then stores the instance in the thread-local. The static getGoodsBy... lookups read
 * that instance and return an empty set when there is none, and clear removes it. Two small
 * helpers also load unit-of-measure conversion rows for a material and turn one row into a rate
 * string.
 */
package kd.imc.bdm.common.util;

import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.exception.KDBizException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.imc.bdm.common.constant.table.GoodsInfoConstant;
import kd.imc.bdm.common.helper.ImcBaseDataHelper;
import kd.imc.bdm.common.helper.OrgHelper;

import org.apache.commons.collections.CollectionUtils;

/**
 * @description: 商品编码名称工具类
 */
public class MaterialInfoUtil {

    private static final Log LOGGER = LogFactory.getLog(MaterialInfoUtil.class);
    /**
     * Holds at most one index per thread. getInstance sets it at its very end, every lookup and
     * getMaterialInfoUtil read it, and clear removes it; a new getInstance call on the same thread
     * replaces the previous index.
     */
    private static ThreadLocal<MaterialInfoUtil> materialInfoUtilThreadLocal = new ThreadLocal<>();
    /**
     * 品名=》编码&品名 key集合
     */
    private Map<String, Set<String>> materialNameMap;
    /**
     * 编码=》编码&品名 key集合
     */
    private Map<String, Set<String>> materialCodeMap;
    /**
     * 编码&品名 key=》商品集合
     */
    private Map<String, Set<DynamicObject>> materialMap;


    /**
     * 商品类别品名=》类别编码&品名 key集合
     */
    private Map<String, Set<String>> materialTypeNameMap;
    /**
     * 商品类别编码=》类别编码&品名 key集合
     */
    private Map<String, Set<String>> materialTypeCodeMap;
    /**
     * 类别编码&品名 key=》商品集合
     */
    private Map<String, Set<DynamicObject>> materialTypeMap;

    /**
     * 费用项目编码&名称 key=》商品集合
     */
    private Map<String, Set<DynamicObject>> expenseItemMap;

    /**
     * 获取 品名和编码匹配的商品信息
     *
     * @return Set<DynamicObject> 集合
     */
    public static Set<DynamicObject> getGoodsByMater(String code, String name) {

        // If getInstance has not run on this thread there is no index, so every query yields an
        // empty set instead of failing.
        MaterialInfoUtil miUtil = materialInfoUtilThreadLocal.get();
        if (miUtil == null) {
            return Sets.newHashSet();
        }
        //当品名和编码同时匹配，以品名和编码同时为准
        if (StringUtils.isNotBlank(code) && StringUtils.isNotBlank(name)) {
            // With both values present only the exact composite key counts: code "A01" and name
            // "Pen" look up "A01&Pen". The set returned is the one held in the index, not a copy.
            Set<DynamicObject> set = miUtil.materialMap.get(code + "&" + name);
            return set != null ? set : Sets.newHashSet();
        }
        Set<String> keySet = null;
        // Both values present has already returned above, so only one of the next two lookups can
        // apply. A code with a blank name uses the code index; a name with a blank code uses the
        // name index.
        if (StringUtils.isNotBlank(code)) {
            keySet = miUtil.materialCodeMap.get(code);
        }
        //编码和名称只有一个不为空时，以不为空的为准
        if (StringUtils.isNotBlank(name)) {
            keySet = miUtil.materialNameMap.get(name);
        }

        // Both values blank, or a value never seen while indexing, leaves keySet null.
        if (keySet == null) {
            return Sets.newHashSet();
        }
        Set<DynamicObject> goodsSet = Sets.newHashSet();
        for (String key : keySet) {
            // Every key in the code and name indexes was put into materialMap in the same indexing
            // loop, so this lookup finds a set. The union merges goods that appear under several
            // code&name pairs.
            goodsSet.addAll(miUtil.materialMap.get(key));
        }
        return goodsSet;
    }


    /**
     * 获取 商品类别品名和编码匹配的商品信息
     *
     * @return Set<DynamicObject> 集合
     */
    public static Set<DynamicObject> getGoodsByMaterType(String code, String name) {
        LOGGER.info(String.format("MaterialInfoUtil getGoodsByMaterType code:%s,name:%s",code,name));
        MaterialInfoUtil miUtil = materialInfoUtilThreadLocal.get();
        if (miUtil == null) {
            return Sets.newHashSet();
        }
        LOGGER.info(String.format("keySet is null code:%s,name:%s",code,name));
        //当品名和编码同时匹配，以品名和编码同时为准
        if (StringUtils.isNotBlank(code) && StringUtils.isNotBlank(name)) {
            // Same precedence as getGoodsByMater, but over the category index: with both values
            // present, only an exact "number&name" key lookup is done.
            Set<DynamicObject> set = miUtil.materialTypeMap.get(code + "&" + name);
            return set != null ? set : Sets.newHashSet();
        }

        Set<String> keySet = null;
        if (StringUtils.isNotBlank(code)) {
            keySet = miUtil.materialTypeCodeMap.get(code);
            LOGGER.info(String.format("materialTypeCodeMap:%s",SerializationUtils.toJsonString(miUtil.materialTypeCodeMap)));
        }
        //编码和名称只有一个不为空时，以不为空的为准
        if (StringUtils.isNotBlank(name)) {
            LOGGER.info(String.format("materialTypeNameMap:%s",SerializationUtils.toJsonString(miUtil.materialTypeNameMap)));
            // The category-name index stays empty when getInstance ran with isBotp true, so a
            // name-only query then returns an empty set.
            keySet = miUtil.materialTypeNameMap.get(name);

        }

        if (keySet == null) {
            LOGGER.info(String.format("keySet is null code:%s,name:%s, materialTypeNameMap:%s",code,name,miUtil.materialTypeNameMap));
            return Sets.newHashSet();
        }
        Set<DynamicObject> goodsSet = Sets.newHashSet();
        for (String key : keySet) {
            LOGGER.info(String.format("materialTypeMap:%s",miUtil.materialTypeMap));
            // Keys in the category-code and category-name indexes are added together with their
            // materialTypeMap entry, so each lookup here finds a set.
            goodsSet.addAll(miUtil.materialTypeMap.get(key));
        }
        return goodsSet;

    }


    private MaterialInfoUtil(int initializeSize) {
        // Sizes the code/name and expense-item maps for the number of requested names plus codes,
        // while the category maps start with a fixed expected size of 10. LinkedHashMap keeps keys
        // in the order they were first indexed.
        this.materialNameMap = Maps.newLinkedHashMapWithExpectedSize(initializeSize);
        this.materialCodeMap = Maps.newLinkedHashMapWithExpectedSize(initializeSize);
        this.materialMap = Maps.newLinkedHashMapWithExpectedSize(initializeSize);
        this.materialTypeNameMap = Maps.newLinkedHashMapWithExpectedSize(10);
        this.materialTypeMap = Maps.newLinkedHashMapWithExpectedSize(10);
        this.materialTypeCodeMap = Maps.newLinkedHashMapWithExpectedSize(10);
        this.expenseItemMap = Maps.newLinkedHashMapWithExpectedSize(initializeSize);
    }

    /**
     * 清除当前线程的实例
     */
    public static void clear() {
        // Drops this thread's index and the records it holds; lookups then return empty sets until
        // getInstance runs again.
        materialInfoUtilThreadLocal.remove();
    }

    /**
     * 获取实例
     *
     * @param orgId           组织id
     * @param nameSet         集合参数，商品名称
     * @param codeSet         集合参数，商品编码
     * @param materialTypeSet 集合参数，商品类别
     * @param isBotp          为true时不建立商品类别名称映射
     */
    public static void getInstance(long orgId, Set<String> nameSet, Set<String> codeSet, Set<String> materialTypeSet,
                                   boolean isBotp) {

        // All three sets must be non-null. The call fails only when every one of them is empty, so
        // a category set on its own is enough.
        if (nameSet.isEmpty() && codeSet.isEmpty() && materialTypeSet.isEmpty()) {
            throw new KDBizException(ResManager.loadKDString("商品名称和编码不能同时为空", "MaterialInfoUtil_0", "imc-bdm-common"));
        }
        LOGGER.info(String.format("MaterialInfoUtil getInstance orgId:%s nameSet：%s codeSet:%s", orgId, nameSet, codeSet));
        // 初始化
        MaterialInfoUtil miUtil = new MaterialInfoUtil(codeSet.size() + nameSet.size());

        QFilter orgFilter = ImcBaseDataHelper.getGoodsInfoFilter(orgId);
        // Goods names double as category candidates: initMaterialTypeNameSet matches the category
        // set and every name against both category number and category name.
        Set<String> materialTypes = Sets.newHashSet();
        if (!CollectionUtils.isEmpty(materialTypeSet)) {
            materialTypes.addAll(materialTypeSet);
        }
        if (!CollectionUtils.isEmpty(nameSet)) {
            materialTypes.addAll(nameSet);
        }

        // Capacity is (names+1)*(codes+1); for example, 2 names and 3 codes give 12.
        Set<Object> goodsIdSet = new HashSet<>((nameSet.size() + 1) * (codeSet.size() + 1));
        String item = "bdm_goods_info_item.";
        // A name may match an entry's material name or its expense-item name. A code may match the
        // model-number code, the material number or the expense-item number. Each query adds only
        // ids that earlier queries have not collected.
        if (!CollectionUtils.isEmpty(nameSet)) {
            QFilter qFilter = OrgHelper.getIdFilter(nameSet, item + "material_name").and(orgFilter);
            addGoodsId(qFilter, goodsIdSet);
            qFilter = OrgHelper.getIdFilter(nameSet, item + "expenseitem".concat(".name")).and(orgFilter);
            addGoodsId(qFilter, goodsIdSet);
        }
        if (!CollectionUtils.isEmpty(codeSet)) {
            QFilter qFilter = OrgHelper.getIdFilter(codeSet, item + "modelnum_code").and(orgFilter);
            addGoodsId(qFilter, goodsIdSet);
            qFilter = OrgHelper.getIdFilter(codeSet, item + "material_no".concat(".number")).and(orgFilter);
            addGoodsId(qFilter, goodsIdSet);
            qFilter = OrgHelper.getIdFilter(codeSet, item + "expenseitem".concat(".number")).and(orgFilter);
            addGoodsId(qFilter, goodsIdSet);
        }
        // Loads the full records for the collected ids. Every entry row of each loaded record is
        // indexed, including rows that did not match the requested names or codes.
        DynamicObject[] goodList = BusinessDataServiceHelper.load(goodsIdSet.toArray(), EntityMetadataCache.getDataEntityType("bdm_goods_info"));

        for (DynamicObject good : goodList) {
            DynamicObjectCollection goodsItemList = good.getDynamicObjectCollection("bdm_goods_info_item");
            for (DynamicObject goodsItem : goodsItemList) {
                // The material number serves as the code, falling back to the model-number code
                // when it is blank.
                String code = goodsItem.getString("material_no".concat(".number"));
                if (StringUtils.isBlank(code)) {
                    code = goodsItem.getString("modelnum_code");
                }
                String name = goodsItem.getString("material_name");
                // Example: code "A01" and name "Pen" give key "A01&Pen". materialMap gains
                // "A01&Pen"→{good}, materialCodeMap gains "A01"→{"A01&Pen"}, and materialNameMap
                // gains "Pen"→{"A01&Pen"}. Another record with the same pair joins the same set.
                String key = code + "&" + name;
                Set<DynamicObject> materialSet;
                if (!miUtil.materialMap.containsKey(key)) {
                    materialSet = Sets.newHashSet();
                } else {
                    materialSet = miUtil.materialMap.get(key);
                }
                materialSet.add(good);
                miUtil.materialMap.put(key, materialSet);

                Set<String> materialCodeSet;
                if (!miUtil.materialCodeMap.containsKey(code)) {
                    materialCodeSet = Sets.newHashSet();
                } else {
                    materialCodeSet = miUtil.materialCodeMap.get(code);
                }
                materialCodeSet.add(key);
                miUtil.materialCodeMap.put(code, materialCodeSet);

                Set<String> materialNameSet;
                if (!miUtil.materialNameMap.containsKey(name)) {
                    materialNameSet = Sets.newHashSet();
                } else {
                    materialNameSet = miUtil.materialNameMap.get(name);
                }
                materialNameSet.add(key);
                miUtil.materialNameMap.put(name, materialNameSet);


                // Expense-item rows are indexed in the same entry loop.
                initExpenseItemMap(good, goodsItem, miUtil);

            }

        }

        // The category index is built only when categories or names were given; with codes alone
        // its maps stay empty.
        if (!CollectionUtils.isEmpty(materialTypes)) {
            initMaterialTypeNameSet(miUtil, orgFilter, materialTypes, isBotp);

        }
        // Stored last, so lookups on this thread never see a half-built index.
        materialInfoUtilThreadLocal.set(miUtil);
    }

    /**
     * Adds a not-in condition on the ids gathered so far, queries only the id column, and merges
     * the returned ids into the set shared with getInstance.
     */
    private static void addGoodsId(QFilter qFilter, Set<Object> goodsIdSet) {
        if (CollectionUtils.isNotEmpty(goodsIdSet)) {
            qFilter.and("id", "not in", goodsIdSet);
        }
        DynamicObjectCollection query = QueryServiceHelper.query("bdm_goods_info", "id", qFilter.toArray(), "ctrlstrategy desc ,priority");
        if (CollectionUtils.isNotEmpty(query)) {
            goodsIdSet.addAll(query.stream().map(good -> good.get("id")).collect(Collectors.toSet()));
        }
    }

    private static void initExpenseItemMap(DynamicObject good, DynamicObject goodsItem, MaterialInfoUtil miUtil) {
        // Only rows whose source type is "5" are indexed here. Their key is expense-item number &
        // name, for example "E10&Travel".
        if ("5".equals(goodsItem.getString("sourcetype"))) {
            String code = goodsItem.getString("expenseitem".concat(".number"));
            String name = goodsItem.getString("expenseitem".concat(".name"));
            String key = code + "&" + name;
            Set<DynamicObject> expenseItemGoodsInfo;
            if (!miUtil.expenseItemMap.containsKey(key)) {
                expenseItemGoodsInfo = Sets.newHashSet();
            } else {
                expenseItemGoodsInfo = miUtil.expenseItemMap.get(key);
            }
            expenseItemGoodsInfo.add(good);
            miUtil.expenseItemMap.put(key, expenseItemGoodsInfo);
        }
    }

    public static Set<DynamicObject> getGoodsByExpenseItem(String code, String name) {
        LOGGER.info(String.format("getGoodsByExpenseItem code%s name：%s", code, name));
        MaterialInfoUtil miUtil = materialInfoUtilThreadLocal.get();
        if (miUtil == null) {
            return Sets.newHashSet();
        }
        // Unlike the other lookups, this one needs both the expense-item code and the name; there
        // is no single-field fallback.
        if (StringUtils.isBlank(code) || StringUtils.isBlank(name)) {
            LOGGER.info("费用项目名称或者编码为空，不进行匹配");
            return Sets.newHashSetWithExpectedSize(0);
        }
        Set<DynamicObject> set = miUtil.expenseItemMap.get(code + "&" + name);
        return set != null ? set : Sets.newHashSet();
    }


    private static void initMaterialTypeNameSet(MaterialInfoUtil miUtil, QFilter orgFilter, Set<String> materialTypes, boolean isBotp) {
        // Matches entries whose category number or category name is one of the given strings,
        // limited to the organization and ordered by ascending priority.
        QFilter materialTypeQFilter = OrgHelper.getIdFilter(materialTypes, "bdm_goods_info_item.materialtype.number")
                .or(OrgHelper.getIdFilter(materialTypes, "bdm_goods_info_item.materialtype.name"));
        DynamicObject[] goodsByTypes = BusinessDataServiceHelper.load("bdm_goods_info", GoodsInfoConstant.SELECT_PROPERTIES,
                materialTypeQFilter.and(orgFilter).toArray(), "priority".concat(" asc"));

        LOGGER.info(String.format("MaterialInfoUtil getInstance goodsByTypes.length=%s", goodsByTypes.length));
        for (DynamicObject goodByType : goodsByTypes) {
            DynamicObjectCollection infoItems = goodByType.getDynamicObjectCollection("bdm_goods_info_item");

            for (DynamicObject infoItem : infoItems) {
                // Only rows with source type "1" feed the category index; other rows of the same
                // record are skipped.
                if (infoItem.getString("sourcetype").equals("1")) {
                    String code = infoItem.getString("materialtype.number");
                    String name = infoItem.getString("materialtype.name");
                    String key = code + "&" + name;
                    Set<DynamicObject> goodSet;
                    if (!miUtil.materialTypeMap.containsKey(key)) {
                        goodSet = Sets.newHashSet();
                    } else {
                        goodSet = miUtil.materialTypeMap.get(key);
                    }
                    goodSet.add(goodByType);
                    miUtil.materialTypeMap.put(key, goodSet);

                    Set<String> materialTypeCodeSet;
                    if (!miUtil.materialTypeCodeMap.containsKey(code)) {
                        materialTypeCodeSet = Sets.newHashSet();
                    } else {
                        materialTypeCodeSet = miUtil.materialTypeCodeMap.get(code);
                    }
                    materialTypeCodeSet.add(key);
                    miUtil.materialTypeCodeMap.put(code, materialTypeCodeSet);


                    // With isBotp true the name index is not filled, so name-only category lookups
                    // find nothing. Code-only and exact code&name lookups still work.
                    if (!isBotp) {
                        Set<String> materialTypeNameSet;
                        if (!miUtil.materialTypeNameMap.containsKey(name)) {
                            materialTypeNameSet = Sets.newHashSet();
                        } else {
                            materialTypeNameSet = miUtil.materialTypeNameMap.get(name);
                        }
                        materialTypeNameSet.add(key);
                        miUtil.materialTypeNameMap.put(name, materialTypeNameSet);
                    }


                }

            }


        }

    }


    /**
     * These getters return the instance's own maps, so changes made through them alter the index
     * that the static lookups use.
     */
    public Map<String, Set<String>> getMaterialNameMap() {
        return materialNameMap;
    }

    public Map<String, Set<String>> getMaterialCodeMap() {
        return materialCodeMap;
    }

    public Map<String, Set<DynamicObject>> getMaterialMap() {
        return materialMap;
    }

    /**
     * Returns null if getInstance has not run on this thread or if clear has removed the instance.
     */
    public static MaterialInfoUtil getMaterialInfoUtil() {
        return materialInfoUtilThreadLocal.get();
    }


    //查询计量单位关系
    public static DynamicObject[] querySourceUnitByMater(Object pkValue, List<QFilter> qFilters) {

        // Selects the multi-measure-unit rows of one material. Any extra filters are ANDed on, and
        // rows come back ordered by integerfield.
        QFilter qFilter = new QFilter("materialid", "=", pkValue);
        if (!CollectionUtils.isEmpty(qFilters)) {
            for (QFilter filter : qFilters) {
                qFilter.and(filter);
            }
        }
        return BusinessDataServiceHelper.load("bd_multimeasureunit",
                "id,materialid,measureunitid,denominator,numerator", qFilter.toArray(), "integerfield");
    }


    public static String getModelNumRate(DynamicObject unit) {
        // Divides numerator by denominator to 8 places with rounding mode 4 (half-up), then drops
        // trailing zeros: 1/3 gives "0.33333333" and 12/4 gives "3". A zero denominator throws
        // ArithmeticException.
        return unit.getBigDecimal("numerator").divide(unit.getBigDecimal("denominator"), 8, 4).stripTrailingZeros().toPlainString();
    }


}
