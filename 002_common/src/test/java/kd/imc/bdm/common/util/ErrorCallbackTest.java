/*
 * Covers failure callbacks. The scenario sends failure callbacks except where an auto-reissue rule
 * matches, and retries logs below the retry limit. The test then calls the retry task directly for
 * two logs and checks the two new outside calls.
 */
package kd.imc.bdm.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import kd.bos.host.Runner;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.imc.bdm.common.helper.callback.SendCallBackHelper;

public class ErrorCallbackTest {

    @Test
    public void callsBackFailuresUnlessAutoReissueMatches() throws Exception {
        Runner runner = new Scenario("callback-error.json").runner;
        List<String> calls = runner.outside().calls();
        assertTrue(calls.get(0).startsWith("POST /cb/a {\"returnCode\":\"9999\",\"returnMsg\":\"开票失败：税控盘离线\""));
        // 自动重开匹配的发票不回调、不改状态
        assertEquals("2", BusinessDataServiceHelper.loadSingle(2103L, "sim_vatinvoice").getString("issuestatus"));
        // The log type is stored as billError, which the manual retry further down relies on when
        // it resends the original failure text.
        assertEquals("billError", QueryServiceHelper.queryOne("invsm_callback_log", "callbacktype", new QFilter("business_fid", "=", 2105L).toArray()).getString("callbacktype"));
        // 重试：未满3次的重发并计数，满3次的不再发
        assertEquals(2, BusinessDataServiceHelper.loadSingle(3201L, "invsm_callback_log").getInt("retry_times"));
        // Four calls in total shows that logs at the limit were not sent; any extra resend would
        // raise it.
        assertEquals(4, calls.size());
        // 所有组织的自动重开规则：前一条不匹配时看下一条
        assertTrue(CallbackHelperUtil.isAllOrgAutoIssue(BusinessDataServiceHelper.loadSingle(2104L, "sim_vatinvoice"), "开票失败：开票服务繁忙"));
        // 回调方拒收后重试：失败回调重发原失败信息，成功回调仍按成功回调
        SendCallBackHelper.handlerErrorCallBackTask(BusinessDataServiceHelper.loadSingle("invsm_callback_log", new QFilter("business_fid", "=", 2105L).toArray()));
        SendCallBackHelper.handlerErrorCallBackTask(BusinessDataServiceHelper.loadSingle(3203L, "invsm_callback_log"));
        // calls is read again because the earlier list was taken before the two manual retries.
        // Indices 4 and 5 are the calls those retries made, in order.
        calls = runner.outside().calls();
        assertTrue(calls.get(4).startsWith("POST /cb/b {\"returnCode\":\"9999\",\"returnMsg\":\"开票失败：购方税号有误\""));
        assertTrue(calls.get(5).startsWith("POST /cb/a {\"returnCode\":\"0\",\"returnMsg\":\"success\""));
    }
}
