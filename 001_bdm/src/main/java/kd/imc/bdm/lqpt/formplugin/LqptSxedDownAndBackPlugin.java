/*
 * Runs the dialog that asks how much of a bdm_lqpt_sxed record's quota to use for a down or back
 * operation. afterCreateNewData reads pk and operateKey from the show parameters. It prefills
 * applyquota with kysyed for down or yxzwsyed otherwise, caches that limit and sets the title to
 * match the operation. When the user clicks btnok, click checks the entered amount against the
 * cached limit. If the amount is within the limit, it returns the parameters, with applyquota and
 * isDown added, to the opener and closes.
 */
package kd.imc.bdm.lqpt.formplugin;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.EventObject;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.servicehelper.BusinessDataServiceHelper;

public class LqptSxedDownAndBackPlugin  extends AbstractFormPlugin {

    @Override
    public void registerListener(EventObject e) {
        // Only btnok is registered, so click below handles only that button.
        addClickListeners("btnok");
    }

    @Override
    public void afterCreateNewData(EventObject e) {
        Map<String,Object> customParams = this.getView().getFormShowParameter().getCustomParams();
        Object pk = customParams.get("pk");
        DynamicObject sxedObject = BusinessDataServiceHelper.loadSingle(pk, "bdm_lqpt_sxed");
        // Any other operateKey, null included, is treated as back.
        boolean isDown = "down".equals(customParams.get("operateKey"));
        BigDecimal applyquota;
        if (isDown){
            applyquota = sxedObject.getBigDecimal("kysyed");
        } else {
            applyquota = sxedObject.getBigDecimal("yxzwsyed");
        }
        // The limit is cached as a plain string rounded to 2 places (1234.565 becomes "1234.57")
        // because click needs it after the user has edited the applyquota field.
        getPageCache().put("applyquota", applyquota.setScale(2, RoundingMode.HALF_UP).toPlainString());
        this.getModel().setValue("applyquota", applyquota);
        this.getView().setFormTitle(new LocaleString(String.format(ResManager.loadKDString("授信额度%1$s", "LqptSxedDownAndBackPlugin_6", "imc-bdm-lqpt", new Object[0]), isDown ? ResManager.loadKDString("下载", "LqptSxedDownAndBackPlugin_1", "imc-bdm-lqpt", new Object[0])
                : ResManager.loadKDString("退回", "LqptSxedDownAndBackPlugin_2", "imc-bdm-lqpt", new Object[0]))));
    }

    @Override
    public void click(EventObject evt) {
        Map<String,Object> customParams = this.getView().getFormShowParameter().getCustomParams();
        boolean isDown = "down".equals(customParams.get("operateKey"));
        BigDecimal applyQuota = (BigDecimal)this.getModel().getValue("applyquota");
        // The check uses the rounded cached value, so with a limit of 10.005 cached as "10.01", an
        // input of 10.01 passes.
        BigDecimal canApplyQuota = new BigDecimal(getPageCache().get("applyquota"));
        // An amount equal to the limit passes; only a strictly greater amount shows the error and
        // keeps the dialog open.
        if (applyQuota.compareTo(canApplyQuota) > 0) {
            String title = isDown ? ResManager.loadKDString("下载", "LqptSxedDownAndBackPlugin_1", "imc-bdm-lqpt", new Object[0])
                    : ResManager.loadKDString("退回", "LqptSxedDownAndBackPlugin_2", "imc-bdm-lqpt", new Object[0]);
            getView().showErrorNotification(String.format(ResManager.loadKDString("超过可%1$s额度，剩余可%2$s额度为：%3$s", "LqptSxedDownAndBackPlugin_7",
                    "imc-bdm-lqpt", new Object[0]), title, title, canApplyQuota.setScale(2, RoundingMode.HALF_UP)));
            return;
        }
        // The same map, still holding pk and operateKey, goes back to the parent together with the
        // two added keys.
        customParams.put("applyquota", this.getModel().getValue("applyquota"));
        customParams.put("isDown", isDown);
        this.getView().returnDataToParent(customParams);
        this.getView().close();
    }
}
