/*
 * Prefills the sandbox control screen from two saved settings groups, each read as a whole map
 * through ImcConfigUtil and copied onto the plugin's data model. Text values go through setText,
 * while the two organisation references are parsed into Long ids.
 */
package kd.imc.bdm.lqpt.formplugin.control;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import kd.bos.entity.datamodel.IDataModel;
import kd.imc.bdm.common.util.ImcConfigUtil;
import kd.imc.bdm.lqpt.formplugin.LqptSandboxControlPlugin;

/**
 * 沙箱控制服务界面参数初始化
 */
public class LqptSandboxControl {

    /**
     * 用已保存的控制参数（bdm_lqpt_sandbox_control）填充界面
     */
    public void initSandBoxControlParam(LqptSandboxControlPlugin plugin) {
        Map<String, String> control = ImcConfigUtil.getValue("bdm_lqpt_sandbox_control");
        IDataModel model = plugin.getModel();
        setText(model, "control_url", control.get("control_url"));
        setText(model, "leqiid", control.get("leqiid"));
        setText(model, "leqisecret", control.get("leqisecret"));
        setText(model, "ssjswjgdm", control.get("ssjswjgdm"));
        // 接入纳税人保存的是企业主键
        if (StringUtils.isNotBlank(control.get("nsrsbh"))) {
            // Long.valueOf throws NumberFormatException on non-numeric text, which ends the fill
            // after the fields already set.
            model.setValue("nsrsbh", Long.valueOf(control.get("nsrsbh")));
        }
    }

    /**
     * 用已保存的虚拟企业参数（bdm_lqpt_sandbox_visualization）填充界面
     */
    public void initSandBoxVirtualParam(LqptSandboxControlPlugin plugin) {
        Map<String, String> visualization = ImcConfigUtil.getValue("bdm_lqpt_sandbox_visualization");
        IDataModel model = plugin.getModel();
        // Stored keys differ from screen field names, so each pair is mapped by hand; for example,
        // virtual_taxno fills xndwnsrsbh.
        setText(model, "xndwleqiid", visualization.get("virtual_leqiId"));
        setText(model, "xndwnsrsbh", visualization.get("virtual_taxno"));
        setText(model, "xndwnsrmc", visualization.get("virtual_taxname"));
        if (StringUtils.isNotBlank(visualization.get("virtual_org"))) {
            model.setValue("virtualorg", Long.valueOf(visualization.get("virtual_org")));
        }
    }

    /**
     * Skips blank values so a missing setting leaves the field as it is rather than clearing it.
     */
    private void setText(IDataModel model, String key, String value) {
        if (StringUtils.isNotBlank(value)) {
            model.setValue(key, value);
        }
    }
}
