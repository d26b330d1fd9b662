// Stand-in for the Cosmic class kd.bos.metadata.dao.MetadataDao: looks up design metadata ids in the meta tables (kd.bos.host.MetaTables fills them).
package kd.bos.metadata.dao;

import kd.bos.db.DB;
import kd.bos.db.DBRoute;

public class MetadataDao {
    public static String getIdByNumber(String number, MetaCategory category) {
        return DB.query(DBRoute.meta, "select fid from t_meta_entitydesign where fnumber = ?", new Object[] {number},
                rs -> rs.next() ? rs.getString(1) : null);
    }
}
