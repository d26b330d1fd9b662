/*
 * Reads, in order, the outside calls the write-off scenario made. It checks the first dispatch
 * result, the flag set on two invoices, a failed second reversal, and a voucher check as the
 * fourth and last call.
 */
package kd.imc.bdm.common.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import kd.imc.bdm.common.util.Scenario;

import kd.bos.host.Runner;
import kd.bos.servicehelper.BusinessDataServiceHelper;

public class BotpArWriteOffTest {

    @Test
    public void writesOffTheArBillsOnlyWhenAllInvoicesAreChosen() throws Exception {
        Runner runner = new Scenario("botp-ar-writeoff.json").runner;
        List<String> calls = runner.outside().calls();
        assertEquals("Dispatch fi.ar.ArWriteoffByInvCloudService.execute[[2000000000801]] -> {\"errMsg\":\"\",\"isSuccess\":true}", calls.get(0));
        assertEquals("1", BusinessDataServiceHelper.loadSingle(20000000002401L, "sim_vatinvoice").getString("cancelredlable"));
        assertEquals("1", BusinessDataServiceHelper.loadSingle(20000000002402L, "sim_vatinvoice").getString("cancelredlable"));
        // 已全部核销的应收单冲销失败不报错，未核销的报错
        assertTrue(calls.get(1).endsWith("\"isSuccess\":false}"));
        // Index 2 is not checked; only positions 0, 1 and 3 and the total of four calls are fixed.
        assertTrue(calls.get(3).startsWith("Dispatch fi.ar.ArOriginalMessageService.isExistIsVoucher"));
        assertEquals(4, calls.size());
    }
}
