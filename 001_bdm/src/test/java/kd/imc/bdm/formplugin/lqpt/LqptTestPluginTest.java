/*
 * Runs the lqpt-test-screen example once through Scenario, then checks its printed transcript and
 * the data stored afterwards.
 */
package kd.imc.bdm.formplugin.lqpt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.imc.bdm.lqpt.Scenario;

public class LqptTestPluginTest {
    private static String out;

    @BeforeClass
    public static void run() throws Exception {
        out = Scenario.run("lqpt-test-screen.json");
    }

    @Test
    public void rawSandboxCallWritesTheTranscript() {
        // A raw sandbox call must log the decrypted success reply, and a second call must log the
        // undecryptable body followed by the error prefix.
        assertTrue(out.contains("乐企接口响应解密结果 :{\"returnmsg\":\"成功\",\"returncode\":\"00\",\"jcxx\":{\"nsrmc\":\"企业91440300MA5EXAMPL1\""));
        assertTrue(out.contains("{\"body\":\"报文解密失败\",\"httpStatusCode\":\"4057\"}\n出错："));
    }

    @Test
    public void storedConfigCallShowsTheDecryptedData() {
        assertTrue(out.contains("bdm_lqpt_test.result = {\"ztsxbz\":\"Y\",\"bysxed\":1000000"));
        assertTrue(out.contains("Leqi 202007/CXSXED jrdwptbh=LQ0001 sydwptbh=LQ0002"));
        assertTrue(out.contains("== item \"baritemap3\"\n   tip: "));
    }

    @Test
    public void clearsTheSandboxDataOfOneTaxpayer() {
        QFilter first = new QFilter("nsrsbh", "=", "91440300MA5EXAMPL1");
        for (String entity : new String[] {"bdm_lqpt_invoiceno", "bdm_lqpt_yfm", "bdm_lqpt_sxed", "bdm_lqpt_sxed_log"}) {
            assertEquals(0, QueryServiceHelper.query(entity, "id", first.toArray()).size());
        }
        // The four entities hold no rows for the cleared taxpayer, yet one credit quota row
        // remains overall, so the clear reaches only that taxpayer; a null filter queries all
        // rows.
        assertEquals(1, QueryServiceHelper.query("bdm_lqpt_sxed", "id", null).size());
    }
}
