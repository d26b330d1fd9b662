/*
 * Runs the queueing scenario and queries callback logs by business id, type and bill number to
 * check how many logs were queued and reused. It then checks the total of outside calls.
 */
package kd.imc.bdm.common.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import kd.bos.host.Runner;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;

public class CallbackQueueTest {

    @Test
    public void queuesOneLogPerUrlAndReusesIt() throws Exception {
        Runner runner = new Scenario("callback-queue.json").runner;
        // SYS_A 两个地址；重复开票回调复用日志；红票记为 INVOICE.RED；KINGDEE_FI 只有全部开票的单据回调
        assertEquals(2, QueryServiceHelper.query("invsm_callback_log", "id", new QFilter("business_fid", "=", 2001L).and("business_type", "=", "INVOICE.OPEN").toArray()).size());
        assertEquals(2, QueryServiceHelper.query("invsm_callback_log", "id", new QFilter("business_fid", "=", 2002L).and("business_type", "=", "INVOICE.RED").toArray()).size());
        // Zero logs for this bill number means it was never queued.
        assertEquals(0, QueryServiceHelper.query("invsm_callback_log", "id", new QFilter("callbackbillno", "=", "YS-082").toArray()).size());
        assertEquals("allCallback", QueryServiceHelper.queryOne("invsm_callback_log", "callbacktype", new QFilter("callbackbillno", "=", "ZT-088").toArray()).getString("callbacktype"));
        // The exact total of twelve fails if any queued log is sent more or fewer times.
        assertEquals(12, runner.outside().calls().size());
    }
}
