// Stand-in for the Cosmic class kd.bos.form.plugin.IFormPlugin: what a form plug-in is to the platform (callbacks, dialogs).
package kd.bos.form.plugin;

import kd.bos.form.IFormView;
import kd.bos.form.events.ClosedCallBackEvent;

public interface IFormPlugin {
    IFormView getView();

    void closedCallBack(ClosedCallBackEvent e);
}
