/*
 * Static registry that maps API id strings to InvoiceCollectAware handlers. Implementations add
 * themselves through register, and callers fetch them with getInvokeHandler.
 */
package kd.imc.bdm.lqpt.service.collect;

import java.util.HashMap;
import java.util.Map;

import kd.bos.util.StringUtils;

public class InvoiceCollectFactory {
    private static Map<String, InvoiceCollectAware> map = new HashMap<String, InvoiceCollectAware>();

    public static void register(String api_id, InvoiceCollectAware invoiceCollectAware) {
        if (StringUtils.isEmpty(api_id) && null == invoiceCollectAware) {
            return;
        }
        // A second registration under the same id replaces the first.
        map.put(api_id, invoiceCollectAware);
    }

    /**
     * Returns null when no handler has been registered for the id.
     */
    public static InvoiceCollectAware getInvokeHandler(String api_id) {
        return map.get(api_id);
    }
}
