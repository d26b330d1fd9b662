/*
 * Runs the common-material-match scenario and checks its printed report, where each call's
 * arguments are followed by what it returned or threw: matches by material code, material type and
 * expense item, a result of 12, and the refusal when goods name and code are both empty.
 */
package kd.imc.bdm.common.util;

import static org.junit.Assert.assertTrue;

import org.junit.Test;


public class MaterialInfoUtilTest {
    @Test
    public void matchesGoodsOfTheOrgByMaterialTypeAndExpenseItem() throws Exception {
        String out = new Scenario("common-material-match.json").report;
        assertTrue(out, out.contains("[\"M001\",\"钢管\"]\n   returned: [{id=501, number=G1"));
        assertTrue(out, out.contains("[null,\"五金\"]\n   returned: [{id=504, number=G4"));
        assertTrue(out, out.contains("[\"EX01\",\"差旅费\"]\n   returned: [{id=503, number=G3"));
        assertTrue(out, out.contains("returned: 12\n"));
        assertTrue(out, out.contains("threw: kd.bos.exception.KDBizException: 商品名称和编码不能同时为空"));
    }
}
