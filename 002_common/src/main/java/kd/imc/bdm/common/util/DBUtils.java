/*
 * Runs SQL through DB against a database chosen by route key, defaulting to "imc". Queries turn
 * each row into a map keyed by the upper-cased column name, replacing Oracle CLOB values with
 * their full text from readOracleClob. execute runs a statement without reading rows, and
 * getQueryFields joins column names into a comma-separated list.
 */
package kd.imc.bdm.common.util;

import java.io.IOException;
import java.io.Reader;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.db.DB;
import kd.bos.db.DBRoute;

import oracle.sql.CLOB;

public class DBUtils {
    private static final String DBKEY = "imc";
    public static List<Map<String,Object>> query(String sql){
        return query(DBKEY,sql);
    }
    public static List<Map<String,Object>> query(String dbKey,String sql ,Object[] params){
        // The handler reads every row into memory before returning, so the whole result is held at
        // once.
        return DB.query(DBRoute.of(dbKey), sql, params, rs -> {
                List<Map<String, Object>> list1 = new ArrayList<>(8);
                ResultSetMetaData rsmd = rs.getMetaData();
                int columnCount = rsmd.getColumnCount();
                while (rs.next()) {
                    Map<String, Object> hm = new HashMap<>(8);
                    for (int i = 0; i < columnCount; i++) {
                        // JDBC columns are numbered from 1; columns sharing a name collapse into
                        // one map entry.
                        String columnName = rsmd.getColumnName(i + 1);
                        Object columnValue = rs.getObject(columnName);
                        if(columnValue instanceof CLOB){
                            hm.put(columnName.toUpperCase(), readOracleClob(((CLOB) columnValue)));
                        }else{
                          hm.put(columnName.toUpperCase(), columnValue);
                        }
                    }
                    list1.add(hm);
                }
                return list1;
        });
    }
    public static List<Map<String,Object>> query(String dbKey,String sql ){
        return query(dbKey, sql, null);
    }



    private static String readOracleClob(CLOB clob) throws SQLException {
        Reader reader = clob.getCharacterStream();
        StringBuilder buff = new StringBuilder();
        int blockSize = 1024;
        char[] block = new char[blockSize];
        int len;
        // Reads 1024-character blocks until the reader returns -1; 2500 characters take reads of
        // 1024, 1024 and 452.
        do {
            try {
                len = reader.read(block);
                if (len > 0) {
                    buff.append(block, 0, len);
                }
            } catch (IOException e) {
                // Wrapped so the IOException leaves through the SQLException the row handler may
                // throw.
                throw new SQLException(e);
            }
        } while (len != -1);

        return buff.toString();
    }
    public static boolean execute(String sql){
        return DB.execute(DBRoute.of(DBKEY), sql);
    }

    public static String getQueryFields(String... args) {
        StringBuilder queryFields = new StringBuilder();
        for (String arg : args) {
            queryFields.append(arg);
            queryFields.append(',');
        }
        // Drops the trailing comma, so ("id", "name") gives "id,name"; with no arguments the end
        // index is -1 and subSequence throws.
        return queryFields.subSequence(0, queryFields.length() - 1).toString();
    }
}
