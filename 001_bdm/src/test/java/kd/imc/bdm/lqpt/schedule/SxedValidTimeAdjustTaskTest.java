/*
 * Runs the quota valid-time scenario and checks that only quota 201 gets a new end date.
 */
package kd.imc.bdm.lqpt.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.imc.bdm.lqpt.Scenario;

public class SxedValidTimeAdjustTaskTest {
    @Test
    public void extendsOnlyTheExpiredQuota() throws Exception {
        String out = Scenario.run("lqpt-sxed-valid-time.json");
        // Splitting on TZSXEDYXQ gives one more piece than there are matches, so length - 1 counts
        // the calls: exactly one.
        assertEquals(1, out.split("TZSXEDYXQ").length - 1);
        assertEquals("2099-12-31", String.format("%tF", BusinessDataServiceHelper.loadSingle(201L, "bdm_lqpt_sxed").getDate("syqjz")));
        // Quota 202's end date must not fall in 2099, so it was left as it was.
        assertNotEquals("2099", String.format("%tY", BusinessDataServiceHelper.loadSingle(202L, "bdm_lqpt_sxed").getDate("syqjz")));
    }
}
