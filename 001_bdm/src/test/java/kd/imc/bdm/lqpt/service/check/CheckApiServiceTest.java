/*
 * Runs the shared API-services scenario. An invoice check succeeds, and a request dated 2026-12-01
 * throws KDBizException 日期不符合格式.
 */
package kd.imc.bdm.lqpt.service.check;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import kd.imc.bdm.lqpt.Scenario;

public class CheckApiServiceTest {
    @Test
    public void checksAnInvoiceAndRefusesABadDate() throws Exception {
        String out = Scenario.run("lqpt-api-services.json");
        assertTrue(out.contains("\"description\":\"success\""));
        assertTrue(out.contains("\"kprq\":\"2026-12-01\",\"fphm\":\"26442000000000004003\"}]\n   threw: kd.bos.exception.KDBizException: 日期不符合格式"));
        // No request for invoice ...4003 carrying jym appears, so the bad date stops it before one
        // is built.
        assertTrue(!out.contains("\"fphm\":\"26442000000000004003\",\"jym\""));
    }
}
