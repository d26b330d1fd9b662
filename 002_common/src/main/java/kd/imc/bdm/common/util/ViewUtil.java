/*
 * Opens another form as a modal dialog from a form plug-in. It passes the custom parameters in and
 * routes the close event back to the same plug-in under the given actionId, so the plug-in can
 * tell which dialog closed.
 */
package kd.imc.bdm.common.util;

import java.util.Map;

import kd.bos.form.CloseCallBack;
import kd.bos.form.FormShowParameter;
import kd.bos.form.ShowType;
import kd.bos.form.plugin.IFormPlugin;

/**
 * 页面打开工具
 */
public class ViewUtil {

    /**
     * 以模态方式打开表单，关闭时回调插件的 closedCallBack（actionId）
     */
    public static void openDialog(IFormPlugin plugin, Map<String, Object> customParams, String formId, String actionId) {
        FormShowParameter parameter = new FormShowParameter();
        parameter.setFormId(formId);
        parameter.getOpenStyle().setShowType(ShowType.Modal);
        parameter.setCustomParams(customParams);
        parameter.setCloseCallBack(new CloseCallBack(plugin, actionId));
        plugin.getView().showForm(parameter);
    }
}
