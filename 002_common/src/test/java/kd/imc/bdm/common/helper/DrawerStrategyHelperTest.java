/*
 * Checks the report of the drawer-strategy scenario. It looks for the drawer, payee and reviewer
 * resolved in each case, the error raised when no strategy is configured, and the bill's values
 * after they were written into it.
 */
package kd.imc.bdm.common.helper;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import kd.imc.bdm.common.util.Scenario;


public class DrawerStrategyHelperTest {
    @Test
    public void resolvesDrawersFromTheOrgStrategy() throws Exception {
        String out = new Scenario("common-drawer-strategy.json").report;
        assertTrue(out, out.contains("returned: {\"drawer\":\"设备开票员\",\"payee\":\"设备收款员\",\"reviewer\":\"设备复核员\"}"));
        assertTrue(out, out.contains("returned: {\"drawer\":\"张会计\",\"payee\":\"赵六\",\"reviewer\":\"李复核\"}"));
        assertTrue(out, out.contains("returned: {\"drawer\":\"administrator\",\"payee\":\"周八\",\"reviewer\":\"\"}"));
        assertTrue(out, out.contains("threw: kd.bos.exception.KDBizException: 请在发票云配置开票人策略"));
        // The expected text ends at a comma, so only the leading fields of the bill's printed form
        // are fixed.
        assertTrue(out, out.contains("argument after: {id=1101, org=102(ORG-BJ), drawer=张会计, reviewer=李复核, payee=冯二,"));
    }
}
