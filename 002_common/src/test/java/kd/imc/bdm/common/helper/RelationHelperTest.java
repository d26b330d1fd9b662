/*
 * Loads invoices set up by the relation scenario and checks which bill relations RelationHelper
 * finds for blue, red and matched invoices. It also checks that a relation whose target is gone
 * yields no invoices.
 */
package kd.imc.bdm.common.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import kd.imc.bdm.common.util.Scenario;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.imc.bdm.common.dto.InvoiceMatchVo;

public class RelationHelperTest {

    /**
     * Shorthand for loading one sim_vatinvoice by id.
     */
    private static DynamicObject invoice(long id) {
        return BusinessDataServiceHelper.loadSingle(id, "sim_vatinvoice");
    }

    @Test
    public void findsTheBillsOfBlueRedAndMatchedInvoices() throws Exception {
        new Scenario("bill-relations.json");
        // The array length is read directly, so the helper must return an array and never null,
        // even when nothing is found.
        assertEquals(3, RelationHelper.getRelationByInvoice(invoice(3001L)).length);
        // 数电红票经红字确认单、专票红票经红字信息表找单据
        assertEquals("sim_red_confirm_bill", RelationHelper.getRelationByInvoice(invoice(3002L))[0].getString("ttable"));
        assertEquals("sim_red_info", RelationHelper.getRelationByInvoice(invoice(3003L))[0].getString("ttable"));
        // An invoice without any relation yields an empty array, not an error.
        assertEquals(0, RelationHelper.getRelationByInvoice(invoice(3005L)).length);
        InvoiceMatchVo matchVo = RelationHelper.getInvoiceMatchVo(invoice(3004L));
        assertTrue(matchVo.isFromRedMatchBill());
        // For a matched invoice, the result carries the red bills as records, and their bill
        // number is read from the first one.
        assertEquals("KP-1303", matchVo.getRedBills().get(0).getString("billno"));
        // 关系指向已不存在的红字信息表时没有发票
        DynamicObject[] lost = {BusinessDataServiceHelper.loadSingle(76L, "sim_bill_inv_relation")};
        assertEquals(0, RelationHelper.getInvoicesByRelations(lost, 1001L).size());
    }
}
