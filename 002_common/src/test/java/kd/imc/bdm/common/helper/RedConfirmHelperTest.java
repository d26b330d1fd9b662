/*
 * Checks the report of the red-confirm scenario for a red invoice filled from its confirm bill,
 * with the government identifier and negative quantities. It also checks the errors raised when no
 * confirm bill is found, when invoice data already uses one, and when one is occupied.
 */
package kd.imc.bdm.common.helper;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import kd.imc.bdm.common.util.Scenario;


public class RedConfirmHelperTest {
    @Test
    public void fillsTheRedInvoiceFromItsConfirmBillAndChecksItsUse() throws Exception {
        String out = new Scenario("common-red-confirm.json").report;
        assertTrue(out, out.contains("\"govuuid\":\"GOV-UUID-0001\""));
        // The negative quantity shows that entry quantities carry a minus sign on the red invoice.
        assertTrue(out, out.contains("{\"simplegoodsname\":\"金属制品\",\"num\":\"-10\""));
        assertTrue(out, out.contains("threw: kd.bos.exception.KDBizException: 未查找到对应的红字确认单"));
        assertTrue(out, out.contains("buyerphone=13800000001, buyeremail=buyer@example.com}"));
        assertTrue(out, out.contains("threw: kd.bos.exception.KDBizException: 存在红字确认单标号为44030026121000000003的发票数据"));
        assertTrue(out, out.contains("红字确认单:44030026121000000002已经被占用"));
    }
}
