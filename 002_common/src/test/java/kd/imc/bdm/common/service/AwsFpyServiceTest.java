/*
 * Checks the report of the service scenario for a decrypted GCM response, a configuration error
 * for an unknown client id, a PDF download URL built on the outside server's address, and a
 * signature error. It then counts the token requests among the outside calls.
 */
package kd.imc.bdm.common.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import kd.imc.bdm.common.util.Scenario;

public class AwsFpyServiceTest {

    @Test
    public void tokenConfigAndEncryptedRequests() throws Exception {
        Scenario s = new Scenario("msg-aws.json");
        assertTrue(s.report.contains("encry_type=GCM (decrypted) {\"invoiceno\":\"00009002\"}"));
        assertTrue(s.report.contains("\"errcode\":\"0001\",\"description\":\"获取发票云配置有误，clientid为cid-unknown"));
        // The expected URL starts with runner.outside().url(), so the check holds whatever address
        // the outside server received.
        assertTrue(s.report.contains("returned: " + s.runner.outside().url() + "/m5/ismc/down/pdf/"));
        assertTrue(s.report.contains("threw: kd.bos.exception.KDBizException: 签名错误"));
        assertEquals(4, s.runner.outside().calls().stream().filter(c -> c.contains("/base/oauth/token")).count());
    }
}
