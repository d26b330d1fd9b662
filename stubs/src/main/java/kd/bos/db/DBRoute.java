// Stand-in for the Cosmic class kd.bos.db.DBRoute: a named database route; every route goes to the same H2 database here.
package kd.bos.db;

public class DBRoute {
    public static final DBRoute meta = new DBRoute("meta");

    private final String routeKey;

    private DBRoute(String routeKey) {
        this.routeKey = routeKey;
    }

    public static DBRoute of(String routeKey) {
        return "meta".equals(routeKey) ? meta : new DBRoute(routeKey);
    }

    public String getRouteKey() {
        return routeKey;
    }

    @Override
    public String toString() {
        return routeKey;
    }
}
