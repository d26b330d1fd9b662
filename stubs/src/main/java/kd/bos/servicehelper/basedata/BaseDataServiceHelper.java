// Stand-in for the Cosmic class kd.bos.servicehelper.basedata.BaseDataServiceHelper: the base-data control filter (rows the org may use: created by it, or all rows of an entity without a creating org).
package kd.bos.servicehelper.basedata;

import kd.bos.entity.EntityMetadataCache;
import kd.bos.orm.query.QFilter;

public class BaseDataServiceHelper {
    public static QFilter getBaseDataFilter(String entityName, Long orgId) {
        if (EntityMetadataCache.getDataEntityType(entityName).getProperty("createorg") != null) {
            return new QFilter("createorg", "=", orgId);
        }
        return QFilter.isNotNull("id");
    }
}
