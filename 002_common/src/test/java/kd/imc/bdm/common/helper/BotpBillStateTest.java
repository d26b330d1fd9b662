/*
 * Loads two bills after the bill-state scenario and checks that both are closed. The first must
 * have its combined amount summed onto its first entry. The second, which has a supplementary
 * record, must keep a zero combined amount.
 */
package kd.imc.bdm.common.helper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import kd.imc.bdm.common.util.Scenario;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.BusinessDataServiceHelper;

public class BotpBillStateTest {

    @Test
    public void closesBillsWithTheirCombinedAmounts() throws Exception {
        new Scenario("botp-bill-state.json");
        DynamicObject bill = BusinessDataServiceHelper.loadSingle(1101L, "sim_original_bill");
        assertEquals("1", bill.getString("closestatus"));
        assertEquals("", bill.getString("infocode"));
        // 折扣行的合并金额记在被折扣行上：226+(-11.3)-100-13
        assertEquals(0, bill.getDynamicObjectCollection("sim_original_bill_item").get(0).getBigDecimal("combineamount").compareTo(new java.math.BigDecimal("101.7")));
        // 有补开记录的单据只关闭，不计算合并金额
        DynamicObject added = BusinessDataServiceHelper.loadSingle(1102L, "sim_original_bill");
        assertEquals("1", added.getString("closestatus"));
        assertEquals(0, added.getDynamicObjectCollection("sim_original_bill_item").get(0).getBigDecimal("combineamount").signum());
    }
}
