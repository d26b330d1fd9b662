/*
 * Moves bill records from a source entity to an archive entity and back, writing a backup log row
 * per record. archive and revoke each run in a new transaction: they load records, copy every
 * property including entry collections through dynamicObjectCopy and dynamicObjectEntryCopy, log
 * each record with saveLog, delete the originals and save the copies, rolling back and rethrowing
 * on any error. A bdm_bill_archive_config row decides which fields hold organization, date, month
 * and bill number, and where logs go. archive also records touched months in
 * bdm_bill_archive_month, and compare checks that a target entity's fields cover the source's.
 */
package kd.imc.bdm.common.helper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.clr.DataEntityPropertyCollection;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.db.tx.TX;
import kd.bos.db.tx.TXHandle;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.property.EntryProp;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.login.actions.SerializationUtils;
import kd.bos.orm.query.QFilter;
import kd.bos.orm.util.StringUtils;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.bos.servicehelper.operation.DeleteServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.imc.bdm.common.enums.CacheKeyEnum;
import kd.imc.bdm.common.util.BigDecimalUtil;
import kd.imc.bdm.common.util.DateUtils;
import kd.imc.bdm.common.util.DynamicObjectUtil;
import kd.imc.bdm.common.util.UUID;

/**
 * 单据归档助手类
 *
 */
public class BillArchiveHelper {
    private static final Log logger = LogFactory.getLog(BillArchiveHelper.class);

    /**
     * 归档
     * @param sentityKey
     * @param tentityKey
     * @param pkList
     * @return
     */
    public static int archive (String sentityKey, String tentityKey, List<Long> pkList) {
        // requiresNew opens a transaction independent of any caller's; markRollback in the catch
        // undoes every delete, save and log written below when any step throws, and the error is
        // rethrown.
        try (TXHandle h = TX.requiresNew();) {
            try {
                logger.info("归档数据{},{},{}", sentityKey, tentityKey, pkList);
                QFilter filter = new QFilter("id", "in", pkList);
                MainEntityType smainEntityType = EntityMetadataCache.getDataEntityType(sentityKey);
                //查源business表数据
                DynamicObject[] collect = BusinessDataServiceHelper.load(pkList.toArray(), smainEntityType);
                //目标
                List<DynamicObject> list = new ArrayList<>(pkList.size());
                // One batch number shared by every log row of this call, so a whole run can be
                // found together.
                String batch = UUID.getBatchNumber();
                List<Object> deleteList = new ArrayList<>(pkList.size());
                Set<String> monthSet = new HashSet<>(4);
                QFilter filter1 = new QFilter("sentity", "=", sentityKey);
                // Config is matched on the source entity and may be null, in which case setOrg and
                // setDataMonth do nothing and saveLog writes to the default log entity.
                DynamicObject config = QueryServiceHelper.queryOne("bdm_bill_archive_config", "date_field,month_field,org_field,billno_field,taxno_field," +
                        "bak_entity,bak_batch,bak_pk,bak_sentity,bak_billno,bak_tentity,bak_data", filter1.toArray());
                for (DynamicObject obj : collect) {
                    DynamicObject target = BusinessDataServiceHelper.newDynamicObject(tentityKey);
                    // false: a property the target cannot take makes the whole archive fail
                    // instead of being skipped.
                    dynamicObjectCopy(obj, target, false);
                    //设置组织值
                    setOrg(obj, target, config);
                    //设置月份
                    String month = setDataMonth(obj, target, config);
                    if (month != null) {
                        monthSet.add(month);
                    }
                    //先删除目标表中同id的数据
                    deleteList.add(obj.get("id"));
                    list.add(target);
                    // The log is saved inside the loop, one save per record, within the same
                    // transaction.
                    saveLog(batch, sentityKey, tentityKey, config, obj);
                }
                QFilter filter2 = new QFilter("id", "in", deleteList);
                DeleteServiceHelper.delete(tentityKey, filter2.toArray());
                // Source rows are removed only after all copies and logs are built; the targets
                // are then saved in the same transaction.
                DeleteServiceHelper.delete(sentityKey, filter.toArray());
                SaveServiceHelper.save(list.toArray(new DynamicObject[0]));
                // Month bookkeeping runs in its own transaction and its failures are only logged,
                // so it cannot make the archive fail.
                saveDataMonth(tentityKey, monthSet);
                return list.size();
            } catch (Throwable e) {
                h.markRollback();
                throw e;
            }
        }
    }

    /**
     * 设置目标单据组织值
     * @param object1
     * @param object2
     * @param config
     */
    private static void setOrg (DynamicObject object1, DynamicObject object2,DynamicObject config) {
        if (config == null) {
            return;
        }
        String taxnoField = config.getString("taxno_field");
        String orgField = config.getString("org_field");
        if (StringUtils.isEmpty(orgField) || StringUtils.isEmpty(taxnoField)) {
            return;
        }
        // The target's organization value is converted to a number; a positive id means the copied
        // record already has an organization, so the tax-number lookup only fills missing ones.
        Long orgId = BigDecimalUtil.transDecimal(object2.get(orgField)).longValue();
        if (orgId > 0) {
            return;
        }
        String taxNo = object1.getString(taxnoField);
        if (!StringUtils.isEmpty(taxNo)) {
            // When several organizations share the tax number, the first id returned is used.
            Object[] orgIds = new OrgHelper().getOrgIdsByTaxNo(taxNo);
            if (orgIds.length > 0) {
                object2.set(orgField, ((Long) orgIds[0]));
            }
        }
    }

    /**
     * 保存数据月份
     * @param entityKey
     * @param monthSet
     */
    private static void saveDataMonth (String entityKey, Set<String> monthSet) {
        if (monthSet == null || monthSet.isEmpty()) {
            return ;
        }
        try (TXHandle h = TX.requiresNew();) {
            try {
                QFilter filter1 = new QFilter("tentity", "=", entityKey);
                QFilter filter2 = new QFilter("data_month", "in", monthSet);
                // Existing rows for this target entity and these months are deleted first, so
                // after saving each month appears once per entity.
                DeleteServiceHelper.delete("bdm_bill_archive_month", new QFilter[]{filter1,filter2});
                Iterator<String> iterator = monthSet.iterator();
                List<DynamicObject> list = new ArrayList<>(monthSet.size());
                while (iterator.hasNext()) {
                    DynamicObject obj = BusinessDataServiceHelper.newDynamicObject("bdm_bill_archive_month");
                    obj.set("tentity", entityKey);
                    obj.set("data_month", iterator.next());
                    list.add(obj);
                }
                SaveServiceHelper.save(list.toArray(new DynamicObject[0]));
            } catch (Throwable e) {
                // Errors are logged at info level and not rethrown.
                logger.info("保存数据月份出错");
            }
        }
    }

    /**
     * 设置目标单据月份值
     * @param object1
     * @param object2
     * @param config
     * @return
     */
    private static String setDataMonth (DynamicObject object1, DynamicObject object2,DynamicObject config) {
        if (config == null) {
            return null;
        }
        String dateField = config.getString("date_field");
        String monthField = config.getString("month_field");
        if (StringUtils.isEmpty(dateField) || StringUtils.isEmpty(monthField)) {
            return null;
        }
        Date date = object1.getDate(dateField);
        if (date != null) {
            // The month is a six-digit yyyyMM string, stored both in the target's month field and
            // in the set later passed to saveDataMonth.
            String month = DateUtils.format(date, "yyyyMM");
            object2.set(monthField, month);
            return month;
        }
        return null;
    }

    /**
     * 通过源单实体和id反归档
     * @param sentityKey
     * @param pkList
     * @return
     */
    public static int revokeBySourceBill (String sentityKey, List<Long> pkList) {
        // The archive entity comes from the parameter configuration; with none configured nothing
        // is restored and 0 is returned.
        String tentityKey = getArchiveEnetity(sentityKey);
        if (!StringUtils.isEmpty(tentityKey)) {
            return revoke(sentityKey, tentityKey, pkList);
        }
        return 0;
    }

    /**
     * 反归档
     * @param sentityKey
     * @param pkList
     * @return
     */
    public static int revoke (String sentityKey, String tentityKey, List<Long> pkList) {
        try (TXHandle h = TX.requiresNew();) {
            try {
                logger.info("反归档数据{},{},{}", sentityKey, tentityKey, pkList);
                QFilter filter = new QFilter("id", "in", pkList);
                // Ids still present in the source are removed from pkList, changing the caller's
                // list, so records already restored are not restored again.
                DynamicObjectCollection collect = QueryServiceHelper.query(sentityKey, "id", filter.toArray());
                for (DynamicObject object : collect) {
                    pkList.remove(Long.valueOf(object.getLong("id")));
                }
                String batch = UUID.getBatchNumber();
                // If every id is already in the source, nothing is changed and 0 is returned.
                if (pkList.isEmpty()) {
                    return 0;
                }
                MainEntityType tmainEntityType = EntityMetadataCache.getDataEntityType(tentityKey);
                DynamicObject[] datalist = BusinessDataServiceHelper.load(pkList.toArray(), tmainEntityType);
                List<DynamicObject> list = new ArrayList<>(pkList.size());
                QFilter filter1 = new QFilter("tentity", "=", tentityKey);
                // Here the config is matched on the target entity, whereas archive matches on the
                // source entity.
                DynamicObject config = QueryServiceHelper.queryOne("bdm_bill_archive_config", "date_field,month_field,org_field,billno_field,taxno_field," +
                        "bak_entity,bak_batch,bak_pk,bak_sentity,bak_billno,bak_tentity,bak_data", filter1.toArray());
                for (DynamicObject obj : datalist) {
                    DynamicObject target = BusinessDataServiceHelper.newDynamicObject(sentityKey);
                    // true: properties the source entity cannot take are skipped, so restoring
                    // tolerates fields that exist only in the archive entity.
                    dynamicObjectCopy(obj, target, true);
                    list.add(target);
                    // The log direction is reversed: the archive entity is recorded as source and
                    // the bill entity as target.
                    saveLog(batch, tentityKey, sentityKey, config, obj);
                }
                // Archive rows are deleted by the filter built from pkList, which now holds only
                // ids absent from the source.
                DeleteServiceHelper.delete(tentityKey, filter.toArray());
                SaveServiceHelper.save(list.toArray(new DynamicObject[0]));
                return list.size();
            } catch (Throwable e) {
                h.markRollback();
                throw e;
            }
        }
    }

    /**
     * 对象数据copy
     * @param sobject
     * @param tObject
     * @param isIgnore 是否忽略异常
     */
    public static void dynamicObjectCopy (DynamicObject sobject, DynamicObject tObject, boolean isIgnore) {
        DynamicObjectType stype = sobject.getDynamicObjectType();
        DataEntityPropertyCollection collect = stype.getProperties();
        for (IDataEntityProperty property : collect) {
            // Entry properties are copied row by row into the target's collection of the same
            // name; every other property is set by name.
            if (property instanceof EntryProp) {
                dynamicObjectEntryCopy(sobject.getDynamicObjectCollection(property.getName()),
                        tObject.getDynamicObjectCollection(property.getName()), isIgnore);
            } else {
                try {
                    tObject.set(property.getName(), sobject.get(property.getName()));
                } catch (Exception e) {
                    // With isIgnore a failed set skips just that property; otherwise the exception
                    // propagates to the caller.
                    if (isIgnore) {
                        continue;
                    }
                    throw e;
                }
            }
        }
    }

    /**
     * 分录数据copy
     * @param sCollection
     * @param tCollection
     * @param isIgnore
     */
    public static void dynamicObjectEntryCopy (DynamicObjectCollection sCollection, DynamicObjectCollection tCollection, boolean isIgnore) {
        DynamicObjectType sDynamicObjectType = sCollection.getDynamicObjectType();
        DataEntityPropertyCollection itemProperties = sDynamicObjectType.getProperties();
        for (DynamicObject sDynamicObject : sCollection) {
            //创建一条分录
            DynamicObject tDynamicObject = tCollection.addNew();
            for (IDataEntityProperty property : itemProperties) {
                if (property instanceof EntryProp) {
                    // Nested entries recurse with the same isIgnore rule.
                    dynamicObjectEntryCopy(sDynamicObject.getDynamicObjectCollection(property.getName()),
                            tDynamicObject.getDynamicObjectCollection(property.getName()), isIgnore);
                    continue;
                }
                try {
                    tDynamicObject.set(property.getName(), sDynamicObject.get(property.getName()));
                } catch (Exception e) {
                    if (isIgnore) {
                        continue;
                    }
                    throw e;
                }
            }
        }
    }

    /**
     * 获取归档实体
     * @param sentityKey
     * @return
     */
    public static String getArchiveEnetity (String sentityKey) {
        // Reads the ORIGINAL_BILL_BACKUP parameter rows whose key is the source entity and returns
        // the first non-empty value, or null when there is none.
        QFilter filter1 = new QFilter("config_type", "=", CacheKeyEnum.ORIGINAL_BILL_BACKUP.getConfigType());
        QFilter filter2 = new QFilter("config_key", "=", sentityKey);
        DynamicObject[] collection = BusinessDataServiceHelper.load("invsm_param_configuration",
                "config_type,config_key,config_value", new QFilter[]{filter1, filter2});
        for (DynamicObject obj : collection) {
            String val = obj.getString("config_value");
            if (!StringUtils.isEmpty(val)) {
                return val;
            }
        }
        return null;
    }

    /**
     * 记录日志
     * @param batch
     * @param sentityKey
     * @param tentityKey
     * @param object
     */
    private static void saveLog (String batch, String sentityKey, String tentityKey, DynamicObject config, DynamicObject object) {
        // The default bdm_bill_archive_log entity with fixed field names is used when there is no
        // config, no bak_entity, or bak_entity names that default; otherwise bak_entity is the log
        // entity and the bak_* values name its fields.
        boolean istaxc = config == null
                || StringUtils.isEmpty(config.getString("bak_entity"))
                || "bdm_bill_archive_log".equals(config.getString("bak_entity"));
        if (istaxc) {
            DynamicObject logObject = BusinessDataServiceHelper.newDynamicObject("bdm_bill_archive_log");
            logObject.set("batch", batch);
            logObject.set("snumber", sentityKey);
            logObject.set("tnumber", tentityKey);
            if (config != null) {
                String billno_field = config.getString("billno_field");
                if (!StringUtils.isEmpty(billno_field)) {
                    logObject.set("billno", object.get(billno_field));
                }
            }
            // The primary key is stored as a string, and the whole record is serialized to JSON as
            // the backup content.
            logObject.set("pk", object.get("id") + "");
            logObject.set("content_tag", SerializationUtils.toJsonString(DynamicObjectUtil.dynamicObjectToMap(object, false)));
            SaveServiceHelper.save(new DynamicObject[]{logObject});
        } else {
            DynamicObject logObject = BusinessDataServiceHelper.newDynamicObject(config.getString("bak_entity"));
            logObject.set(config.getString("bak_batch"), batch);
            logObject.set(config.getString("bak_sentity"), sentityKey);
            logObject.set(config.getString("bak_tentity"), tentityKey);
            if (config != null) {
                String billno_field = config.getString("billno_field");
                if (!StringUtils.isEmpty(billno_field)) {
                    logObject.set(config.getString("bak_billno"), object.get(billno_field));
                }
            }
            logObject.set(config.getString("bak_pk"), object.get("id") + "");
            logObject.set(config.getString("bak_data"),
                    SerializationUtils.toJsonString(DynamicObjectUtil.dynamicObjectToMap(object, false)));
            SaveServiceHelper.save(new DynamicObject[]{logObject});
        }
    }

    /**
     * 验证归档是否字段一致
     * @param sEntityKey
     * @param tEntityKey
     * @return
     */
    public static boolean compare (String sEntityKey, String tEntityKey) {
        MainEntityType sEntityType = EntityMetadataCache.getDataEntityType(sEntityKey);
        MainEntityType tEntityType = EntityMetadataCache.getDataEntityType(tEntityKey);
        DataEntityPropertyCollection sproperties = sEntityType.getProperties();
        Set<String> sfieldSet = new HashSet<>(sproperties.size());
        getField(sproperties, sfieldSet);
        DataEntityPropertyCollection tproperties = tEntityType.getProperties();
        Set<String> tfieldSet = new HashSet<>(tproperties.size());
        getField(tproperties, tfieldSet);
        Iterator<String> it = sfieldSet.iterator();
        while (it.hasNext()) {
            // Keys are name|property-class pairs, so a same-named field of another kind counts as
            // a mismatch; add returning true means the target lacked that source key, giving
            // false. Extra target fields do not affect the result.
            boolean add = tfieldSet.add(it.next());
            if (add) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取字段信息
     * @param properties
     * @param fieldSet
     */
    private static void getField (DataEntityPropertyCollection properties , Set<String> fieldSet) {
        for (IDataEntityProperty property : properties) {
            // Entry fields recurse, so nested entry fields land in the same flat set and are
            // compared too.
            fieldSet.add(property.getName() + "|" + property.getClass().getSimpleName());
            if (property instanceof EntryProp) {
                EntryProp entry = (EntryProp) property;
                DynamicObjectType type = entry.getDynamicCollectionItemPropertyType();
                getField(type.getProperties(), fieldSet);
            }
        }
    }
}
