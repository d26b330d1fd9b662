/*
 * Runs the callback-handler scenario, then checks the status or message stored on four callback
 * logs and the exact sequence of outside calls that the queued callbacks made.
 */
package kd.imc.bdm.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import org.junit.Test;


import kd.bos.host.Runner;
import kd.bos.servicehelper.BusinessDataServiceHelper;

public class CallbackHandlerTest {

    @Test
    public void runsEachQueuedCallbackAndRecordsItsResult() throws Exception {
        Runner runner = new Scenario("callback-handler.json").runner;
        assertEquals("0", BusinessDataServiceHelper.loadSingle(3001L, "invsm_callback_log").getString("callback_status"));
        assertEquals("0", BusinessDataServiceHelper.loadSingle(3002L, "invsm_callback_log").getString("callback_status"));
        // An invalid business system code leaves the code in the log's message rather than a
        // status check here.
        assertEquals("对接业务系统编码[SYS_OFF]无效", BusinessDataServiceHelper.loadSingle(3003L, "invsm_callback_log").getString("callback_message"));
        assertEquals("1", BusinessDataServiceHelper.loadSingle(3004L, "invsm_callback_log").getString("callback_status"));
        // 已回调成功的日志不再回调：标准回调一次、EAS 登录和接口各一次、项目云服务一次、整单回调一次（两张发票）
        assertEquals(5, runner.outside().calls().size());
        assertTrue(runner.outside().calls().get(2).startsWith("POST /eas/api?token=EAS-TOKEN-1"));
        assertTrue(runner.outside().calls().get(3).startsWith("Dispatch pmgt.pmct.InvoiceWriteBackService.writeBack"));
        // Index 4 is a single call that must carry both invoice numbers, so both invoices go in
        // one request.
        String all = runner.outside().calls().get(4);
        assertTrue(all.contains("26440000000000002006") && all.contains("26440000000000002007"));
    }
}
