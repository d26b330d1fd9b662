/*
 * Runs the sandbox control example once before all tests and checks its printed transcript, saved
 * settings and business rows. The transcript is split into sections headed by "== item" markers,
 * and after() picks one of them. The tests cover validation tips, control service requests,
 * virtual enterprise creation and the screen prefilled on reopening.
 */
package kd.imc.bdm.lqpt.formplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.imc.bdm.common.util.ImcConfigUtil;
import kd.imc.bdm.lqpt.Scenario;

public class LqptSandboxControlPluginTest {
    private static String out;

    @BeforeClass
    public static void run() throws Exception {
        out = Scenario.run("lqpt-sandbox-control.json");
    }

    private static String after(String item) {
        // Prefers the second "== item" header for the name, so a repeated item is read from its
        // later run; with only one header, indexOf returns -1 and the first one is used.
        int at = out.indexOf("== item \"" + item + "\"", out.indexOf("== item \"" + item + "\"") + 1);
        at = at < 0 ? out.indexOf("== item \"" + item + "\"") : at;
        // The section ends before the next "\n==" after it; without one, indexOf returns -1 and
        // substring throws.
        return out.substring(at, out.indexOf("\n==", at + 1));
    }

    @Test
    public void virtualInitCreatesTheVirtualEnterprise() {
        assertTrue(out.contains("tip: 虚拟企业组织不能为空。"));
        DynamicObject virtual = BusinessDataServiceHelper.loadSingle("bdm_enterprise_baseinfo", new QFilter("number", "=", "91440300MA5VIRTUAL").toArray());
        // The enterprise is found by its number, then its info row by an epinfo that references
        // that enterprise's primary key.
        assertEquals("1", virtual.getDynamicObject("accessepinfo").getPkValue().toString());
        DynamicObject info = BusinessDataServiceHelper.loadSingle("bdm_enterprise_info", new QFilter("epinfo", "=", virtual.getPkValue()).toArray());
        assertEquals("企业91440300MA5VIRTUAL", info.getString("nsrmc"));
        assertEquals("LQ0009", ImcConfigUtil.getValue("bdm_lqpt_sandbox_visualization", "virtual_leqiId"));
        assertTrue(out.contains("bdm_invoice_permission (1 rows)"));
    }

    @Test
    public void controlScreenIsPrefilledFromTheSavedSettings() {
        // Only the text after the last "== open" is searched, so these values must come from the
        // final reopening of the screen.
        String reopened = out.substring(out.lastIndexOf("== open"));
        assertTrue(reopened.contains("bdm_lqpt_sandbox_control.xndwnsrsbh = 91440300MA5VIRTUAL"));
        assertTrue(reopened.contains("bdm_lqpt_sandbox_control.virtualorg = {id=109"));
    }

    @Test
    public void initRequiresTheTaxOfficeCode() {
        assertTrue(out.contains("tip: 初始化税务机关代码不能为空。"));
        assertTrue(after("init").contains("success: 初始化成功"));
    }

    @Test
    public void addsCreditQuotaAboveZeroOnly() {
        assertTrue(out.contains("tip: 授信额度不能为空且应该大于0。"));
        assertTrue(out.contains("control/LQSX_SWZJ_GT4_ZJNSRSXED jrdwptbh=LQ0001 sydwptbh=LQ0001 request={\"ssjswjgDm\":\"14400000000\",\"nsrsbh\":\"91440300MA5EXAMPL1\",\"ed\":500000}"));
        // The loaded bysxed is compared as an int, so any fractional part is dropped before it is
        // matched against 600000.
        assertEquals(600000, BusinessDataServiceHelper.loadSingle(501L, "bdm_lqpt_sxed").getBigDecimal("bysxed").intValue());
    }

    @Test
    public void changesAnInvoiceStatus() {
        assertTrue(after("changestatus").contains("success: 发票入账抵扣状态变更成功"));
        assertTrue(out.contains("LQSX_SWZJ_GT4_FPRZDKZTBG jrdwptbh=LQ0001 sydwptbh=LQ0002"));
    }

    @Test
    public void changesTheEnterprise() {
        assertTrue(after("change").contains("success: 变更企业信息成功"));
        // The match is on exact JSON text, so a change in field order or number format in the
        // request breaks it.
        assertTrue(out.contains("\"qyhyxzDOList\":[{\"yxqz\":4070880000000,\"qyhyxzdm\":\"01\",\"yxqq\":1633838529000},{\"yxqz\":4070880000000,\"qyhyxzdm\":\"05\""));
    }

    @Test
    public void resetShowsTheControlServiceRefusal() {
        assertTrue(after("reset").contains("tip: 企业信息不存在，无法重置"));
    }

    @Test
    public void inputInitStoresTheSampleInvoices() {
        // Sample invoice numbers and the customs date are read back from the virtual enterprise
        // settings group under keys such as rim_fphm01 and rim_fphm81.
        assertEquals("10000001", ImcConfigUtil.getValue("bdm_lqpt_sandbox_visualization", "rim_fphm01"));
        assertEquals("26442000000000000081", ImcConfigUtil.getValue("bdm_lqpt_sandbox_visualization", "rim_fphm81"));
        assertEquals("20261112", ImcConfigUtil.getValue("bdm_lqpt_sandbox_visualization", "rim_hgjksrq"));
        assertTrue(out.contains("control/LQSX_SWZJ_GT4_SXFW_CSHSJZLGJCF jrdwptbh=LQ0001 sydwptbh=LQ0009"));
    }

    @Test
    public void setsTheTaxPeriod() {
        assertTrue(out.contains("request={\"sqbz\":\"1\",\"skssq\":\"202611\"}"));
    }

    @Test
    public void accountingInitStoresTheVouchers() {
        assertEquals("399996052900001099", ImcConfigUtil.getValue("bdm_lqpt_sandbox_visualization", "accounting_dkdjwspzh"));
        assertEquals("20261121", ImcConfigUtil.getValue("bdm_lqpt_sandbox_visualization", "accounting_hgjksrq"));
    }
}
