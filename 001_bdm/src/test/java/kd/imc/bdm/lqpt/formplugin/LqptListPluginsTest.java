/*
 * Each test runs one list-screen example scenario and checks both the printed log and the rows
 * left in storage. The scenarios are oil stock query, download and return; credit quota download
 * and return against the limit; and tax code and tax rate synchronisation.
 */
package kd.imc.bdm.lqpt.formplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;

import org.junit.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.imc.bdm.lqpt.Scenario;

public class LqptListPluginsTest {
    @Test
    public void oilStockQueryDownloadAndReturnGoThroughTheDialog() throws Exception {
        String out = Scenario.run("lqpt-oil-stock.json");
        assertTrue(out.contains("opened bdm_lqpt_oil_stock_oper {\"operate\":\"query\"}"));
        // The expected quantities show six decimal places, so 20.123456 and 5.000000 must be
        // written at that scale; sqlx 0 and 1 tell the two directions apart.
        assertTrue(out.contains("\"spbm\":\"1070101010100000000\",\"sl\":20.123456,\"sqlx\":\"0\""));
        assertTrue(out.contains("\"spbm\":\"1070101020100000000\",\"sl\":5.000000,\"sqlx\":\"1\""));
        assertTrue(out.contains("request={\"nsrsbh\":\"91440300MA5EXAMPL9\",\"spbm\":\"1070101020100000000\",\"sl\":999.000000"));
        assertEquals(2, QueryServiceHelper.query("bdm_lqpt_oilstock", "id", new QFilter("spmc", "in", new String[] {"汽油", "柴油"}).toArray()).size());
    }

    @Test
    public void creditQuotaDownAndBackAreCheckedAgainstTheMaximum() throws Exception {
        String out = Scenario.run("lqpt-sxed-list.json");
        assertTrue(out.contains("error: 超过可下载额度，剩余可下载额度为：800000.00"));
        assertTrue(out.contains("success: 下载授信额度成功"));
        assertTrue(out.contains("success: 退回授信额度成功"));
        assertTrue(out.contains("error: 下载授信额度失败"));
        assertTrue(out.contains("== item \"sync\"\n   operation sync done\n   list bdm_lqpt_sxed (2 rows)"));
        DynamicObject sxed = BusinessDataServiceHelper.loadSingle(501L, "bdm_lqpt_sxed");
        // compareTo, unlike equals, ignores scale, so a stored 599999.50 still matches 599999.5.
        assertEquals(0, new BigDecimal("599999.5").compareTo(sxed.getBigDecimal("kysyed")));
        assertEquals(0, new BigDecimal("350000.5").compareTo(sxed.getBigDecimal("yxzwsyed")));
    }

    @Test
    public void syncsTaxCodesAndTaxRatesFromTheLists() throws Exception {
        String out = Scenario.run("lqpt-taxcode-taxrate-lists.json");
        assertTrue(out.contains("operation sync_taxcode done\n   list bdm_lqpt_spbm (4 rows)"));
        assertTrue(out.contains("operation sync_taxrate done\n   list bdm_lqpt_sl (7 rows)"));
        // Each count is filtered on one field, so it checks content and not just totals: 2 codes
        // with tdyslxdm 01 and 3 rates for one taxpayer.
        assertEquals(2, QueryServiceHelper.query("bdm_lqpt_spbm", "id", new QFilter("tdyslxdm", "=", "01").toArray()).size());
        assertEquals(3, QueryServiceHelper.query("bdm_lqpt_sl", "id", new QFilter("nsrsbh", "=", "91310000MA1EXAMPL3").toArray()).size());
    }
}
