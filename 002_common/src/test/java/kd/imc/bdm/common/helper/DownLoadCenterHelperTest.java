/*
 * After the download scenario, loads the download-centre record and checks its handle state. It
 * opens the zip the record points to through the attachment file service and compares the entry
 * names in order. It then checks the report for a confirm dialog, the recorded download number and
 * the paper-invoice limit error.
 */
package kd.imc.bdm.common.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.Test;

import kd.imc.bdm.common.util.Scenario;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.fileservice.FileServiceFactory;
import kd.bos.servicehelper.BusinessDataServiceHelper;

public class DownLoadCenterHelperTest {
    @Test
    public void zipsTheInvoiceFilesIntoTheDownloadCentre() throws Exception {
        String out = new Scenario("common-download-center.json").report;
        DynamicObject record = BusinessDataServiceHelper.loadSingle(9101L, "bdm_download_center");
        assertEquals("2", record.getString("handlestate"));
        List<String> names = new ArrayList<>();
        // try-with-resources closes the zip and the underlying stream even when an assertion fails
        // inside the block.
        try (ZipInputStream zip = new ZipInputStream(FileServiceFactory.getAttachmentFileService().getInputStream(record.getString("fileurl")))) {
            // getNextEntry returns null after the last entry, which ends the loop. names keeps the
            // entries in the order they were written.
            for (ZipEntry e = zip.getNextEntry(); e != null; e = zip.getNextEntry()) {
                names.add(e.getName());
            }
        }
        // The expected list fixes both the name pattern of each entry and their order, so a change
        // to either fails here.
        assertEquals("[dzfp_26442000000000000001_张三_100.00_20261201.pdf, 26112000000000000002_李四_226.50.pdf, ORD-3.pdf]", names.toString());
        assertTrue(out, out.contains("confirm (bdm_download_center)"));
        assertTrue(out, out.contains("downloadnumber=620"));
        assertTrue(out, out.contains("threw: kd.bos.exception.KDBizException: 超过纸质发票文件的下载限制:2条"));
    }
}
