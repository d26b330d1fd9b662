/*
 * Drives a remote sandbox control service from a form and stores some of its answers as
 * configuration rows. beforeItemClick lets a toolbar click through only when config flag
 * bdm_lqpt/sxcsbz is "1". itemClick then sends the item key to one handler. Most handlers copy
 * form fields into a JSONObject with checkStringParams, rename keys to the service's spelling, and
 * call requestSandbox. requestSandbox encrypts the body with leqisecret, posts it to control_url
 * plus a service id, and returns the decrypted Data object. Several handlers then rewrite
 * invsm_param_configuration rows: they clear the ImcConfigUtil cache for the config type, delete
 * the old rows by key prefix, and save the new ones.
 */
package kd.imc.bdm.lqpt.formplugin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.common.base.Splitter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.EventObject;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.exception.KDBizException;
import kd.bos.form.control.events.BeforeItemClickEvent;
import kd.bos.form.control.events.ItemClickEvent;
import kd.bos.form.field.FieldEdit;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.operation.DeleteServiceHelper;
import kd.imc.bdm.common.helper.ImcSaveServiceHelper;
import kd.imc.bdm.common.util.DateUtils;
import kd.imc.bdm.common.util.DynamicObjectUtil;
import kd.imc.bdm.common.util.HttpUtil;
import kd.imc.bdm.common.util.ImcConfigUtil;
import kd.imc.bdm.common.util.InputPermissionUtils;
import kd.imc.bdm.lqpt.formplugin.control.LqptSandboxControl;
import kd.imc.bdm.lqpt.service.SxedService;
import kd.imc.bdm.lqpt.service.TaxpayerService;
import kd.imc.bdm.lqpt.utils.SM4Util;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.http.entity.StringEntity;

/**
 * Holds no state except the logger; every value it uses comes from the form model or from stored
 * configuration.
 */
public class LqptSandboxControlPlugin extends AbstractFormPlugin {

    /**
     * Records the headers, the plain and the encrypted request, and the raw and the decrypted
     * response of each sandbox call.
     */
    private static final Log logger = LogFactory.getLog(LqptSandboxControlPlugin.class);

    /**
     * Each new-data event builds a fresh LqptSandboxControl and hands it this plugin; the control
     * parameters are set up before the virtual ones.
     */
    @Override
    public void afterCreateNewData(EventObject e) {
        LqptSandboxControl lqptSandboxControl = new LqptSandboxControl();
        // 初始化参数
        lqptSandboxControl.initSandBoxControlParam(this);
        lqptSandboxControl.initSandBoxVirtualParam(this);

    }

    @Override
    public void registerListener(EventObject e) {
        // Only items in these eight toolbar containers reach beforeItemClick and itemClick below.
        addItemClickListeners("advcontoolbarap5",
                "advcontoolbarap",
                "advcontoolbarap4",
                "advcontoolbarap1",
                "advcontoolbarap2",
                "advcontoolbarap6",
                "advcontoolbarap3",
                "advcontoolbarap7");
    }

    @Override
    public void beforeItemClick(BeforeItemClickEvent evt) {
        // Read on every click rather than once, so a config change takes effect without reopening
        // the form.
        String sxcsbz = ImcConfigUtil.getValue("bdm_lqpt", "sxcsbz");
        // Any value other than the exact string "1", including null or blank, cancels the click,
        // so itemClick never runs for it.
        if (!"1".equals(sxcsbz)) {
            this.getView().showTipNotification("未配置沙箱测试标识，请配置后再进行调用控制服务");
            evt.setCancel(true);
        }
    }

    @Override
    public void itemClick(ItemClickEvent evt) {
        super.itemClick(evt);
        // Each handler throws before it shows its success notification, so a failed step shows
        // only the tip. Records a handler saved before the failure stay saved.
        try {
            switch (evt.getItemKey()){
                case "virtualinit" : this.virtualEnterpriseInit(); break;
                case "init" : this.init(); break;
                case "addsxed" : this.addSxed(); break;
                case "changestatus" : this.changeInvoiceStatus(); break;
                case "change" : this.changeEnterprise(); break;
                case "reset" : this.resetEnterprise(); break;
                case "input_init" : this.cshcjbm(); break;
                case "taxperiodset": this.taxperiodSet(); break;
                case "accountinginit": this.accountingInit(); break;
                default:break;
            }
        } catch (Exception e) {
            // Validation errors and the KDBizException rethrown by requestSandbox both end here
            // and show only their message text.
            this.getView().showTipNotification(e.getMessage());
        }
    }

    /**
     * Takes the tax number and authority code from the separate nsrsbh_init and ssjswjgdm_init
     * fields. The selected nsrsbh must still be set, because createRequestJson reads its number.
     */
    private void init() {
        this.checkParams(false);
        // The nsrsbh and ssjswjgDm values put here are overwritten just below. They serve only as
        // the starting object.
        JSONObject requestJson = createRequestJson();
        this.checkStringParams(requestJson, "nsrsbh_init");
        // Copies the init field under the service key and then drops the form key, so the body
        // ends with exactly nsrsbh and ssjswjgDm.
        requestJson.put("nsrsbh", requestJson.getString("nsrsbh_init"));
        requestJson.remove("nsrsbh_init");
        this.checkStringParams(requestJson, "ssjswjgdm_init");
        requestJson.put("ssjswjgDm", requestJson.getString("ssjswjgdm_init"));
        requestJson.remove("ssjswjgdm_init");
        // The init tax number must exist as a bdm_enterprise_baseinfo with issuechannel "2".
        // Otherwise getLeqiIdByTaxNo throws before any request is sent.
        this.requestSandbox(requestJson, "LQSX_SWZJ_GT4_QYXXCSH", this.getLeqiIdByTaxNo(requestJson.getString("nsrsbh")));
        this.getView().showSuccessNotification("初始化成功");
    }

    /**
     * Sends the tax period as six characters, a four-digit year followed by a two-digit month,
     * together with the required sqbz field.
     */
    private void taxperiodSet() {
        JSONObject json = new JSONObject();
        Date skssq = (Date) this.getModel().getValue("skssq");
        if (skssq == null) {
            throw new KDBizException("税款所属期 不能为空");
        }
        json.put("skssq", DateUtils.format(skssq, "yyyyMM"));
        this.checkStringParams(json, "sqbz");
        // An empty unit id makes requestSandbox use the form's leqiid for both unit headers.
        this.requestSandbox(json, "LQSX_SWZJ_GT4_SXFW_SZSKSSQ", "");
        this.getView().showSuccessNotification("税款所属期设置成功");
    }

    /**
     * All three tax numbers are optional; a blank one is sent as an empty string. Only the first
     * entry of each returned list is stored.
     */
    private void accountingInit() {
        JSONObject requestJson = new JSONObject();
        this.checkStringParams(requestJson, "kjywrsbh", false);
        this.checkStringParams(requestJson, "bkjnsrsbh", false);
        this.checkStringParams(requestJson, "jkdwrnsrsbh", false);
        JSONObject jsonObject = this.requestSandbox(requestJson, "LQSX_SWZJ_GT4_SXFW_RZXXCSH", "");

        List<DynamicObject> visualizationList = new ArrayList<>(8);
        // 代扣代缴完税凭证
        JSONArray dkdjList = jsonObject.getJSONArray("dkdjwspzList");
        if (dkdjList != null && dkdjList.size() != 0) {
            logger.info("代扣代缴完税凭证：" + dkdjList.toJSONString());
            JSONObject dkdj = dkdjList.getJSONObject(0);
            visualizationList.add(this.buildParamConfigObj("bdm_lqpt_sandbox_visualization", "accounting_dkdjwspzh", dkdj.getString("dkdjwspzh")));
            // tfrq is read as a date and stored as yyyyMMdd text, eight digits.
            visualizationList.add(this.buildParamConfigObj("bdm_lqpt_sandbox_visualization", "accounting_dkdjwsprq", DateUtils.format(dkdj.getDate("tfrq"), "yyyyMMdd")));
            visualizationList.add(this.buildParamConfigObj("bdm_lqpt_sandbox_visualization", "accounting_dkdj_kjywrsbh", dkdj.getString("kjywrsbh")));
            visualizationList.add(this.buildParamConfigObj("bdm_lqpt_sandbox_visualization", "accounting_dkdj_bkjnsrsbh", dkdj.getString("bkjnsrsbh")));
        }
        // 海关缴款书
        JSONArray hgjksList = jsonObject.getJSONArray("hgjksList");
        if (hgjksList != null && hgjksList.size() != 0) {
            logger.info("海关缴款书：" + hgjksList.toJSONString());
            JSONObject hgjks = hgjksList.getJSONObject(0);
            visualizationList.add(this.buildParamConfigObj("bdm_lqpt_sandbox_visualization", "accounting_jkdwrnsrsbh", hgjks.getString("jkdwrnsrsbh")));
            visualizationList.add(this.buildParamConfigObj("bdm_lqpt_sandbox_visualization", "accounting_hgjkshm", hgjks.getString("hgjkshm")));
            visualizationList.add(this.buildParamConfigObj("bdm_lqpt_sandbox_visualization", "accounting_hgjksrq", DateUtils.format(hgjks.getDate("tfrq"), "yyyyMMdd")));
        }
        // Only rows whose key starts with accounting_ are replaced. virtual_ and rim_ rows under
        // the same config type survive. If neither list came back, the old accounting_ rows are
        // still deleted and nothing new is saved.
        ImcConfigUtil.removeCache("bdm_lqpt_sandbox_visualization");
        DeleteServiceHelper.delete("invsm_param_configuration", new QFilter("config_type", "=", "bdm_lqpt_sandbox_visualization").and("config_key", "like", "accounting_%").toArray());
        ImcSaveServiceHelper.save(visualizationList);
        this.getView().showSuccessNotification("入账信息初始化成功");
    }

    /**
     * Shared by changeEnterprise and resetEnterprise. The required taxno field is renamed to
     * nsrsbh, and ssjswjgdm is read straight from the model, so a blank one gives its own message.
     */
    private JSONObject createEnterpriseJson() {
        JSONObject json = new JSONObject();
        this.checkStringParams(json, "taxno");
        json.put("nsrsbh", json.getString("taxno"));
        json.remove("taxno");
        String ssjswjgdm = (String) this.getModel().getValue("ssjswjgdm");
        if (StringUtils.isBlank(ssjswjgdm)) {
            throw new KDBizException("省市级税务机关代码不能为空");
        }
        json.put("ssjswjgDm", ssjswjgdm);
        return json;
    }

    /**
     * Builds the enterprise-change body on top of createEnterpriseJson. Every renamed key must
     * first be put by checkStringParams, because the rename reads it back.
     */
    private void changeEnterprise() {
        JSONObject requestJson = this.createEnterpriseJson();
        this.checkStringParams(requestJson, "fxnsrlx");
        this.checkStringParams(requestJson, "xydj");
        this.checkStringParams(requestJson, "ckqyfldm");
        // remove returns the old value, so putting it under the new key renames in one step:
        // ckqyfldm becomes ckqyflDm.
        requestJson.put("ckqyflDm", requestJson.remove("ckqyfldm"));
        this.checkStringParams(requestJson, "zfjglxdm");
        requestJson.put("zfjglxDm", requestJson.remove("zfjglxdm"));
        this.checkStringParams(requestJson, "nsrztdm");
        requestJson.put("nsrztDm", requestJson.remove("nsrztdm"));
        // Optional comma list. For example " A, ,B " splits, trims and drops empties to A and B,
        // giving two list items. A blank field, or one holding only commas, sends no qyhyxzDOList
        // at all.
        String qyhyxzdms = (String) this.getModel().getValue("qyhyxzdms");
        if (StringUtils.isNotBlank(qyhyxzdms)) {
            List<String> qyhyxzdmList = Splitter.on(",").trimResults().omitEmptyStrings().splitToList(qyhyxzdms);
            if (CollectionUtils.isNotEmpty(qyhyxzdmList)) {
                JSONArray jsonArray = new JSONArray();
                JSONObject itemJson;
                for (String qyhyxzdm : qyhyxzdmList) {
                    itemJson = new JSONObject();
                    itemJson.put("qyhyxzdm", qyhyxzdm);
                    // Every item gets the same two fixed millisecond values as yxqq and yxqz;
                    // nothing on the form changes them.
                    itemJson.put("yxqq", 1633838529000L);
                    itemJson.put("yxqz", 4070880000000L);
                    jsonArray.add(itemJson);
                }
                requestJson.put("qyhyxzDOList", jsonArray);
            }
        }

        // These four fields are optional, so blanks go out as empty strings rather than being left
        // out.
        this.checkStringParams(requestJson, "nsryjjb", false);
        this.checkStringParams(requestJson, "fxnsrbz", false);
        this.checkStringParams(requestJson, "nsrlx", false);
        this.checkStringParams(requestJson, "hydm", false);
        requestJson.put("hyDm", requestJson.remove("hydm"));
        // The unit id header comes from the enterprise whose number equals taxno, not from the
        // selected nsrsbh.
        this.requestSandbox(requestJson, "LQSX_SWZJ_GT4_GXQYXX", this.getLeqiIdByTaxNo(requestJson.getString("nsrsbh")));
        this.getView().showSuccessNotification("变更企业信息成功");
    }

    /**
     * Sends only nsrsbh and ssjswjgDm to the reset service.
     */
    private void resetEnterprise() {
        JSONObject requestJson = this.createEnterpriseJson();
        this.requestSandbox(requestJson, "LQSX_SWZJ_GT4_CZQYXX", this.getLeqiIdByTaxNo(requestJson.getString("nsrsbh")));
        this.getView().showSuccessNotification("重置成功");
    }

    /**
     * The field must hold a String or a DynamicObject. A DynamicObject, such as the nsrsbh
     * base-data field, is stored as its primary key text. A blank result adds no row, so after the
     * full delete in virtualEnterpriseInit that key has no stored value.
     */
    private void createParamConfigObj(List<DynamicObject> list, String configKey) {
        Object value = this.getModel().getValue(configKey);
        String str;
        if (value instanceof DynamicObject) {
            str = ((DynamicObject) value).getPkValue().toString();
        } else {
            str = (String) value;
        }
        if (StringUtils.isBlank(str)) {
            return;
        }
        list.add(this.buildParamConfigObj("bdm_lqpt_sandbox_control", configKey, str));
    }

    /**
     * Returns a new, unsaved invsm_param_configuration object; the caller saves it, usually in a
     * batch after deleting the old rows.
     */
    public DynamicObject buildParamConfigObj(String configType, String configKey, String value) {
        DynamicObject object = BusinessDataServiceHelper.newDynamicObject("invsm_param_configuration");
        object.set("config_type", configType);
        object.set("config_key", configKey);
        object.set("config_value", value);
        return object;
    }

    /**
     * nsrsbh must already be non-null, which checkParams ensures. ssjswjgDm is copied as it is and
     * may be null when checkParams(false) was used.
     */
    private JSONObject createRequestJson() {
        JSONObject json = new JSONObject();
        DynamicObject nsrsbhObj = (DynamicObject) this.getModel().getValue("nsrsbh");
        json.put("nsrsbh", nsrsbhObj.getString("number"));
        json.put("ssjswjgDm", this.getModel().getValue("ssjswjgdm"));
        return json;
    }

    /**
     * Passing true also requires ssjswjgdm. Handlers that take the authority code from another
     * field pass false.
     */
    private void checkParams(boolean checkSsjswjgdm) {
        DynamicObject nsrsbhObj = (DynamicObject) this.getModel().getValue("nsrsbh");
        if (nsrsbhObj == null) {
            throw new KDBizException("接入纳税人识别号不能为空。");
        }
        if (checkSsjswjgdm) {
            String ssjswJgdm = (String) this.getModel().getValue("ssjswjgdm");
            if (StringUtils.isBlank(ssjswJgdm)) {
                throw new KDBizException("省市级税务机关代码不能为空。");
            }
        }
    }

    private void checkStringParams(JSONObject json, String key) {
        this.checkStringParams(json, key, true);
    }

    /**
     * The JSON key is the same as the form field key, which is why callers rename keys afterwards.
     * The field must hold a String.
     */
    private void checkStringParams(JSONObject json, String key, boolean isMustInput) {
        String val = (String) this.getModel().getValue(key);
        if (StringUtils.isBlank(val)) {
            if (isMustInput) {
                // The error text is built from the control's localized display name, so the
                // message follows the field's label rather than its key.
                FieldEdit control = (FieldEdit) this.getControl(key);
                throw new KDBizException(control.getProperty().getDisplayName().getLocaleValue() + "不能为空。");
            } else {
                // An optional blank field still puts the key with an empty value, so the service
                // always receives it.
                json.put(key, "");
            }
        } else {
            json.put(key, val);
        }
    }

    /**
     * Sets up the virtual unit end to end. It queries it through the service and shows it on the
     * form. It then updates the accessing enterprise, adds or updates the virtual enterprise, and
     * links the chosen organization to it. Last, it rewrites the virtual_ and control
     * configuration rows. Each save happens right away, so a later failure keeps the earlier ones.
     */
    private void virtualEnterpriseInit() {
        // 检查接入单位纳税人识别号和税务机关代码
        this.checkParams(true);
        DynamicObject virtualorg = (DynamicObject) this.getModel().getValue("virtualorg");
        if (virtualorg == null) {
            throw new KDBizException("虚拟企业组织不能为空。");
        }
        // The form's leqiid is used as both unit headers here. The body holds only the selected
        // tax number and authority code.
        JSONObject resJson = this.requestSandbox(this.createRequestJson(), "LQSX_SWZJ_GT4_CXXNQYXX", (String) this.getModel().getValue("leqiid"));
        JSONArray lqxndwxxArr = resJson.getJSONArray("lqxndwxx");
        // Only the first virtual unit in the response is used; the response has to hold at least
        // one.
        JSONObject lqxndwxx = lqxndwxxArr.getJSONObject(0);
        String xndwLeqiId = lqxndwxx.getString("xndwLqdwid");
        String xndwNsrmc = lqxndwxx.getString("xndwNsrmc");
        String xndwNsrsbh = lqxndwxx.getString("xndwNsrsbh");

        // 回填虚拟单位信息到界面
        this.getModel().setValue("xndwleqiid", xndwLeqiId);
        this.getModel().setValue("xndwnsrsbh", xndwNsrsbh);
        this.getModel().setValue("xndwnsrmc", xndwNsrmc);
        DynamicObject nsrsbhObj = (DynamicObject) this.getModel().getValue("nsrsbh");
        // The first lookup fetches only the id by number. The full object is then loaded by
        // primary key so it can be changed and saved.
        DynamicObject epBaseInfo = BusinessDataServiceHelper.loadSingle("bdm_enterprise_baseinfo", "id", new QFilter("number", "=", nsrsbhObj.getString("number")).toArray());
        if (epBaseInfo == null) {
            throw new KDBizException("未查询到企业信息");
        }
        epBaseInfo = BusinessDataServiceHelper.loadSingle(epBaseInfo.getPkValue(), "bdm_enterprise_baseinfo");
        // 企业主体
        epBaseInfo.set("enterpriserole", "1");
        // leqiid and leqisecret entered on the form are copied onto the accessing enterprise.
        epBaseInfo.set("leqiid", this.getModel().getValue("leqiid"));
        epBaseInfo.set("leqisecret", this.getModel().getValue("leqisecret"));
        epBaseInfo.set("issuechannel", "2");
        ImcSaveServiceHelper.save(epBaseInfo);
        // 初始化纳税人信息
        TaxpayerService taxpayerService = new TaxpayerService();
        // Any failure of taxpayer initialization is discarded, so the virtual setup goes on
        // regardless.
        try {
            taxpayerService.init(nsrsbhObj.getString("number"), "1");
        } catch (Exception ignored) {

        }

        // 虚拟企业组织
        DynamicObject org = BusinessDataServiceHelper.loadSingle(DynamicObjectUtil.getDynamicObjectLongValue(this.getModel().getValue("virtualorg")), "bdm_org");
        // Adds or updates by tax number: an existing virtual enterprise with this number is
        // reloaded in full and overwritten; otherwise a new one is created.
        DynamicObject virtualEnterPrise = BusinessDataServiceHelper.loadSingle("bdm_enterprise_baseinfo", "id", new QFilter("number", "=", xndwNsrsbh).toArray());
        if (virtualEnterPrise == null) {
            virtualEnterPrise = BusinessDataServiceHelper.newDynamicObject("bdm_enterprise_baseinfo");
        } else {
            virtualEnterPrise = BusinessDataServiceHelper.loadSingle(virtualEnterPrise.getPkValue(), "bdm_enterprise_baseinfo");
        }
        virtualEnterPrise.set("name", xndwNsrmc);
        virtualEnterPrise.set("number", xndwNsrsbh);
        virtualEnterPrise.set("org", org);
        virtualEnterPrise.set("org", org);
        Date now = new Date();
        virtualEnterPrise.set("createtime", now);
        virtualEnterPrise.set("modifytime", now);
        virtualEnterPrise.set("authtype", "5");
        virtualEnterPrise.set("isvoucher", "2");
        virtualEnterPrise.set("issuechannel", "2");
        virtualEnterPrise.set("leqiid", lqxndwxx.getString("xndwLqdwid"));
        virtualEnterPrise.set("enterpriserole", "2");
        // Links the virtual enterprise to the accessing enterprise by primary key.
        virtualEnterPrise.set("accessepinfo", epBaseInfo.getPkValue());
        ImcSaveServiceHelper.save(virtualEnterPrise);
        // 添加一条虚拟组织记录
        DynamicObject epInfo = BusinessDataServiceHelper.newDynamicObject("bdm_enterprise_info");
        epInfo.set("epinfo", virtualEnterPrise.getPkValue());
        ImcSaveServiceHelper.save(epInfo);
        try {
            taxpayerService.init(xndwNsrsbh, "2");
        } catch (Exception ignored) {

        }
        // 更新组织表
        org.set("epinfo", virtualEnterPrise.getPkValue());
        org.set("enterprisemainorg", "1");
        ImcSaveServiceHelper.save(org);
        InputPermissionUtils.savePermission(DynamicObjectUtil.getDynamicObjectLongValue(org.getPkValue()));

        // 存入虚拟企业参数
        List<DynamicObject> visualizationList = new ArrayList<>(8);
        // These four virtual_ keys are the ones cshcjbm later reads back, virtual_leqiId in
        // particular.
        visualizationList.add(this.buildParamConfigObj("bdm_lqpt_sandbox_visualization", "virtual_leqiId", xndwLeqiId));
        visualizationList.add(this.buildParamConfigObj("bdm_lqpt_sandbox_visualization", "virtual_taxno", xndwNsrsbh));
        visualizationList.add(this.buildParamConfigObj("bdm_lqpt_sandbox_visualization", "virtual_taxname", xndwNsrmc));
        visualizationList.add(this.buildParamConfigObj("bdm_lqpt_sandbox_visualization", "virtual_org", org.getPkValue().toString()));
        ImcConfigUtil.removeCache("bdm_lqpt_sandbox_visualization");
        DeleteServiceHelper.delete("invsm_param_configuration", new QFilter("config_type", "=", "bdm_lqpt_sandbox_visualization").and("config_key", "like", "virtual_%").toArray());
        ImcSaveServiceHelper.save(visualizationList);
        // 存入控制参数
        List<DynamicObject> list = new ArrayList<>(8);
        this.createParamConfigObj(list, "control_url");
        this.createParamConfigObj(list, "leqiid");
        this.createParamConfigObj(list, "leqisecret");
        this.createParamConfigObj(list, "nsrsbh");
        this.createParamConfigObj(list, "ssjswjgdm");
        ImcConfigUtil.removeCache("bdm_lqpt_sandbox_control");
        // Unlike the prefix deletes, this removes every bdm_lqpt_sandbox_control row. Only the
        // five fields below are written back, and blank ones are skipped.
        DeleteServiceHelper.delete("invsm_param_configuration", new QFilter("config_type", "=", "bdm_lqpt_sandbox_control").toArray());
        ImcSaveServiceHelper.save(list);
        this.getView().showSuccessNotification("初始化成功");
    }

    /**
     * ed must be a positive amount; null, zero or a negative value throws. The body uses the
     * selected nsrsbh, but the unit id header comes from the xsfnsrsbh field.
     */
    private void addSxed() {
        this.checkParams(true);
        JSONObject requestJson = this.createRequestJson();
        BigDecimal ed = (BigDecimal) this.getModel().getValue("ed");
        if (ed != null && ed.compareTo(BigDecimal.ZERO) > 0) {
            requestJson.put("ed", ed);
            this.requestSandbox(requestJson, "LQSX_SWZJ_GT4_ZJNSRSXED", this.getLeqiIdByTaxNo((String) this.getModel().getValue("xsfnsrsbh")));
            // The success notification is shown before the local refresh. Any error from the
            // refresh is discarded, so the notification stands.
            this.getView().showSuccessNotification("增加授信额度成功");
            try {
                // 查询并更新授信信息
                SxedService sxedService = new SxedService();
                DynamicObject nsrsbhObj = (DynamicObject) this.getModel().getValue("nsrsbh");
                String taxNo = nsrsbhObj.getString("number");
                // The stored credit-limit record is queried and refreshed only when one already
                // exists for this tax number.
                DynamicObject sxed = sxedService.getDynamicObject(taxNo);
                if (sxed != null) {
                    sxedService.querySxed(taxNo, sxed);
                    sxedService.afterQuerySxed(taxNo, sxed);
                }
            } catch (Exception ignored) {

            }
        } else {
            throw new KDBizException("授信额度不能为空且应该大于0。");
        }
    }

    /**
     * Finds the enterprise by number among those with issuechannel "2", the value
     * virtualEnterpriseInit saves. The stored leqiid may be blank; requestSandbox then falls back
     * to the form's leqiid.
     */
    private String getLeqiIdByTaxNo(String xsfnsrsbh) {
        if (StringUtils.isBlank(xsfnsrsbh)) {
            throw new KDBizException("税号不能为空。");
        }
        DynamicObject ep = BusinessDataServiceHelper.loadSingleFromCache("bdm_enterprise_baseinfo",
                String.join(",", "enterpriserole", "leqiid", "leqisecret", "accessepinfo"),
                new QFilter("issuechannel", "=", "2").and("number", "=", xsfnsrsbh).toArray());
        if (ep == null) {
            throw new KDBizException("税号在系统中不存在或未配置乐企。");
        }
        return ep.getString("leqiid");
    }

    /**
     * The seller number comes from the selected nsrsbh. The unit id header comes from the buyer
     * number gmfnsrsbh, which must exist as a configured enterprise.
     */
    private void changeInvoiceStatus() {
        this.checkParams(false);
        JSONObject json = new JSONObject();
        DynamicObject nsrsbhObj = (DynamicObject) this.getModel().getValue("nsrsbh");
        json.put("xsfnsrsbh", nsrsbhObj.getString("number"));
        this.checkStringParams(json, "gmfnsrsbh");
        this.checkStringParams(json, "fphm");
        // The two status codes are sent as fprzztDm and fpdkztDm, each required with its own
        // message.
        String fprzztDm = (String) this.getModel().getValue("fprzztdm");
        if (StringUtils.isBlank(fprzztDm)) {
            throw new KDBizException("发票入账状态不能为空。");
        }
        json.put("fprzztDm", fprzztDm);
        String fpdkztdm = (String) this.getModel().getValue("fpdkztdm");
        if (StringUtils.isBlank(fpdkztdm)) {
            throw new KDBizException("发票抵扣状态不能为空。");
        }
        json.put("fpdkztDm", fpdkztdm);
        this.requestSandbox(json, "LQSX_SWZJ_GT4_FPRZDKZTBG", this.getLeqiIdByTaxNo(json.getString("gmfnsrsbh")));
        this.getView().showSuccessNotification("发票入账抵扣状态变更成功");
    }

    private void cshcjbm() {
        JSONObject json = new JSONObject();
        this.checkStringParams(json, "cshcjbm");
        // Reads the virtual unit id that virtualEnterpriseInit stored under virtual_leqiId. If
        // that stored value is blank, requestSandbox uses the form's leqiid instead.
        String virtualLeqiId = ImcConfigUtil.getValue("bdm_lqpt_sandbox_visualization", "virtual_leqiId");
        JSONObject jsonObject = this.requestSandbox(json, "LQSX_SWZJ_GT4_SXFW_YPSJCSH", virtualLeqiId);
        List<DynamicObject> visualizationList = new ArrayList<>(8);
        // 发票
        JSONArray fpList = jsonObject.getJSONArray("fplist");
        if (fpList != null && fpList.size() > 0) {
            // Keeps only the first invoice of each type 01, 81 and 10. For types 01,01,81,10 the
            // first 01 is stored, the second is skipped, then 81 and 10 are stored and the loop
            // stops.
            boolean find01 = false;
            boolean find81 = false;
            boolean find10 = false;
            JSONObject fp;
            for (int i = 0; i < fpList.size(); i++) {
                fp = fpList.getJSONObject(i);
                logger.info("发票对象：" + fp.toJSONString());
                if ("01".equals(fp.getString("fplx"))) {
                    if (find01) {
                        continue;
                    }
                    visualizationList.add(this.buildParamConfigObj("bdm_lqpt_sandbox_visualization", "rim_fpdm01", fp.getString("zzfpDm")));
                    visualizationList.add(this.buildParamConfigObj("bdm_lqpt_sandbox_visualization", "rim_fphm01", fp.getString("zzfphm")));
                    visualizationList.add(this.buildParamConfigObj("bdm_lqpt_sandbox_visualization", "rim_kprq01", DateUtils.format(fp.getDate("kprq"), "yyyyMMdd")));
                    visualizationList.add(this.buildParamConfigObj("bdm_lqpt_sandbox_visualization", "rim_kpje01", fp.getString("je")));
                    find01 = true;
                } else if ("81".equals(fp.getString("fplx"))) {
                    if (find81) {
                        continue;
                    }
                    visualizationList.add(this.buildParamConfigObj("bdm_lqpt_sandbox_visualization", "rim_fpdm81", fp.getString("zzfpDm")));
                    // For type 81 the number is read from fphm, while types 01 and 10 read zzfphm.
                    visualizationList.add(this.buildParamConfigObj("bdm_lqpt_sandbox_visualization", "rim_fphm81", fp.getString("fphm")));
                    visualizationList.add(this.buildParamConfigObj("bdm_lqpt_sandbox_visualization", "rim_kprq81", DateUtils.format(fp.getDate("kprq"), "yyyyMMdd")));
                    visualizationList.add(this.buildParamConfigObj("bdm_lqpt_sandbox_visualization", "rim_kpje81", fp.getString("je")));
                    find81 = true;
                } else if ("10".equals(fp.getString("fplx"))) {
                    if (find10) {
                        continue;
                    }
                    visualizationList.add(this.buildParamConfigObj("bdm_lqpt_sandbox_visualization", "rim_fpdm10", fp.getString("zzfpDm")));
                    visualizationList.add(this.buildParamConfigObj("bdm_lqpt_sandbox_visualization", "rim_fphm10", fp.getString("zzfphm")));
                    visualizationList.add(this.buildParamConfigObj("bdm_lqpt_sandbox_visualization", "rim_kprq10", DateUtils.format(fp.getDate("kprq"), "yyyyMMdd")));
                    visualizationList.add(this.buildParamConfigObj("bdm_lqpt_sandbox_visualization", "rim_kpje10", fp.getString("je")));
                    find10 = true;
                }
                // This check is reached only by entries that were not skipped, and it stops the
                // loop once all three types are found.
                if (find01 && find81 && find10) {
                    break;
                }
            }
        }
        // The lower-case list keys dkdjlist and hgjkslist differ from those read in
        // accountingInit. Again only the first entry of each is stored.
        JSONArray dkdjList = jsonObject.getJSONArray("dkdjlist");
        if (dkdjList != null && dkdjList.size() != 0) {
            logger.info("代扣代缴完税凭证：" + dkdjList.toJSONString());
            JSONObject dkdj = dkdjList.getJSONObject(0);
            visualizationList.add(this.buildParamConfigObj("bdm_lqpt_sandbox_visualization", "rim_dkdjwspzh", dkdj.getString("dkdjwspzh")));
            visualizationList.add(this.buildParamConfigObj("bdm_lqpt_sandbox_visualization", "rim_dkdjwsprq", DateUtils.format(dkdj.getDate("tfrq"), "yyyyMMdd")));
            visualizationList.add(this.buildParamConfigObj("bdm_lqpt_sandbox_visualization", "rim_dkdj_bkjnsrsbh", dkdj.getString("bkjnsrsbh")));
        }
        // 海关缴款书
        JSONArray hgjksList = jsonObject.getJSONArray("hgjkslist");
        if (hgjksList != null && hgjksList.size() != 0) {
            logger.info("海关缴款书：" + hgjksList.toJSONString());
            JSONObject hgjks = hgjksList.getJSONObject(0);
            visualizationList.add(this.buildParamConfigObj("bdm_lqpt_sandbox_visualization", "rim_hgjkshm", hgjks.getString("hgjkshm")));
            visualizationList.add(this.buildParamConfigObj("bdm_lqpt_sandbox_visualization", "rim_hgjksrq", DateUtils.format(hgjks.getDate("tfrq"), "yyyyMMdd")));
        }
        ImcConfigUtil.removeCache("bdm_lqpt_sandbox_visualization");
        // Only rim_ rows are replaced, so the virtual_ and accounting_ rows stay.
        DeleteServiceHelper.delete("invsm_param_configuration", new QFilter("config_type", "=", "bdm_lqpt_sandbox_visualization").and("config_key", "like", "rim_%").toArray());
        ImcSaveServiceHelper.save(visualizationList);
        // Sent only after the rim_ rows are saved, with an empty body to the same virtual unit. If
        // it fails, the saved rows remain and only the error tip shows.
        this.requestSandbox(new JSONObject(), "LQSX_SWZJ_GT4_SXFW_CSHSJZLGJCF", virtualLeqiId);
        this.getView().showSuccessNotification("初始化成功");
    }

    /**
     * Rejects a blank control_url, leqiid or leqisecret before anything is sent. leqiid is always
     * the jrdwptbh header; sydwptbh is sydwLeqiId, or leqiid when that is blank.
     */
    private JSONObject requestSandbox(JSONObject requestJson, String serviceid, String sydwLeqiId) {
        // 构建请求头
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type",	"text/plain; charset=utf-8");
        String controlUrl = (String) this.getModel().getValue("control_url");
        if (StringUtils.isBlank(controlUrl)) {
            throw new KDBizException("控制服务地址不能为空。");
        }
        String leqiId = (String) this.getModel().getValue("leqiid");
        if (StringUtils.isBlank(leqiId)) {
            throw new KDBizException("接入单位乐企id不能为空。");
        }
        String leqiSecret = (String) this.getModel().getValue("leqisecret");
        if (StringUtils.isBlank(leqiSecret)) {
            throw new KDBizException("接入单位乐企密钥不能为空。");
        }
        headers.put("jrdwptbh", leqiId);
        if (StringUtils.isNotBlank(sydwLeqiId)) {
            headers.put("sydwptbh", sydwLeqiId);
        } else {
            headers.put("sydwptbh", leqiId);
        }
        headers.put("sxcsbz", "1");
        logger.info(String.format("请求头为:%s", SerializationUtils.toJsonString(headers)));
        try {
            String requestStr = requestJson.toJSONString();
            logger.info("请求乐企接口原始参数：" + requestStr);
            // The body is encrypted with leqisecret as key and sent as text. The same key decrypts
            // the Data field of the reply below.
            String content = SM4Util.encryptEcb(leqiSecret, requestStr);
            logger.info("请求乐企接口加密参数：" + content);
            StringEntity httpEntity = new StringEntity(content, "UTF-8");
            // The URL is control_url, a slash, and the service id. A control_url that already ends
            // in a slash therefore yields a double slash.
            String result = HttpUtil.doPost(controlUrl + '/' + serviceid, null, headers, httpEntity, 15000, 15000);
            logger.info("乐企接口响应原始结果 :" + result);
            JSONObject resultJson = JSONObject.parseObject(result);
            String httpStatusCode = resultJson.getString("httpStatusCode");
            // The reply is checked in three layers. httpStatusCode must be "200", otherwise body
            // is the message. A non-empty Response.Error gives its Message. Finally the decrypted
            // returncode must be "00", otherwise returnmsg is the message.
            if (!"200".equals(httpStatusCode)) {
                throw new KDBizException(resultJson.getString("body"));
            }
            JSONObject responseBody = resultJson.getJSONObject("body");
            JSONObject Response = responseBody.getJSONObject("Response");
            JSONObject error = Response.getJSONObject("Error");
            if (error != null && !error.isEmpty()) {
                throw new KDBizException(error.getString("Message"));
            }
            String Data = Response.getString("Data");
            String decodeResult = SM4Util.decryptEcb(leqiSecret, Data);
            JSONObject dataJsonObject = JSONObject.parseObject(decodeResult);
            String returncode = dataJsonObject.getString("returncode");
            logger.info("乐企接口响应解密结果 :" + decodeResult);
            if (!"00".equals(returncode)) {
                throw new KDBizException(dataJsonObject.getString("returnmsg"));
            }
            return dataJsonObject;
        } catch (Exception e) {
            throw new KDBizException(e.getMessage());
        }
    }
}
