/*
 * Splits the report at each call header so that each element holds one call in order. It then
 * checks which red-info validations fail with a message and which return null.
 */
package kd.imc.bdm.common.helper;

import static org.junit.Assert.assertTrue;


import org.junit.Test;

import kd.imc.bdm.common.util.Scenario;



public class BotpPartRedTest {

    @Test
    public void forbidsPartialRedOfArPushedInvoices() throws Exception {
        // steps[0] holds whatever comes before the first call header, so the calls start at index
        // 1; step 4 is not checked.
        String[] steps = new Scenario("botp-part-red.json").report.split("== call ");
        assertTrue(steps[1].contains("不允许部分红冲（价税合计和原蓝票的价税合计不相等），单据编号：HZXX-1"));
        assertTrue(steps[2].contains("returned: null"));
        // 没有单据的蓝票不中断其余红字信息表的校验
        assertTrue(steps[3].contains("单据编号：HZXX-1"));
        assertTrue(steps[5].contains("税额和原蓝票的税额不相等"));
        assertTrue(steps[6].contains("returned: null"));
    }
}
