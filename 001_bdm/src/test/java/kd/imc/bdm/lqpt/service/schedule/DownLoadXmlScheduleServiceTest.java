/*
 * Runs the XML-download scenario, which applies for the XML, reads the feedback and attaches the
 * file. The XML is stored on invoice 901 and in its file rows, and one taxpayer's failed call
 * stays at step 1.
 */
package kd.imc.bdm.lqpt.service.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.IOUtils;
import org.junit.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.fileservice.FileServiceFactory;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.imc.bdm.lqpt.Scenario;

public class DownLoadXmlScheduleServiceTest {
    @Test
    public void appliesReadsTheFeedbackAndAttachesTheXml() throws Exception {
        String out = Scenario.run("lqpt-xml-download.json");
        String url = BusinessDataServiceHelper.loadSingle(901L, "sim_vatinvoice").getString("xmlfileurl");
        // Reads the attachment back through the file service at the URL saved on the invoice, so
        // the file's content is checked, not just its URL.
        try (InputStream in = FileServiceFactory.getAttachmentFileService().getInputStream(url)) {
            assertTrue(IOUtils.toString(in, StandardCharsets.UTF_8).contains("<InvoiceNumber>26442000000000005001</InvoiceNumber>"));
        }
        DynamicObject file = BusinessDataServiceHelper.loadSingle(951L, "sim_vatinvoice_file");
        // File row 951 points to the same URL with status '1'; row 952 stays at '0'.
        assertEquals(url, file.getString("localfileurl"));
        assertEquals("1", file.getString("localfilestatus"));
        assertEquals("0", BusinessDataServiceHelper.loadSingle(952L, "sim_vatinvoice_file").getString("localfilestatus"));
        assertTrue(out.contains("step=2, content={\"lsh\":\"XML-26442000000000005001\""));
        // For EXAMPL3 the call returns false and the argument is still at step 1 afterwards, so a
        // failed step does not move it on.
        assertTrue(out.contains("returned: false\n   argument after: {nsrsbh=91310000MA1EXAMPL3, step=1"));
    }
}
