/*
 * Checks the JSON the API helper produced in the scenario report for each special business block:
 * co-buyers, the red confirm reference, status and type, lease end date, travel date and vehicle
 * total amount.
 */
package kd.imc.bdm.common.openapi.helper;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import kd.imc.bdm.common.util.Scenario;


public class AllEApiHelperTest {
    @Test
    public void convertsInvoicesWithTheirSpecialBusinessBlocks() throws Exception {
        String out = new Scenario("common-alle-api.json").report;
        assertTrue(out, out.contains("\"coBuyerItems\":[{\"cardNo\":\"440301199202020022\",\"cardType\":\"201\",\"coBuyer\":\"李四\"}]"));
        assertTrue(out, out.contains("\"govRedConfirmBillUuid\":\"GOV-UUID-0011\""));
        assertTrue(out, out.contains("\"invoiceStatus\":\"2\",\"invoiceType\":\"01\""));
        // Dates appear in two formats in the output, compact digits for the lease end and dashed
        // for the travel date, so each block keeps its own format.
        assertTrue(out, out.contains("\"endLeaseDate\":\"20271130\""));
        assertTrue(out, out.contains("\"travelDate\":\"2026-12-05\""));
        assertTrue(out, out.contains("\"vehicleTotalAmount\":360.46"));
    }
}
