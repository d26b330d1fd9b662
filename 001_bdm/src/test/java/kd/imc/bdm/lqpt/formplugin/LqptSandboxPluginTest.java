/*
 * Runs the sandbox-test scenario once for the whole class, then checks what it leaves behind. The
 * request is seeded with method rows, the test bill has one passing and one failing case, and a
 * successful case has a downloadable transcript. The scenario's text output is kept in a static
 * field that every test reads. Rows loaded through BusinessDataServiceHelper show the state after
 * the whole scenario, not after one step of it.
 */
package kd.imc.bdm.lqpt.formplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.IOUtils;
import org.junit.BeforeClass;
import org.junit.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.imc.bdm.lqpt.Scenario;

public class LqptSandboxPluginTest {
    /**
     * Written only by run; the tests read it and never rerun the scenario.
     */
    private static String out;

    @BeforeClass
    public static void run() throws Exception {
        out = Scenario.run("lqpt-sandbox-test.json");
    }

    @Test
    public void seedsTheMethodRowsOfTheRequests() {
        // Request 802 must hold exactly one method row; its tag text starting with '[' is what a
        // JSON array would give.
        DynamicObjectCollection items = BusinessDataServiceHelper.loadSingle(802L, "bdm_lqpt_sandbox_req").getDynamicObjectCollection("items");
        assertEquals(1, items.size());
        assertEquals("CXFPXX", items.get(0).getString("methodnumber"));
        assertTrue(items.get(0).getString("methodreq_tag").startsWith("["));
    }

    @Test
    public void runsACaseAndOneMethodThroughTheOperation() {
        assertTrue(out.contains("tip: 请先保存"));
        assertTrue(out.contains("request={\"nsrsbh\":\"91440300MA5EXAMPL1\",\"nsrmc\":\"企业91440300MA5EXAMPL1\""));
        // Takes the first bill returned with no filter; if the scenario left several test bills,
        // which one is checked would depend on query order.
        DynamicObject test = BusinessDataServiceHelper.load("bdm_lqpt_sandbox_test", "id", null)[0];
        DynamicObjectCollection items = test.getDynamicObjectCollection("items");
        assertEquals("成功", items.get(0).getString("caseresult"));
        assertEquals("失败", items.get(1).getString("caseresult"));
        assertTrue(items.get(1).getDynamicObjectCollection("subentryentity").get(0).getString("methodresult_tag").contains("乐企接口响应错误信息为发票不存在"));
        assertTrue(out.contains("tip: 测试成功无需再次测试。"));
    }

    @Test
    public void downloadsTheTranscriptOfASuccessfulCase() throws Exception {
        assertTrue(out.contains("tip: 请先测试成功再进行下载结果。"));
        // Cuts the URL from just after 'opened url ' (11 characters) to the end of the file name:
        // indexOf finds the first character of 基础信息结果.txt, and +10 spans its ten characters, so
        // the URL ends at '.txt'.
        String url = out.substring(out.indexOf("opened url ") + 11, out.indexOf("基础信息结果.txt") + 10);
        try (InputStream in = new URL(url).openStream()) {
            String text = IOUtils.toString(in, StandardCharsets.UTF_8);
            assertTrue(text.contains("接口编码：202007,用例编码：YL0001"));
            assertTrue(text.contains("\"sq\":\"202"));
        }
    }
}
