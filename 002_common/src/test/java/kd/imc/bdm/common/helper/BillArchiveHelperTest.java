/*
 * After the archive scenario runs, checks the report for the compare and revoke steps, then
 * queries the tables directly. It expects three bills back in the main table, none left in the
 * backup table, entry rows restored with their bills, and four archive log rows.
 */
package kd.imc.bdm.common.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import kd.imc.bdm.common.util.Scenario;

import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;

public class BillArchiveHelperTest {
    @Test
    public void archivesAndRevokesBillsWithTheirEntries() throws Exception {
        String out = new Scenario("common-bill-archive.json").report;
        // Matching the return value together with the next call header fixes the order of the
        // steps, not just their presence.
        assertTrue(out, out.contains("returned: true\n== call kd.imc.bdm.common.helper.BillArchiveHelper#compare"));
        assertTrue(out, out.contains("returned: 2\n== call kd.imc.bdm.common.helper.BillArchiveHelper#revoke "));
        assertEquals(3, QueryServiceHelper.query("sim_original_bill", "id", null).size());
        assertEquals(0, QueryServiceHelper.query("sim_original_bill_bak", "id", null).size());
        // The filter goes through the entry field path, so it counts bills whose entries carry
        // either goods name. A count of two means the entries came back with the revoked bills.
        assertEquals(2, QueryServiceHelper.query("sim_original_bill", "id",
                new QFilter("sim_original_bill_item.goodsname", "in", new String[] {"办公桌", "办公椅"}).toArray()).size());
        assertEquals(4, QueryServiceHelper.query("bdm_bill_archive_log", "id", null).size());
    }
}
