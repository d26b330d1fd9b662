/*
 * Runs one scenario that exercises several small lookup helpers and checks each result in the
 * shared report. It looks for an outside GET, two returned payloads, a queried company list, an
 * authorization error, bank and address splits, the default merge rule and filters for an
 * organization, a generated push number, and a field list.
 */
package kd.imc.bdm.common.util;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HelpersTest {

    @Test
    public void lookupsAndSmallHelpers() throws Exception {
        String report = new Scenario("msg-helpers.json").report;
        assertTrue(report.contains("GET /demo/query?page=1&taxno=91440300MA5EXAMPL1"));
        assertTrue(report.contains("returned: {\"invoiceno\":\"24440000000000001234\"}"));
        assertTrue(report.contains("returned: {\"msg\":\"税控云报文\"}"));
        assertTrue(report.contains("[{\"FID\":1,\"FNAME\":\"深圳甲公司\"}, {\"FID\":2,\"FNAME\":\"北京乙烟草公司\"}]"));
        assertTrue(report.contains("threw: kd.bos.exception.KDBizException: 税号91110000MA0EXAMPL2未授权开票服务"));
        assertTrue(report.contains("{\"招商银行深圳分行\":\"755912345610001\"}"));
        // 手机号在前、账号在前
        assertTrue(report.contains("{\"深圳市福田区深南大道1号\":\"13912345678\"}"));
        // The bank name and the account keep their inner spaces, so the split separates name from
        // number without removing spaces within either.
        assertTrue(report.contains("{\"中国 工商银行 深圳分行\":\"6222 0210 0100 1234\"}"));
        assertTrue(report.contains("getDefaultMergeRuleByOrg [101]\n   returned: 41"));
        // Both filters are expected to restrict createorg to the given organization id.
        assertTrue(report.contains("getInvTitleFilter [102]\n   returned: {\"property\":\"createorg\",\"value\":102}"));
        assertTrue(report.contains("getAutoTaskFilter [102]\n   returned: {\"property\":\"createorg\",\"value\":102}"));
        // (?s) lets .* cross newlines, so the pattern can appear anywhere in the report. The
        // number is PUSH, then 14 digits, then 6 word characters.
        assertTrue(report.matches("(?s).*returned: PUSH-\\d{14}-\\w{6}.*"));
        assertTrue(report.contains("returned: [kdec_contractno, kdec_rebate]"));
    }
}
