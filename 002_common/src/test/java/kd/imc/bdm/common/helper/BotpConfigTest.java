/*
 * Runs the configuration scenario, then checks what BotpHelper stored and returns: the
 * recalculation parameter written as 0, the version check, and the configuration of each source
 * system read back from cache.
 */
package kd.imc.bdm.common.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import kd.imc.bdm.common.util.Scenario;

import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;

public class BotpConfigTest {

    @Test
    public void readsTheBotpConfigurationOnce() throws Exception {
        new Scenario("botp-config.json");
        // 未配置重算参数时按财务版本写入（此时尚无版本表）
        assertEquals("0", QueryServiceHelper.queryOne("invsm_param_configuration", "config_value",
                new QFilter("config_key", "=", "sim_ar_push_recal").toArray()).getString("config_value"));
        assertTrue(BotpHelper.isGreaterThan518());
        // 配置已缓存：按缓存判断自动BOTP来源
        assertTrue(BotpHelper.getSystemConfigVo("PMGT_BILL").isAutoBotpSystem());
        // The callback configuration is a record, and its service name field is compared as plain
        // text.
        assertEquals("SalInvoiceService", BotpHelper.getSystemConfigVo("SCM_ORDER").getCallBackConfig().getString("servicename"));
    }
}
