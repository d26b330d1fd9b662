/*
 * Runs the invoice-upload scenario and checks that each of six Leqi services is called and that
 * the expected error codes appear. It also checks how the quota, quota log, invoice-number,
 * call-log and oil-stock tables settle afterwards.
 */
package kd.imc.bdm.lqpt.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;

import org.junit.Test;

import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.imc.bdm.lqpt.Scenario;

public class ElectInvoiceUploadServiceTest {
    @Test
    public void uploadsEachVariantAndSettlesTheResults() throws Exception {
        String out = Scenario.run("lqpt-invoice-upload.json");
        // The trailing space after QDFPSC makes the match stop at the end of the name, so a longer
        // service name under 202007 does not count.
        for (String service : new String[] {"202007/QDFPSC ", "202040/QDFPSC_JY", "202052/QDFPSC_DSCCS", "202027/LKYSFPSC", "202055/CXQDFPSCJG_CPY", "202044/CXQDFPSCJG"}) {
            assertTrue(service, out.contains("Leqi " + service));
        }
        assertTrue(out.contains("\"errcode\":\"6102\""));
        // 库存不足时退回已占用的授信额度
        assertTrue(out.contains("\"description\":\"1070101010100000000可使用成品油库存不足\",\"errcode\":\"6150\""));
        assertTrue(out.contains("\"description\":\"建筑服务发生地与备案不一致\",\"errcode\":\"02\""));
        assertTrue(out.contains("\"errcode\":\"01\""));
        // Quota 201 settles at 98200, and bdm_lqpt_sxed_log ends with two rows.
        assertEquals(0, new BigDecimal("98200").compareTo(BusinessDataServiceHelper.loadSingle(201L, "bdm_lqpt_sxed").getBigDecimal("yxzwsyed")));
        assertEquals(2, QueryServiceHelper.query("bdm_lqpt_sxed_log", "id", null).size());
        // No bdm_lqpt_invoiceno rows remain after the uploads.
        assertEquals(0, QueryServiceHelper.query("bdm_lqpt_invoiceno", "id", null).size());
        // The log's service key joins the code and name with no slash, 202055CXQDFPSCJG_CPY,
        // unlike the 202055/... form in the transcript.
        assertEquals(1, QueryServiceHelper.query("bdm_lqpt_log", "id", new QFilter("service", "=", "202055CXQDFPSCJG_CPY").toArray()).size());
        // Oil stock 601 ends at 3.
        assertEquals(0, new BigDecimal("3").compareTo(BusinessDataServiceHelper.loadSingle(601L, "bdm_lqpt_oilstock").getBigDecimal("yxzwsycpykc")));
    }
}
