/*
 * Runs the invoice-number scenario. A stored free number ending 0999 is handed out first, then
 * numbers from a batch fetched from Leqi, and taking them leaves no quota log rows.
 */
package kd.imc.bdm.lqpt.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.imc.bdm.lqpt.Scenario;

public class InvoiceNoServiceTest {
    @Test
    public void givesFreeNumbersThenABatchFromLeqi() throws Exception {
        String out = Scenario.run("lqpt-invoice-no.json");
        // Numbers start with the current two-digit year, so the expected values are built at run
        // time.
        String yy = new SimpleDateFormat("yy").format(new Date());
        assertTrue(out.contains("returned: " + yy + "442000000000000999\n"));
        assertTrue(out.contains("returned: " + yy + "442000000000001002\n"));
        // After handout the batch row's sysl is 75; number 1001 stays in bdm_lqpt_invoiceno with
        // status '0', while the returned 1002 is gone from it.
        assertEquals(75, BusinessDataServiceHelper.load("bdm_lqpt_yfm", "sysl", null)[0].getInt("sysl"));
        assertEquals("0", BusinessDataServiceHelper.loadSingle(yy + "442000000000001001", "bdm_lqpt_invoiceno").getString("status"));
        assertNull(BusinessDataServiceHelper.loadSingle(yy + "442000000000001002", "bdm_lqpt_invoiceno"));
        assertEquals(0, QueryServiceHelper.query("bdm_lqpt_sxed_log", "id", null).size());
    }
}
