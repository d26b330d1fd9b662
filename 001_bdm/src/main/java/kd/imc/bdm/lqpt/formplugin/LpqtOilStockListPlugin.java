/*
 * Drives the oil stock list: any toolbar click opens the stock operation form as a modal dialog
 * and passes the clicked item key to it as its "operate" parameter. When that dialog closes, the
 * list drops its row selection and reloads, so stock changes made in the dialog show up at once.
 */
package kd.imc.bdm.lqpt.formplugin;

import java.util.EventObject;
import java.util.HashMap;
import java.util.Map;

import kd.bos.form.CloseCallBack;
import kd.bos.form.FormShowParameter;
import kd.bos.form.ShowType;
import kd.bos.form.control.events.ItemClickEvent;
import kd.bos.form.events.ClosedCallBackEvent;
import kd.bos.list.BillList;
import kd.bos.list.plugin.AbstractListPlugin;

/**
 * 油品库存列表
 */
public class LpqtOilStockListPlugin extends AbstractListPlugin {
	
    @Override
    public void registerListener(EventObject e) {
    	super.registerListener(e);
    }

    @Override
    public void itemClick(ItemClickEvent evt) {
		// The same form serves every toolbar button; the item key alone tells the dialog whether
		// to query, download or send back.
		FormShowParameter showParameter = new FormShowParameter();
        Map<String, Object> customParams = new HashMap<>(8);
        customParams.put("operate", evt.getItemKey());
		showParameter.setCustomParams(customParams);
		showParameter.setFormId("bdm_lqpt_oil_stock_oper");
		showParameter.getOpenStyle().setShowType(ShowType.Modal);
		// The item key is also used as the callback id, although closedCallBack does not check it.
		CloseCallBack closeCallBack = new CloseCallBack(this, evt.getItemKey());
		showParameter.setCloseCallBack(closeCallBack);
		// 打开一次弹窗
		getView().showForm(showParameter);
	}
    
    @Override
    public void closedCallBack(ClosedCallBackEvent closedCallBackEvent) {
    	// 关闭弹窗之后清除选择行,刷新列表
    	BillList billlist = getControl("billlistap");
		// Runs for every closed dialog, whatever the action was or whether it succeeded.
		billlist.clearSelection();
		billlist.refresh();
    }
    
}
