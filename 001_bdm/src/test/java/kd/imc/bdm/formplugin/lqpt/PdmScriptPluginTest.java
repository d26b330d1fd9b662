/*
 * Runs the lqpt-pdm-tool example once and checks what it printed: the indented entity tree and its
 * search tip, generated table and column comments, field constants, and an exported data
 * dictionary workbook fetched from the printed address.
 */
package kd.imc.bdm.formplugin.lqpt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.URL;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.BeforeClass;
import org.junit.Test;

import kd.imc.bdm.lqpt.Scenario;

public class PdmScriptPluginTest {
    private static String out;

    @BeforeClass
    public static void run() throws Exception {
        out = Scenario.run("lqpt-pdm-tool.json");
    }

    @Test
    public void buildsTheEntityTreeAndSearchesIt() {
        assertTrue(out.contains("        bdmlqpt lqpt\n          bdm_lqpt_errorcode bdm_lqpt_errorcode_乐企错误码转换"));
        assertTrue(out.contains("tree treeviewap focused bdm_lqpt_sxed bdm_lqpt_sxed_授信额度"));
        assertTrue(out.contains("tip: 请输入编码或名称后按回车键"));
    }

    @Test
    public void writesColumnComments() {
        assertTrue(out.contains("comment on table t_bdm_lqpt_sxed is '授信额度';"));
        assertTrue(out.contains("comment on column t_bdm_enterprise_baseinfo.fleqiid is '乐企平台编号';"));
    }

    @Test
    public void writesFieldConstants() {
        assertTrue(out.contains("/***乐企平台编号   fleqiid***/\npublic static final String LEQIID = \"leqiid\";"));
    }

    @Test
    public void exportsTheDataDictionaryWorkbook() throws Exception {
        // The address runs from just after "opened url " (11 characters) through the end of
        // ".xlsx" (5 characters), so it keeps the extension; both markers must be present in the
        // output.
        String url = out.substring(out.indexOf("opened url ") + 11, out.indexOf(".xlsx") + 5);
        try (InputStream in = new URL(url).openStream(); XSSFWorkbook wb = new XSSFWorkbook(in)) {
            Sheet bdm = wb.getSheet("bdm");
            assertEquals("数据库表", bdm.getRow(0).getCell(0).getStringCellValue());
            assertTrue(wb.getSheet("invsm").getLastRowNum() > 0);
            boolean combo = false;
            // Row 0 is the header, so the scan starts at row 1. It passes when any column-4 cell
            // holds the combo text, and null cells are checked before reading.
            for (int i = 1; i <= bdm.getLastRowNum(); i++) {
                combo |= bdm.getRow(i).getCell(4) != null && bdm.getRow(i).getCell(4).getStringCellValue().contains("1-直连单位");
            }
            assertTrue(combo);
        }
    }
}
