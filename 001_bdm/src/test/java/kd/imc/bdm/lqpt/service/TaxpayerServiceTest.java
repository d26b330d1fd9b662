/*
 * Runs the taxpayer-service scenario from a JSON resource, then checks the saved enterprise
 * records, the returned status map, every expected error message in the scenario output, and the
 * number of bdm_lqpt_spbm records.
 */
package kd.imc.bdm.lqpt.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.imc.bdm.lqpt.Scenario;

public class TaxpayerServiceTest {
    @Test
    public void savesTheInfoAndGatesRiskyTaxpayers() throws Exception {
        // The returned text is what the later contains() assertions search.
        String out = Scenario.run("lqpt-taxpayer-service.json");
        assertEquals("企业91110000MA0EXAMPL2", BusinessDataServiceHelper.loadSingle(12L, "bdm_enterprise_info").getString("nsrmc"));
        assertEquals("B", BusinessDataServiceHelper.loadSingle(2L, "bdm_enterprise_baseinfo").getString("nsrxydj"));
        assertTrue(out.contains("returned: {nsrztdm=03, zgswskfjdm=14403000000}"));
        // Each expected message is also the assertion message, so a failure names the text that
        // was missing.
        for (String error : new String[] {"参数为空", "授信类别为I类", "该纳税人为风险纳税人", "本地无纳税人基本信息", "本地无纳税人风险信息", "纳税人状态非正常与非报验", "KDException: 报文解密失败"}) {
            assertTrue(error, out.contains(error));
        }
        // Passing null as the filter loads all records of the entity, so exactly two must exist
        // after the run.
        assertEquals(2, BusinessDataServiceHelper.load("bdm_lqpt_spbm", "id", null).length);
    }
}
