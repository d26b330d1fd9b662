// Stand-in for the Cosmic class kd.bos.form.IFormView: an open form as its plug-ins see it (kd.bos.host.FormView is the host's).
package kd.bos.form;

import java.util.Map;

import kd.bos.dataentity.entity.LocaleString;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.form.control.Control;
import kd.bos.form.plugin.IFormPlugin;

public interface IFormView {
    IDataModel getModel();

    IPageCache getPageCache();

    <T extends Control> T getControl(String key);

    /** kind "click" or "item": the plug-in hears these controls */
    void addListener(String kind, IFormPlugin plugin, String... keys);

    FormShowParameter getFormShowParameter();

    void showTipNotification(String text);

    void showSuccessNotification(String text);

    void showErrorNotification(String text);

    void showConfirm(String msg, String detail, MessageBoxOptions options, ConfirmTypes type, ConfirmCallBackListener listener,
            Map<Integer, String> btnNames);

    void showForm(FormShowParameter parameter);

    void returnDataToParent(Object data);

    void close();

    void openUrl(String url);

    void invokeOperation(String operateKey);

    void setFormTitle(LocaleString title);

    void setVisible(Boolean visible, String... keys);
}
