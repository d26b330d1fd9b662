// Part of the Cosmic stand-in: the platform's design-metadata tables (t_meta_bizcloud, t_meta_bizapp, t_meta_entitydesign(_l),
// t_meta_entityinfo, t_meta_bizunitrelform) in the H2 database, filled once from the entity metadata on the classpath: cloud IMC,
// one app per entity prefix, one function group per second part of the entity number.
package kd.bos.host;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.jar.JarEntry;

import kd.bos.db.DB;
import kd.bos.db.DBRoute;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.MainEntityType;

public class MetaTables {
    private static boolean filled;

    public static synchronized void ensure() {
        if (filled) {
            return;
        }
        filled = true;
        try {
            fill();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void fill() throws Exception {
        exec("create table t_meta_bizcloud (fid varchar(50), fnumber varchar(50))");
        exec("create table t_meta_bizapp (fid varchar(50), fnumber varchar(50), fdata clob, fbizcloudid varchar(50))");
        exec("create table t_meta_entitydesign (fid varchar(100), fnumber varchar(100), fbizappid varchar(50), fmasterid varchar(100),"
                + " fisv varchar(50), fenabled char(1), ftype char(1), fdata varchar(1000000))");
        exec("create table t_meta_entitydesign_l (fid varchar(100), flocaleid varchar(10), fname varchar(200), fnumber varchar(100))");
        exec("create table t_meta_entityinfo (fentityid varchar(100), ftablename varchar(100))");
        exec("create table t_meta_bizunitrelform (fformid varchar(100), fbizunitid varchar(100))");
        exec("insert into t_meta_bizcloud values ('IMC', 'IMC')");
        Map<String, TreeSet<String>> groups = new TreeMap<>();
        for (String number : numbers()) {
            MainEntityType type = EntityMetadataCache.getDataEntityType(number);
            if (type.getSource().containsKey("list")) {
                continue;
            }
            String app = type.getAppId();
            String[] parts = number.split("_");
            String group = parts.length > 2 ? parts[1] : app;
            groups.computeIfAbsent(app, a -> new TreeSet<>()).add(group);
            DB.update(DBRoute.meta, "insert into t_meta_entitydesign (fid, fnumber, fbizappid, fmasterid, fenabled, ftype) values (?, ?, ?, ?, '1', '0')",
                    new Object[] {number, number, app, number});
            DB.update(DBRoute.meta, "insert into t_meta_entitydesign_l values (?, 'zh_CN', ?, ?)",
                    new Object[] {number, type.getDisplayName().getLocaleValue(), number});
            DB.update(DBRoute.meta, "insert into t_meta_entityinfo values (?, ?)", new Object[] {number, type.getAlias()});
            DB.update(DBRoute.meta, "insert into t_meta_bizunitrelform values (?, ?)", new Object[] {number, group});
        }
        for (Map.Entry<String, TreeSet<String>> app : groups.entrySet()) {
            StringBuilder xml = new StringBuilder("<BizAppMetadata><AppFunctionPackets>");
            for (String group : app.getValue()) {
                xml.append("<AppFunctionPacketElement><Id>").append(group).append("</Id><Name>").append(group).append("</Name></AppFunctionPacketElement>");
            }
            xml.append("</AppFunctionPackets></BizAppMetadata>");
            DB.update(DBRoute.meta, "insert into t_meta_bizapp values (?, ?, ?, 'IMC')", new Object[] {app.getKey(), app.getKey(), xml.toString()});
        }
    }

    private static void exec(String sql) {
        DB.execute(DBRoute.meta, sql);
    }

    /** the numbers of metadata/*.json on the classpath, in folders and jars */
    private static TreeSet<String> numbers() throws Exception {
        TreeSet<String> names = new TreeSet<>();
        Enumeration<URL> urls = MetaTables.class.getClassLoader().getResources("metadata");
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if ("file".equals(url.getProtocol())) {
                String[] files = new File(url.toURI()).list();
                for (String f : files == null ? new String[0] : files) {
                    if (f.endsWith(".json")) {
                        names.add(f.substring(0, f.length() - 5));
                    }
                }
            } else if ("jar".equals(url.getProtocol())) {
                Enumeration<JarEntry> entries = ((JarURLConnection) url.openConnection()).getJarFile().entries();
                while (entries.hasMoreElements()) {
                    String n = entries.nextElement().getName();
                    if (n.startsWith("metadata/") && n.endsWith(".json")) {
                        names.add(n.substring(9, n.length() - 5));
                    }
                }
            }
        }
        return names;
    }
}
