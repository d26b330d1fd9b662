/*
 * Fills the method entry rows of sandbox request records from the JSON stored in their request_tag
 * field once the form has bound its data. It loads every bdm_lqpt_sandbox_req record with all of
 * its properties. For each record whose items entry has no rows, it adds one row per element of
 * the request_tag array and then saves the loaded records. Records that already have rows are left
 * as they are.
 */
package kd.imc.bdm.lqpt.formplugin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.EventObject;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.orm.query.QCP;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.imc.bdm.common.helper.ImcSaveServiceHelper;
import kd.imc.bdm.common.util.PropertieUtil;

public class LqptSandboxReqFormPlugin extends AbstractFormPlugin {

    @Override
    public void afterBindData(EventObject e) {
        try {
            //根据request_tag初始化空的方法分录
            DynamicObject[] sandBoxReq = BusinessDataServiceHelper.load("bdm_lqpt_sandbox_req",
                    PropertieUtil.getAllPropertiesSplitByComma("bdm_lqpt_sandbox_req", true),
                    new QFilter("1", QCP.equals, 1).toArray());
            for (DynamicObject sandBox : sandBoxReq) {
                String request_tag = sandBox.getString("request_tag");
                JSONArray requestArr = JSONArray.parseArray(request_tag);
                DynamicObjectCollection items = sandBox.getDynamicObjectCollection("items");
                // Only records with no entry rows are filled, so binding the form again does not
                // add duplicate rows.
                if (items.size() <= 0) {
                    for (int i = 0; i < requestArr.size(); i++) {
                        DynamicObject item = items.addNew();
                        // seq is 1-based, so array index 0 becomes row 1.
                        item.set("seq", i + 1);
                        Object obj = requestArr.get(i);
                        // Example: the element {"serviceid":"a","desc":"b","x":1} gives
                        // methodnumber "a", methodename "b" and methodreq_tag as the
                        // pretty-printed {"x":1}.
                        if (obj instanceof JSONObject) {
                            JSONObject json = (JSONObject)obj;
                            item.set("methodnumber", json.getString("serviceid"));
                            item.set("methodename", json.getString("desc"));
                            // serviceid and desc are removed before serializing so that they
                            // appear only in their own columns and not in methodreq_tag.
                            json.remove("serviceid");
                            json.remove("desc");
                            item.set("methodreq_tag", JSON.toJSONString(json, true));
                        } else {
                            // Any element that is not an object is cast to an array; only its
                            // first object supplies the number and name, but the whole array is
                            // stored, minus those two keys in that first object.
                            JSONArray array = (JSONArray)obj;
                            JSONObject json = array.getJSONObject(0);
                            item.set("methodnumber", json.getString("serviceid"));
                            item.set("methodename", json.getString("desc"));
                            json.remove("serviceid");
                            json.remove("desc");
                            item.set("methodreq_tag", JSON.toJSONString(array, true));
                        }
                    }
                    // Saving stores the new entry rows instead of only showing them on the form.
                    ImcSaveServiceHelper.save(sandBoxReq);
                }
            }
        } catch (Exception ex) {

        }
    }

}
