/*
 * Runs the shared API-services scenario and checks the dispatched deduction and XML-download
 * requests. These include error 6942, the FPWJSQXZ call for invoice ...4007, and the reply
 * 未找到对应的apiType for an unknown type.
 */
package kd.imc.bdm.lqpt.service.deduct;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import kd.imc.bdm.lqpt.Scenario;

public class DeductApiServiceTest {
    @Test
    public void answersTheDispatchedDeductAndXmlCalls() throws Exception {
        String out = Scenario.run("lqpt-api-services.json");
        assertTrue(out.contains("\"gfsbh\":\"91440300MA5EXAMPL1\",\"gxlxDm\":\"1\""));
        assertTrue(out.contains("\"errcode\":\"6942\""));
        assertTrue(out.contains("Leqi 203067/FPWJSQXZ jrdwptbh=LQ0001 sydwptbh=LQ0001 request=[{\"fphm\":\"26442000000000004007\""));
        assertTrue(out.contains("{\"errcode\":\"0002\",\"description\":\"未找到对应的apiType\"}"));
    }
}
