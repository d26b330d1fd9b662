// Stand-in for the Cosmic class kd.bos.servicehelper.botp.BFTrackerServiceHelper: walks the BOTP link rows of the run (entity bos_botp_link) up to the source rows or down to the target rows.
package kd.bos.servicehelper.botp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.botp.runtime.BFRowId;
import kd.bos.entity.botp.runtime.BFRowLinkDownNode;
import kd.bos.entity.botp.runtime.BFRowLinkUpNode;
import kd.bos.orm.impl.Query;
import kd.bos.orm.query.QFilter;

public class BFTrackerServiceHelper {

    public static List<BFRowLinkUpNode> loadLinkUpNodes(String entityNumber, Long[] billIds, OperateOption option) {
        return loadLinkUpNodes(entityNumber, null, billIds, null, option);
    }

    /** one node per row of the given bills (and entry rows, when given) that was pushed from a source row */
    public static List<BFRowLinkUpNode> loadLinkUpNodes(String entityNumber, String entryKey, Long[] billIds, Long[] entryIds, OperateOption option) {
        List<BFRowLinkUpNode> nodes = new ArrayList<>();
        for (BFRowId row : rows(links("t", entityNumber, billIds, entryIds), "t")) {
            nodes.add(up(row));
        }
        return nodes;
    }

    public static List<BFRowLinkDownNode> loadLinkDownNodes(String entityNumber, Long[] billIds, OperateOption option) {
        List<BFRowLinkDownNode> nodes = new ArrayList<>();
        for (BFRowId row : rows(links("s", entityNumber, billIds, null), "s")) {
            nodes.add(down(row));
        }
        return nodes;
    }

    private static BFRowLinkUpNode up(BFRowId row) {
        BFRowLinkUpNode node = new BFRowLinkUpNode(row);
        for (DynamicObject link : links("t", row)) {
            BFRowId source = new BFRowId(link.getString("sentity"), link.getLong("sbillid"), link.getLong("sentryid"));
            node.getSNodes().put(source, up(source));
        }
        return node;
    }

    private static BFRowLinkDownNode down(BFRowId row) {
        BFRowLinkDownNode node = new BFRowLinkDownNode(row);
        for (DynamicObject link : links("s", row)) {
            BFRowId target = new BFRowId(link.getString("tentity"), link.getLong("tbillid"), link.getLong("tentryid"));
            node.getTNodes().put(target, down(target));
        }
        return node;
    }

    private static List<DynamicObject> links(String side, BFRowId row) {
        return links(side, row.getEntityNumber(), new Long[] {row.getBillId()}, new Long[] {row.getEntryId()});
    }

    /** the link rows whose source ("s") or target ("t") side is one of the given rows */
    private static List<DynamicObject> links(String side, String entityNumber, Long[] billIds, Long[] entryIds) {
        QFilter filter = new QFilter(side + "entity", "=", entityNumber).and(side + "billid", "in", Arrays.asList(billIds));
        if (entryIds != null && entryIds.length > 0) {
            filter.and(side + "entryid", "in", Arrays.asList(entryIds));
        }
        return Query.load("bos_botp_link", new QFilter[] {filter}, null, -1);
    }

    private static List<BFRowId> rows(List<DynamicObject> links, String side) {
        Map<BFRowId, Boolean> rows = new LinkedHashMap<>();
        for (DynamicObject link : links) {
            rows.put(new BFRowId(link.getString(side + "entity"), link.getLong(side + "billid"), link.getLong(side + "entryid")), true);
        }
        return new ArrayList<>(rows.keySet());
    }
}
