/*
 * Runs the sandbox-gate scenario and checks its transcript: item init and the test operation are
 * both cancelled with a tip to configure the sandbox flag, and no outside call is logged.
 */
package kd.imc.bdm.lqpt.formplugin;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import kd.imc.bdm.lqpt.Scenario;

public class LqptSandboxGateTest {
    @Test
    public void sandboxJobsNeedTheSandboxFlag() throws Exception {
        String gate = Scenario.run("lqpt-sandbox-gate.json");
        assertTrue(gate.contains("tip: 未配置沙箱测试标识，请配置后再进行调用控制服务\n   item init cancelled"));
        assertTrue(gate.contains("tip: 未配置沙箱测试标识，请配置后再进行沙箱测试\n   operation test cancelled"));
        // The outside-calls header must be followed at once by the next table section, so the
        // transcript lists no calls at all.
        assertTrue(gate.contains("== outside calls\n== bdm_lqpt_sxed (1 rows)"));
    }
}
