/*
 * Reads, in order, the outside calls from the transport scenario and checks the request form of
 * each transport. These are query-string credentials with a Basic authorization header, a GET
 * login with data-centre parameters, token and identity headers, and a failure payload carrying
 * the bill number. Last, it checks that a log is marked as successful.
 */
package kd.imc.bdm.common.helper.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import kd.imc.bdm.common.util.Scenario;

import kd.bos.host.Runner;
import kd.bos.servicehelper.BusinessDataServiceHelper;

public class CallbackTransportTest {

    @Test
    public void postsByEachTransportAndReadsTheReply() throws Exception {
        Runner runner = new Scenario("callback-transports.json").runner;
        List<String> calls = runner.outside().calls();
        // The header value is compared as a literal string, so any change in how the credentials
        // are encoded fails here.
        assertTrue(calls.get(0).startsWith("POST /cb/aes?userPassword=crm:pw [Authorization: Basic Y3JtOnB3]"));
        assertTrue(calls.get(2).startsWith("GET /eas2/login?authPattern=BaseDB&isEncodePwd=0&dcName=eas_t2"));
        assertTrue(calls.get(5).contains("[accesstoken: XK-ACCESS-9] [x-acgw-identity: ident-001]"));
        // 星空旗舰版报文 Base64，失败回调带单据号
        assertTrue(calls.get(6).contains("\"returnCode\":\"9999\"") && calls.get(6).contains("\"billNo\":\"XS-009\""));
        // errorCode=0 的回复记为回调成功
        assertEquals("0", BusinessDataServiceHelper.loadSingle(3102L, "invsm_callback_log").getString("callback_status"));
    }
}
