/*
 * Runs two scenarios against the helper and asserts on the text report of each. The first expects
 * successful results, a failure error code, a login form being opened and six rows in the API log
 * table. The second expects a list query to return both invoices through the dispatch route.
 */
package kd.imc.bdm.common.helper;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import kd.imc.bdm.common.util.Scenario;


public class AllEleServiceHelperTest {
    @Test
    public void callsTheComponentByMockAndHttp() throws Exception {
        String out = new Scenario("common-alle-service.json").report;
        assertTrue(out, out.contains("\"invoiceNo\":\"80010000000000000000\""));
        assertTrue(out, out.contains("{\"data\":{\"availableVolume\":\"800000.00\",\"totalVolume\":\"1000000.00\"},\"description\":\"成功\",\"errcode\":\"0000\",\"success\":true,\"virtual\":false}"));
        assertTrue(out, out.contains("{\"account\":\"13800000002\",\"invoiceCode\":\"144002600111\",\"invoiceNo\":\"00000021\",\"reason\":\"04\""));
        assertTrue(out, out.contains("\"errcode\":\"rpa9999\""));
        assertTrue(out, out.contains("opened bdm_tax_login"));
        // The exact count fails if the scenario writes even one log row more or fewer.
        assertTrue(out, out.contains("== bdm_api_log (6 rows)"));
    }

    @Test
    public void listCallsTakeTheDispatchRouteToo() throws Exception {
        String out = new Scenario("common-alle-service-dispatch.json").report;
        assertTrue(out, out.contains("returned: {\"data\":[{\"invoiceNo\":\"26112000000000000001\"},{\"invoiceNo\":\"26112000000000000002\"}],\"description\":\"成功\",\"errcode\":\"0000\",\"totalElement\":2}"));
    }
}
