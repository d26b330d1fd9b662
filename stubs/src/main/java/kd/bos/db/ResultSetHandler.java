// Stand-in for the Cosmic class kd.bos.db.ResultSetHandler: turns a JDBC ResultSet into a result for DB.query.
package kd.bos.db;

import java.sql.ResultSet;

@FunctionalInterface
public interface ResultSetHandler<T> {
    T handle(ResultSet rs) throws Exception;
}
