// Stand-in for the Cosmic class kd.bos.db.DB: runs raw SQL on one shared H2 in-memory database (jdbc:h2:mem:cosmic;DB_CLOSE_DELAY=-1;MODE=Oracle), whatever the route.
package kd.bos.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class DB {
    public static final String URL = "jdbc:h2:mem:cosmic;DB_CLOSE_DELAY=-1;MODE=Oracle";

    private DB() {
    }

    /** The shared connection holder: one connection, opened on first use, used under a lock. */
    static final class Holder {
        private static Connection conn;

        static synchronized Connection get() throws SQLException {
            if (conn == null || conn.isClosed()) {
                conn = DriverManager.getConnection(URL, "sa", "");
                conn.setAutoCommit(true);
            }
            return conn;
        }
    }

    /** Runs a query with "?" parameters and hands the ResultSet to the handler. */
    public static <T> T query(DBRoute route, String sql, Object[] params, ResultSetHandler<T> handler) {
        if (route == DBRoute.meta) {
            kd.bos.host.MetaTables.ensure();
        }
        synchronized (Holder.class) {
            try (PreparedStatement ps = Holder.get().prepareStatement(trimSemicolon(sql))) {
                bind(ps, params);
                try (ResultSet rs = ps.executeQuery()) {
                    return handler.handle(rs);
                }
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new IllegalStateException("DB.query failed on route " + route + ": " + e.getMessage(), e);
            }
        }
    }

    /** Runs any statement; returns true if it produced a result set (as JDBC's execute does). */
    public static boolean execute(DBRoute route, String sql) {
        synchronized (Holder.class) {
            try (PreparedStatement ps = Holder.get().prepareStatement(trimSemicolon(sql))) {
                return ps.execute();
            } catch (SQLException e) {
                throw new IllegalStateException("DB.execute failed on route " + route + ": " + e.getMessage(), e);
            }
        }
    }

    /** Runs an insert/update/delete with "?" parameters; returns the count of rows changed. */
    public static int update(DBRoute route, String sql, Object[] params) {
        synchronized (Holder.class) {
            try (PreparedStatement ps = Holder.get().prepareStatement(trimSemicolon(sql))) {
                bind(ps, params);
                return ps.executeUpdate();
            } catch (SQLException e) {
                throw new IllegalStateException("DB.update failed on route " + route + ": " + e.getMessage(), e);
            }
        }
    }

    private static void bind(PreparedStatement ps, Object[] params) throws SQLException {
        if (params == null) {
            return;
        }
        for (int i = 0; i < params.length; i++) {
            Object p = params[i];
            if (p instanceof java.util.Date && !(p instanceof java.sql.Date) && !(p instanceof java.sql.Timestamp)) {
                p = new java.sql.Timestamp(((java.util.Date) p).getTime());
            }
            ps.setObject(i + 1, p);
        }
    }

    /** Oracle-style SQL in the project sometimes ends with ";", which JDBC drivers reject. */
    private static String trimSemicolon(String sql) {
        String s = sql.trim();
        while (s.endsWith(";")) {
            s = s.substring(0, s.length() - 1).trim();
        }
        return s;
    }
}
