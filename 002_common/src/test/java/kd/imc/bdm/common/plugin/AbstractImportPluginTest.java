/*
 * Runs the import scenario and checks the counters and the missing-template-column error in the
 * report, and that two goods rows were saved. It then downloads the error workbook from the URL
 * found in the report and reads the comment written on the bad cell.
 */
package kd.imc.bdm.common.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.Test;

import kd.imc.bdm.common.util.Scenario;


public class AbstractImportPluginTest {
    @Test
    public void importsGoodRowsAndWritesTheErrorsIntoTheWorkbook() throws Exception {
        String out = new Scenario("common-excel-import.json").report;
        assertTrue(out, out.contains("\"successline\":2,\"failline\":3,\"totalline\":5"));
        assertTrue(out, out.contains("threw: kd.bos.exception.KDBizException: 导入失败，[商品编码]项缺失，请重新下载模板"));
        assertTrue(out, out.contains("== bdm_goods_info (2 rows)"));
        // The regex takes the first quoted url value in the report; group 1 is the link without
        // its quotes.
        Matcher url = Pattern.compile("\"url\":\"([^\"]+)\"").matcher(out);
        assertTrue(url.find());
        try (InputStream in = new URL(url.group(1)).openStream(); Workbook errors = WorkbookFactory.create(in)) {
            // Row 4 and cell 3 are zero-based, so this is the fifth row and fourth column. The
            // error is stored as a cell comment, not as cell text.
            assertEquals("开票组织税号格式不正确", errors.getSheetAt(0).getRow(4).getCell(3).getCellComment().getString().getString());
        }
    }
}
