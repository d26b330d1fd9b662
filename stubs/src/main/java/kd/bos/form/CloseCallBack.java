// Stand-in for the Cosmic class kd.bos.form.CloseCallBack: the plug-in and action id told when an opened form closes.
package kd.bos.form;

import kd.bos.form.plugin.IFormPlugin;

public class CloseCallBack {
    private final IFormPlugin plugin;
    private final String actionId;

    public CloseCallBack(IFormPlugin plugin, String actionId) {
        this.plugin = plugin;
        this.actionId = actionId;
    }

    public IFormPlugin getPlugin() {
        return plugin;
    }

    public String getActionId() {
        return actionId;
    }
}
