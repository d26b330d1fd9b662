/*
 * Runs the log-purge scenario and counts the rows left in four log tables: two in bdm_lqpt_log and
 * one in each of the others, the numbers expected to survive the purge by save days.
 */
package kd.imc.bdm.lqpt.schedule;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import kd.bos.servicehelper.QueryServiceHelper;
import kd.imc.bdm.lqpt.Scenario;

public class LqptTaskTest {
    @Test
    public void deletesTheLogRowsOlderThanTheSaveDays() throws Exception {
        Scenario.run("lqpt-log-purge.json");
        assertEquals(2, QueryServiceHelper.query("bdm_lqpt_log", "id", null).size());
        assertEquals(1, QueryServiceHelper.query("bdm_api_log", "id", null).size());
        assertEquals(1, QueryServiceHelper.query("sim_bill_process_log", "id", null).size());
        assertEquals(1, QueryServiceHelper.query("invsm_botp_callback_log", "id", null).size());
    }
}
