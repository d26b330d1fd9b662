/*
 * Checks how BillVo fills its map from invoice type to quota, given a comma-separated type list, a
 * tax number and a device number, against data set up by the named scenario.
 */
package kd.imc.bdm.common.dto;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import kd.imc.bdm.common.util.Scenario;


public class BillVoTest {
    @Test
    public void invoiceTypeQuotasFromTheDeviceAndTheSplitRule() throws Exception {
        new Scenario("common-bill-quota.json");
        BillVo vo = new BillVo();
        vo.setSplitMergeCode("SPLIT-01");
        vo.setInvoiceTypes("004,007", "91440300MA5EXAMPL1", "499000000001");
        // Wrapping the map in a TreeMap sorts its keys, so the string comparison does not depend
        // on hash order.
        assertEquals("{004=5000.00, 007=1000.00}", new java.util.TreeMap<>(vo.getInvoiceTypes()).toString());
        vo.setInvoiceTypes("08xdp,10xdp", "91440300MA5EXAMPL1", "");
        // With an empty device number these types get a large fixed quota. The next call shows
        // that a device-backed type and one of these types are resolved independently within one
        // map.
        assertEquals("{08xdp=99999999999, 10xdp=99999999999}", new java.util.TreeMap<>(vo.getInvoiceTypes()).toString());
        vo.setInvoiceTypes("004,08xdp", "91440300MA5EXAMPL1", "499000000001");
        assertEquals("{004=5000.00, 08xdp=99999999999}", new java.util.TreeMap<>(vo.getInvoiceTypes()).toString());
    }
}
