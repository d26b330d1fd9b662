/*
 * Runs the common-invoice-query scenario, then queries bills B1, B2 and B3 for one seller and
 * checks the result, which is keyed by bill number and holds that bill's invoices.
 */
package kd.imc.bdm.common.util;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import kd.imc.bdm.common.openapi.FindOrderOpenVo;
import kd.imc.bdm.common.openapi.OrderDetailVo;

public class InvoiceQueryUtilTest {
    @Test
    public void findsTheInvoicesOfEachOriginalBill() throws Exception {
        // Only the effect of running the scenario is needed here, so the instance is not kept.
        new Scenario("common-invoice-query.json");
        FindOrderOpenVo vo = new FindOrderOpenVo();
        // Several bill numbers go in one comma-separated serial number.
        vo.setSerialNo("B1,B2,B3");
        vo.setSellerTaxpayerId("91440300MA5EXAMPL1");
        Map<String, List<OrderDetailVo>> result = InvoiceQueryUtil.queryInvoiceDataByBillNosForApi(vo);
        List<OrderDetailVo> b1 = result.get("B1");
        assertEquals("3", b1.get(0).getSplitOrMergeFlag());
        // BigDecimal.equals also compares scale, so the sum must be exactly 0.05 with two
        // decimals, not 0.050.
        assertEquals(new BigDecimal("0.05"), b1.get(0).getMergeDifferTaxAmount().add(b1.get(1).getMergeDifferTaxAmount()));
        assertEquals("0.5", b1.get(0).getGoods().get(1).getPrice());
        // 他人同号单据的发票不在内
        assertEquals(2, result.get("B2").size());
        assertEquals("00000004", result.get("B3").get(0).getInvoiceNumber());
    }
}
