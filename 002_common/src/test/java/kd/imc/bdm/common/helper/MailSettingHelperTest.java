/*
 * Checks the report of the mail-setting scenario for the rendered subject and body text, two
 * connection-test failure messages, and a date cell in the HTML body.
 */
package kd.imc.bdm.common.helper;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import kd.imc.bdm.common.util.Scenario;

public class MailSettingHelperTest {

    @Test
    public void rendersAndTestsTheSmtpServer() throws Exception {
        String report = new Scenario("msg-mailsetting.json").report;
        // The &lt; and &gt; show that angle brackets in the seller name are HTML-escaped when
        // rendered.
        assertTrue(report.contains("广州丁&lt;贸易&gt;有限公司：数电票（普通发票） 24440000000000009001，合计金额1000.00，有清单，2026-12-01"));
        assertTrue(report.contains("北京乙公司开具的发票00009002（红票）"));
        assertTrue(report.contains("returned: 用户验证失败"));
        assertTrue(report.contains("returned: 无法连接到服务器"));
        assertTrue(report.contains(">2026-12-02</td>"));
    }
}
