/*
 * Checks the gateway scenario's report for the response data of two queries and a token error. It
 * then counts the login calls among the outside calls, showing that a single login served every
 * request.
 */
package kd.imc.bdm.common.message.send;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import kd.imc.bdm.common.util.Scenario;

public class MessageSendServiceTest {

    @Test
    public void sendsThroughTheGatewayWithOneLogin() throws Exception {
        Scenario s = new Scenario("msg-ismc.json");
        assertTrue(s.report.contains("\"respData\":\"{\\\"invoicestatus\\\":\\\"0\\\",\\\"totalamount\\\":\\\"1130.00\\\",\\\"invoiceno\\\":\\\"00009002\\\"}\""));
        assertTrue(s.report.contains("\"respData\":\"发票已作废\""));
        assertTrue(s.report.contains("获取税控系统云app_token失败：应用密钥错误"));
        // Any extra login, such as a second token fetch, makes the count 2 and fails.
        assertEquals(1, s.runner.outside().calls().stream().filter(c -> c.contains("/api/login.do")).count());
    }
}
