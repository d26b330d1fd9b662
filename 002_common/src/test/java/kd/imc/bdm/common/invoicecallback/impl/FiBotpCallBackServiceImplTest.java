/*
 * Covers writing invoice results back to receivable bills through dispatched services. The first
 * test follows the links on a bill and checks the update call, the verify call and a failed second
 * update. The second test reads the bill–invoice relation table and checks the amount written back
 * for each entry, which is negative for the red invoice.
 */
package kd.imc.bdm.common.invoicecallback.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import kd.imc.bdm.common.util.Scenario;

import kd.bos.host.Runner;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;

public class FiBotpCallBackServiceImplTest {

    @Test
    public void writesTheInvoiceBackToTheLinkedArRows() throws Exception {
        Runner runner = new Scenario("botp-ar-writeback.json").runner;
        List<String> calls = runner.outside().calls();
        assertTrue(calls.get(0).startsWith("Dispatch fi.ar.updateFinArBill.updateFinArBill"));
        // The JSON payload is embedded as a string inside the dispatch argument, so each quote
        // appears as backslash-quote in the recorded call.
        assertTrue(calls.get(0).contains("\\\"arBillPk\\\":501") && calls.get(0).contains("\\\"entryPk\\\":5012"));
        assertEquals("Dispatch fi.ar.SimtoArVerifyByOpService.simAndArVerifyByOp[\"{\\\"billopen\\\":[401]}\"] -> true", calls.get(1));
        // 回写失败不记日志、不核销
        assertTrue(calls.get(2).startsWith("Dispatch fi.ar.updateBusArBill.updateBusArBill"));
        // Counts logs whose business value is 0; the failed write-back must not add to this count.
        assertEquals(2, QueryServiceHelper.query("invsm_botp_callback_log", "id", new QFilter("business", "=", "0").toArray()).size());
        assertEquals("0", QueryServiceHelper.queryOne("invsm_callback_log", "callback_status", null).getString("callback_status"));
    }

    @Test
    public void writesBackFromTheBillInvoiceRelationTable() throws Exception {
        List<String> calls = new Scenario("botp-ar-writeback-relation.json").runner.outside().calls();
        // 蓝票、push生单、红票各回写一次；无关系的蓝票找不到原蓝票不回写
        assertEquals(6, calls.size());
        // Amounts keep their scale as written: 30.00 from the blue invoice, 200 from the
        // push-created bill, and -30.00 from the red invoice reversing the same entry 5112.
        assertTrue(calls.get(0).contains("\\\"entryPk\\\":5112,\\\"influenceAmount\\\":30.00,"));
        assertTrue(calls.get(2).contains("\\\"entryPk\\\":5121,\\\"influenceAmount\\\":200,"));
        assertTrue(calls.get(4).contains("\\\"entryPk\\\":5112,\\\"influenceAmount\\\":-30.00,"));
        assertEquals(3, QueryServiceHelper.query("invsm_botp_callback_log", "id", null).size());
    }
}
