/*
 * Handles the confirm button of the oil stock operation dialog. It reads the requested action from
 * the "operate" custom parameter set by the list that opened it, takes the tax number and, for
 * download and send-back, the goods code and quantity from the form fields, and passes them to
 * OilService. The dialog closes after each confirm click, which fires the opener's close callback.
 */
package kd.imc.bdm.lqpt.formplugin;

import java.math.BigDecimal;
import java.util.EventObject;
import java.util.Objects;

import kd.bos.form.FormShowParameter;
import kd.bos.form.control.Control;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.imc.bdm.lqpt.service.OilService;

/**
 * 油品库存操作表单
 */
public class LqptOilStockOperatePlugin extends AbstractFormPlugin {
	
    @Override
    public void afterCreateNewData(EventObject e) {
        super.afterCreateNewData(e);
    }

    @Override
    public void registerListener(EventObject e) {
        // Only btnok is registered, so click never sees any other control.
        this.addClickListeners("btnok");
    }

    @Override
    public void click(EventObject evt) {
        Control control = (Control) evt.getSource();
        if ("btnok".equals(control.getKey())) {
        	FormShowParameter formShowParameter = this.getView().getFormShowParameter();
            // This is null when the dialog is opened without the parameter; then no branch matches
            // and the dialog simply closes.
            String operate = (String)formShowParameter.getCustomParam("operate");
            if (Objects.equals(operate, "query")) {
            	// 查询库存
            	OilService service = new OilService();
            	String taxNo = (String) this.getModel().getValue("nsrsbh");
            	service.queryStockFromLq(taxNo);
            	this.getView().close();
            } else if (Objects.equals(operate, "download")) {
            	// 下载库存
            	OilService service = new OilService();
            	String taxNo = (String) this.getModel().getValue("nsrsbh");
            	String spbm = (String) this.getModel().getValue("spbm");
            	// The cast requires the sl field to hold a BigDecimal; any other value type throws
            	// ClassCastException before the service is called.
            	BigDecimal sl = (BigDecimal) this.getModel().getValue("sl");
            	service.downloadStock(taxNo, spbm, sl);
            } else if (Objects.equals(operate, "sendback")) {
            	// 库存退回
            	OilService service = new OilService();
            	String taxNo = (String) this.getModel().getValue("nsrsbh");
            	String spbm = (String) this.getModel().getValue("spbm");
            	BigDecimal sl = (BigDecimal) this.getModel().getValue("sl");
            	service.senBackStock(taxNo, spbm, sl);
            }
            // This close runs for every action, including an unrecognized one.
            this.getView().close();
        }
    }
}
