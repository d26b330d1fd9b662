/*
 * Runs the push, SMS, email and zip scenarios and checks what each leaves behind: push status and
 * type on invoices, mails received, calls to the outside service, push failure records, and text
 * in the printed report. getPushStatus is also tested directly on pairs of response flags.
 */
package kd.imc.bdm.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.imc.bdm.common.dto.MultiSendResponseDTO;

public class SendMsgEmailServiceTest {

    @Test
    public void pushSavesStatusSmsRefusedByLicence() throws Exception {
        Scenario s = new Scenario("msg-push.json");
        assertEquals("1", BusinessDataServiceHelper.loadSingle(9001L, "sim_vatinvoice").getString("pushstatus"));
        assertEquals("2", BusinessDataServiceHelper.loadSingle(9001L, "sim_vatinvoice").getString("pushtype"));
        assertEquals("2", BusinessDataServiceHelper.loadSingle(9004L, "sim_vatinvoice").getString("pushstatus"));
        assertEquals("0", BusinessDataServiceHelper.loadSingle(9002L, "sim_vatinvoice").getString("pushstatus"));
        // Only two mails arrive in the push scenario, although several invoices are handled.
        assertEquals(2, s.runner.mail().received().size());
        // The push scenario makes no outside call at all, so no SMS is sent.
        assertTrue(s.runner.outside().calls().isEmpty());
    }

    @Test
    public void smsByTemplateAndMalformedPhoneRecorded() throws Exception {
        Scenario s = new Scenario("msg-sms.json");
        assertTrue(s.report.contains("\"smsCode\":\"SMS-ALL\""));
        assertTrue(s.report.contains("\"smsCode\":\"SMS-EINV\""));
        // Other outside calls may occur, so only calls to the SMS path are counted.
        assertEquals(3, s.runner.outside().calls().stream().filter(c -> c.contains("/send/sms")).count());
        // With a null filter, queryOne reads the first failure record, and its target is the
        // ten-digit phone number.
        assertEquals("1380013800", QueryServiceHelper.queryOne("bdm_push_fail_record", "target", null).getString("target"));
    }

    @Test
    public void emailBySmtpAndInvoiceCloud() throws Exception {
        Scenario s = new Scenario("msg-email.json");
        assertEquals(3, s.runner.mail().received().size());
        // The first mail carries a PDF attachment.
        assertTrue(s.runner.mail().received().get(0).contains("attachment 24440000000000009001.pdf"));
        assertTrue(s.report.contains("开票金额： 1000 "));
        assertTrue(s.report.contains("\"email\":\"sun@buyer.example\""));
        // The email scenario leaves a failure record for invoice 9004.
        assertTrue(QueryServiceHelper.exists("bdm_push_fail_record", new QFilter("invoiceid", "=", 9004L).toArray()));
    }

    @Test
    public void zipLinkSentAndRefusalThrown() throws Exception {
        Scenario s = new Scenario("msg-zip.json");
        // The zip link must start at the outside service's own base URL, so the expected URL is
        // read from the runner and not fixed.
        assertTrue(s.report.contains("\"zipFileUrl\":\"" + s.runner.outside().url() + "/zip/batch-002.zip\""));
        // The report records the exception for a malformed email address, and the run goes on.
        assertTrue(s.report.contains("threw: kd.bos.exception.KDBizException: 邮箱格式不正确"));
    }

    @Test
    public void pushStatusByFlags() {
        // Each pair of flags gives one status: flags 0 and -1 give 1, flags 4 and 1 give 2, two
        // null responses give 0, and an unknown flag x with 0 gives 3.
        assertEquals("1", SendMsgEmailService.getPushStatus(flag("0"), flag("-1")));
        assertEquals("2", SendMsgEmailService.getPushStatus(flag("4"), flag("1")));
        assertEquals("0", SendMsgEmailService.getPushStatus(null, null));
        assertEquals("3", SendMsgEmailService.getPushStatus(flag("x"), flag("0")));
    }

    /**
     * Builds a response that holds only a flag.
     */
    private static MultiSendResponseDTO flag(String flag) {
        MultiSendResponseDTO dto = new MultiSendResponseDTO();
        dto.setFlag(flag);
        return dto;
    }
}
