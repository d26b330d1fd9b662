// Stand-in for the Cosmic class kd.bos.form.plugin.AbstractFormPlugin: the base of form plug-ins; the host (kd.bos.host.FormView) binds it to its view and fires its events.
package kd.bos.form.plugin;

import java.util.EventObject;

import kd.bos.entity.datamodel.IDataModel;
import kd.bos.form.IFormView;
import kd.bos.form.IPageCache;
import kd.bos.form.control.Control;
import kd.bos.form.control.events.BeforeItemClickEvent;
import kd.bos.form.control.events.ItemClickEvent;
import kd.bos.form.events.AfterDoOperationEventArgs;
import kd.bos.form.events.BeforeDoOperationEventArgs;
import kd.bos.form.events.ClosedCallBackEvent;

public abstract class AbstractFormPlugin implements IFormPlugin {
    private IFormView view;

    public void setView(IFormView view) {
        this.view = view;
    }

    @Override
    public IFormView getView() {
        return view;
    }

    public IDataModel getModel() {
        return view.getModel();
    }

    public IPageCache getPageCache() {
        return view.getPageCache();
    }

    public <T extends Control> T getControl(String key) {
        return view.getControl(key);
    }

    /** this plug-in hears the item clicks of these toolbars */
    public void addItemClickListeners(String... toolbarKeys) {
        view.addListener("item", this, toolbarKeys);
    }

    /** this plug-in hears the clicks of these controls */
    public void addClickListeners(String... keys) {
        view.addListener("click", this, keys);
    }

    public void registerListener(EventObject e) {
    }

    public void afterCreateNewData(EventObject e) {
    }

    public void afterBindData(EventObject e) {
    }

    public void click(EventObject evt) {
    }

    public void beforeItemClick(BeforeItemClickEvent evt) {
    }

    public void itemClick(ItemClickEvent evt) {
    }

    public void beforeDoOperation(BeforeDoOperationEventArgs args) {
    }

    public void afterDoOperation(AfterDoOperationEventArgs args) {
    }

    @Override
    public void closedCallBack(ClosedCallBackEvent e) {
    }
}
