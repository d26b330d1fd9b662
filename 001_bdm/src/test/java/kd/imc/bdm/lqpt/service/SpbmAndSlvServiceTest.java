/*
 * Runs the rate-and-code scenario. Only the named taxpayer's rows are replaced: EXAMPL1 ends with
 * three rate rows while EXAMPL2 keeps its one, and a retired code is removed.
 */
package kd.imc.bdm.lqpt.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.imc.bdm.lqpt.Scenario;

public class SpbmAndSlvServiceTest {
    @Test
    public void replacesTheRatesAndCodesOfTheTaxpayerOnly() throws Exception {
        String out = Scenario.run("lqpt-spbm-slv.json");
        assertEquals(3, QueryServiceHelper.query("bdm_lqpt_sl", "id", new QFilter("nsrsbh", "=", "91440300MA5EXAMPL1").toArray()).size());
        assertEquals(1, QueryServiceHelper.query("bdm_lqpt_sl", "id", new QFilter("nsrsbh", "=", "91110000MA0EXAMPL2").toArray()).size());
        assertEquals(2, QueryServiceHelper.query("bdm_lqpt_spbm", "id", new QFilter("tdyslxdm", "=", "01").toArray()).size());
        assertEquals(0, QueryServiceHelper.query("bdm_lqpt_spbm", "id", new QFilter("name", "=", "已停用的旧编码").toArray()).size());
        // Takes the transcript from the first list return up to the code query for EXAMPL2, so
        // only the earlier return's codes are counted: four sphfwssflhbbm keys.
        String returned = out.substring(out.indexOf("returned: [{"), out.indexOf("querySpbmFromLq [\"91110000MA0EXAMPL2"));
        assertEquals(4, returned.split("\"sphfwssflhbbm\"").length - 1);
        // Some call in the scenario returns an empty list.
        assertTrue(out.contains("returned: []"));
    }
}
