/*
 * Runs the shared API-services scenario. A batch serial number is sent, FPZTXXCX is called, empty
 * parameters throw 参数为空, and the unknown api_type NOSUCHAPI returns null.
 */
package kd.imc.bdm.lqpt.service.collect;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import kd.imc.bdm.lqpt.Scenario;

public class InvoiceCollectionServiceTest {
    @Test
    public void sendsTheCollectRequestOfTheApiType() throws Exception {
        String out = Scenario.run("lqpt-api-services.json");
        assertTrue(out.contains("\"data\":{\"lsh\":\"PL-91440300MA5EXAMPL1-2026-11-01\"}"));
        assertTrue(out.contains("Leqi 203067/FPZTXXCX"));
        assertTrue(out.contains("threw: kd.bos.exception.KDBizException: 参数为空"));
        assertTrue(out.contains("\"api_type\":\"NOSUCHAPI\"}]\n   returned: null"));
    }
}
