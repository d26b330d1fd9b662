/*
 * Runs the oil scenario and checks the transcript for error codes 6931, 6150 and 6151, the
 * quantity sent with a stock request, and a stock check that succeeds.
 */
package kd.imc.bdm.lqpt.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;

import org.junit.Test;

import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.imc.bdm.lqpt.Scenario;

public class OilServiceTest {
    @Test
    public void keepsTheOilStockAndChecksItForAnInvoice() throws Exception {
        String out = Scenario.run("lqpt-oil.json");
        assertTrue(out.contains("\"errcode\":\"6931\""));
        assertTrue(out.contains("\"sl\":64.000000,\"sqlx\":\"0\""));
        // 有效期外库存正好等于需用量：满足，不领用
        assertTrue(out.contains("{\"1070101010100000000\":5}]\n   returned: {\"businessFail\":false,\"description\":\"\",\"errcode\":\"0000\""));
        // split length - 1 counts the XZHTHCPYKC requests: three.
        assertEquals(3, out.split("XZHTHCPYKC jrdwptbh").length - 1);
        assertTrue(out.contains("\"errcode\":\"6150\""));
        assertTrue(out.contains("\"errcode\":\"6151\""));
        // Stock for code 1070101010100000000 ends at 3.5; compareTo ignores scale.
        assertEquals(0, new BigDecimal("3.5").compareTo(BusinessDataServiceHelper.loadSingle("bdm_lqpt_oilstock",
                new QFilter("spbm", "=", "1070101010100000000").toArray()).getBigDecimal("yxzwsycpykc")));
    }
}
