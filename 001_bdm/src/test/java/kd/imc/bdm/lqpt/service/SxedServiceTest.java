/*
 * Runs the quota scenario covering download, reservation and settlement, and checks the logged
 * values, a refused reservation, an error for a taxpayer with no quota, and the quota left at the
 * end.
 */
package kd.imc.bdm.lqpt.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;

import org.junit.Test;

import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.imc.bdm.lqpt.Scenario;

public class SxedServiceTest {
    @Test
    public void downloadsReservesAndSettlesTheQuota() throws Exception {
        String out = Scenario.run("lqpt-sxed-service.json");
        assertTrue(out.contains("kysyed=121000, yxzwsyed=539000"));
        // A reservation of 2000000 against invoice ...0003 returns false instead of throwing.
        assertTrue(out.contains("\"26442000000000000003\",2000000]\n   returned: false"));
        // A taxpayer with no credit throws KDBizException 纳税人未授信 (taxpayer not granted credit).
        assertTrue(out.contains("threw: kd.bos.exception.KDBizException: 纳税人未授信"));
        assertTrue(out.contains("{\"availableVolume\":\"659700\",\"totalVolume\":\"1000000\"}"));
        assertEquals(0, new BigDecimal("160000").compareTo(BusinessDataServiceHelper.loadSingle("bdm_lqpt_sxed",
                new QFilter("nsrsbh", "=", "91110000MA0EXAMPL2").toArray()).getBigDecimal("yxzwsyed")));
        // EXAMPL2 ends at 160000, and no quota log rows are written.
        assertEquals(0, QueryServiceHelper.query("bdm_lqpt_sxed_log", "id", null).size());
    }
}
