/*
 * Runs two tax-code sync scenarios, one taking codes from Leqi and one from the invoice cloud, and
 * inspects the er_taxclasscode rows each leaves; code loads one row by id.
 */
package kd.imc.bdm.lqpt.schedule;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;

import org.junit.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.imc.bdm.lqpt.Scenario;

public class TaxCodeUpdateTaskTest {
    @Test
    public void syncsTheCodesFromLeqi() throws Exception {
        Scenario.run("lqpt-taxcode-leqi.json");
        // compareTo is used instead of equals so that 0.13 matches whatever scale the stored rate
        // has, such as 0.130.
        assertEquals(0, new BigDecimal("0.13").compareTo(code(107010101L).getBigDecimal("taxrate")));
        assertEquals("其他咨询服务", code(304020199L).getString("name"));
        assertEquals("0", code(999999L).getString("enable"));
        assertEquals(1010101L, code(101010101L).getDynamicObject("parent").getPkValue());
        // After the Leqi sync, taxpayer EXAMPL2 must have no bdm_lqpt_spbm rows.
        assertEquals(0, QueryServiceHelper.query("bdm_lqpt_spbm", "id", new kd.bos.orm.query.QFilter("nsrsbh", "=", "91110000MA0EXAMPL2").toArray()).size());
    }

    @Test
    public void syncsTheCodesFromTheInvoiceCloudWithoutLeqiTaxpayers() throws Exception {
        Scenario.run("lqpt-taxcode-aws.json");
        assertEquals("52.0", code(304020199L).getString("version"));
        // Code 999999 ends disabled ('0') after the Leqi sync but enabled ('1') after the cloud
        // sync, and the cloud run leaves three codes in all.
        assertEquals("1", code(999999L).getString("enable"));
        assertEquals(3, BusinessDataServiceHelper.load("er_taxclasscode", "id", null).length);
    }

    private static DynamicObject code(long id) {
        return BusinessDataServiceHelper.loadSingle(id, "er_taxclasscode");
    }
}
