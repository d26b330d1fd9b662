/*
 * Runs the taxpayer-query scenario and checks three things: the enterprise info, quota and rate
 * rows are refreshed from the replies, the calls are written to bdm_lqpt_log, and a taxpayer whose
 * call failed keeps blank info.
 */
package kd.imc.bdm.lqpt.schedule;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.imc.bdm.lqpt.Scenario;

public class TaxpayerQueryTaskTest {
    @Test
    public void refreshesEachTaxpayerAndLogsEachCall() throws Exception {
        Scenario.run("taxpayer-query.json");
        DynamicObject info = BusinessDataServiceHelper.loadSingle("bdm_enterprise_info", new QFilter("epinfo.number", "=", "91440300MA5EXAMPL1").toArray());
        assertEquals("企业91440300MA5EXAMPL1", info.getString("nsrmc"));
        // Industry codes are stored as one comma-joined string, "01,05".
        assertEquals("01,05", info.getString("qyhyxzdm"));
        DynamicObject sxed = BusinessDataServiceHelper.loadSingle("bdm_lqpt_sxed", new QFilter("nsrsbh", "=", "91110000MA0EXAMPL2").toArray());
        // compareTo ignores scale, so 640000 and 640000.00 both pass.
        assertEquals(0, sxed.getBigDecimal("yxzwsyed").compareTo(new java.math.BigDecimal("640000")));
        assertEquals(4, QueryServiceHelper.query("bdm_lqpt_sl", "id", null).size());
        // Of the 14 log rows, 4 carry error code 694057, so failed calls are logged as well as
        // successful ones.
        assertEquals(14, QueryServiceHelper.query("bdm_lqpt_log", "id", null).size());
        assertEquals(4, QueryServiceHelper.query("bdm_lqpt_log", "id", new QFilter("error_code", "=", "694057").toArray()).size());
        DynamicObject wrongSecret = BusinessDataServiceHelper.loadSingle("bdm_enterprise_info", new QFilter("epinfo.number", "=", "91099088CA4IQEACQ5").toArray());
        // This taxpayer's name stays empty, so its call did not refresh the info.
        assertEquals("", wrongSecret.getString("nsrmc"));
    }
}
