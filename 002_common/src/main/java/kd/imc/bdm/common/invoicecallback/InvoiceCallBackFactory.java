/*
 * Holds one shared instance of each invoice callback service, built once when the class loads, and
 * hands that list to callers that choose an implementation for a callback log. Callers receive the
 * same list object, not a copy, so any change made to it is seen by every later caller.
 */
package kd.imc.bdm.common.invoicecallback;

import java.util.ArrayList;
import java.util.List;

import kd.imc.bdm.common.invoicecallback.impl.BlankItemsCallBackServiceImpl;
import kd.imc.bdm.common.invoicecallback.impl.CqomsCallBackServiceImpl;
import kd.imc.bdm.common.invoicecallback.impl.FiBotpCallBackServiceImpl;
import kd.imc.bdm.common.invoicecallback.impl.FiInvoiceCallBackServiceImpl;
import kd.imc.bdm.common.invoicecallback.impl.InvoiceAllCallbackServiceImpl;
import kd.imc.bdm.common.invoicecallback.impl.InvoiceCallBackServiceImpl;
import kd.imc.bdm.common.invoicecallback.impl.InvoiceEVehicleCallBackServiceImpl;
import kd.imc.bdm.common.invoicecallback.impl.InvoiceFillInCallBackServiceImpl;
import kd.imc.bdm.common.invoicecallback.impl.OcposInvoiceCallBackServiceImpl;
import kd.imc.bdm.common.invoicecallback.impl.ProjectCloudCallBackServiceImpl;

public class InvoiceCallBackFactory {

    /**
     * 回调服务列表
     */
    private static List<IInvoiceCallBackService> services = new ArrayList<>(9);

    static {
        // The list keeps this insertion order for anyone who iterates over it, so moving a line
        // changes the order in which services are met.
        services.add(new InvoiceCallBackServiceImpl());
        services.add(new InvoiceAllCallbackServiceImpl());
        services.add(new InvoiceFillInCallBackServiceImpl());
        services.add(new OcposInvoiceCallBackServiceImpl());
        services.add(new FiInvoiceCallBackServiceImpl());
        services.add(new FiBotpCallBackServiceImpl());
        services.add(new CqomsCallBackServiceImpl());
        services.add(new ProjectCloudCallBackServiceImpl());
        services.add(new BlankItemsCallBackServiceImpl());
        services.add(new InvoiceEVehicleCallBackServiceImpl());
    }

    /**
     * Returns the static list itself, already filled by the static block.
     */
    public static List<IInvoiceCallBackService> getService() {
        return services;
    }
}
