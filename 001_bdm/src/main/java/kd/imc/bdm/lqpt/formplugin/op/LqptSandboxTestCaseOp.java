/*
 * Runs selected sandbox test cases against the remote interface configured under bdm_lqpt and
 * records the outcome on each test case. For every data entity, executeTestCase picks one items
 * row by the selectRows option variable and walks its subentryentity rows. replaceJsonVal turns
 * each stored request template into a real request by applying directives and placeholders.
 * executeRequest encrypts the request, posts it, decrypts the reply and writes a log text.
 * Sub-rows pass values to later sub-rows through cache_response, so dependent sub-rows must run
 * after the ones they read from. A successful upload-result query also updates running invoice
 * counters kept in the sandbox visualization configuration.
 */
package kd.imc.bdm.lqpt.formplugin.op;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.ImmutableSet;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.plugin.AbstractOperationServicePlugIn;
import kd.bos.entity.plugin.PreparePropertysEventArgs;
import kd.bos.entity.plugin.args.BeginOperationTransactionArgs;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.operation.DeleteServiceHelper;
import kd.imc.bdm.common.helper.ImcSaveServiceHelper;
import kd.imc.bdm.common.util.DateUtils;
import kd.imc.bdm.common.util.HttpUtil;
import kd.imc.bdm.common.util.ImcConfigUtil;
import kd.imc.bdm.common.util.RandomString;
import kd.imc.bdm.lqpt.formplugin.LqptSandboxControlPlugin;
import kd.imc.bdm.lqpt.utils.SM4Util;

import org.apache.commons.collections.CollectionUtils;
import org.apache.http.entity.StringEntity;

/**
 * 乐企沙箱执行测试用例操作
 */
public class LqptSandboxTestCaseOp extends AbstractOperationServicePlugIn {

    /**
     * Written only when executeRequest or calcLzfpsh catches an exception.
     */
    private static final Log logger = LogFactory.getLog(LqptSandboxTestCaseOp.class);


    /**
     * The data entities carry only the fields listed here, so any new field read or set below must
     * also be added to this list.
     */
    @Override
    public void onPreparePropertys(PreparePropertysEventArgs e) {
        e.getFieldKeys().add("accessepinfo");
        e.getFieldKeys().add("leqiid");
        e.getFieldKeys().add("leqisecret");
        e.getFieldKeys().add("items.abilityid");
        e.getFieldKeys().add("items.abilitytype");
        e.getFieldKeys().add("items.caseid");
        e.getFieldKeys().add("items.caseresult");
        e.getFieldKeys().add("items.caseresult_tag");
        e.getFieldKeys().add("subentryentity.methodnumber");
        e.getFieldKeys().add("subentryentity.methodename");
        e.getFieldKeys().add("subentryentity.methodreq");
        e.getFieldKeys().add("subentryentity.methodreq_tag");
        e.getFieldKeys().add("subentryentity.methodresult");
        e.getFieldKeys().add("subentryentity.methodresult_tag");
        // cache_response holds the values a sub-row pulled from its last successful response;
        // later sub-rows merge them in through the getPreResponse directive.
        e.getFieldKeys().add("subentryentity.cache_response");
    }

    /**
     * 处理最新的请求报文
     */
    @Override
    public void beginOperationTransaction(BeginOperationTransactionArgs e) {
        // Every entity in the batch uses the same selectRows and selectSubRows variables, so the
        // same row indexes are applied to each entity's own items collection.
        DynamicObject[] testCaseArr = e.getDataEntities();
        for (DynamicObject testCase : testCaseArr) {
            executeTestCase(testCase);
        }
        // 保存结果
        ImcSaveServiceHelper.save(testCaseArr);
    }

    /**
     * 执行
     *
     * @param testCase 选中的一行
     */
    private void executeTestCase(DynamicObject testCase) {
        // Truncated to the start of the day and shared by all sub-rows of this run as the base
        // date for the dateFormat directive.
        Date today = DateUtils.trunc(new Date());
        Map<String, String> variables = getOption().getVariables();
        String selectRows = variables.getOrDefault("selectRows", "");
        // With no selected row nothing is changed on this entity, not even caseresult.
        if (StringUtils.isBlank(selectRows)) {
            return;
        }
        // 选中的子用例行号
        String selectSubRows = variables.getOrDefault("selectSubRows", "");
        // 销方纳税人识别号
        String taxNo = testCase.getDynamicObject("accessepinfo").getString("number");
        // 用例分录
        DynamicObjectCollection testItems = testCase.getDynamicObjectCollection("items");
        // 选中的用例
        DynamicObject testItem = testItems.get(Integer.parseInt(selectRows));
        // 子用例的请求报文
        DynamicObjectCollection subItems = testItem.getDynamicObjectCollection("subentryentity");
        // With no sub-rows the case result is set to "empty params" and the success count below is
        // never reached.
        if (CollectionUtils.isEmpty(subItems)) {
            testItem.set("caseresult", "empty params");
            return;
        }
        // When selectSubRows is given only the sub-row whose zero-based index string equals it
        // runs; for example "1" runs just the second sub-row, and "01" matches none because the
        // test is string equality.
        for (int j = 0; j < subItems.size(); j++) {
            if (StringUtils.isNotBlank(selectSubRows) && !selectSubRows.equals(
                String.valueOf(j))) {
                continue;
            }
            DynamicObject subItem = subItems.get(j);
            // 如果上次请求已经成功，则跳过
            if ("成功".equals(subItem.getString("methodresult"))) {
                continue;
            }
            // 获取请求报文
            String methodreq_tag = subItem.getString("methodreq_tag");
            if (StringUtils.isBlank(methodreq_tag)) {
                // A sub-row without a template is marked failed, and the return leaves the
                // remaining sub-rows unrun and caseresult as it was.
                subItem.set("methodresult", "失败");
                subItem.set("methodresult_tag", "empty params");
                return;
            }
            // 解析请求报文
            JSONObject jsonObject;
            Object request;
            // A template may be an array or an object; for an array only the first element gets
            // directives and placeholders applied, but the whole array is serialized and sent.
            if (methodreq_tag.startsWith("[")) {
                JSONArray jsonArray = JSONObject.parseArray(methodreq_tag);
                jsonObject = jsonArray.getJSONObject(0);
                request = jsonArray;
            } else {
                jsonObject = JSONObject.parseObject(methodreq_tag);
                request = jsonObject;
            }
            // 请求报文里包含相关的返回参数
            JSONObject saveResponse = jsonObject.getJSONObject("saveResponse");
            // saveResponse is a directive, not request data, so it is taken out before sending and
            // used only after a successful reply.
            jsonObject.remove("saveResponse");
            // 是否使用销方的乐企ID
            boolean useAccessLeqiId = jsonObject.containsKey("useAccessLeqiId");
            jsonObject.remove("useAccessLeqiId");
            // 把这些特殊字段用数据内容替换
            replaceJsonVal(jsonObject, taxNo, today, testCase, subItems, subItem);
            // replaceJsonVal writes this message when a getPreResponse dependency has no cached
            // response; the sub-row then stays failed and no request is sent.
            if (subItem.getString("methodresult_tag").contains("对应的用例返回") && subItem.getString("methodresult_tag").contains("未获取到")) {
                continue;
            }
            // 开始测试
            StringBuilder sb = new StringBuilder();
            JSONObject responseJson = executeRequest(sb, testCase, testItem, subItem, SerializationUtils.toJsonString(request), useAccessLeqiId);
            if (responseJson != null) {
                // 测试成功，保存一下返回的数据
                if (saveResponse != null) {
                    Set<Map.Entry<String, Object>> entries = saveResponse.entrySet();
                    JSONObject paramJson = new JSONObject();
                    // Each saveResponse entry maps a cache name to a response path: a plain path
                    // reads a top-level field, while a dotted one reads one level down, so
                    // {"fphm":"data.fphm"} stores response data.fphm under "fphm"; for "a.b.c"
                    // only a and b are used.
                    for (Map.Entry<String, Object> entry : entries) {
                        String key = (String)entry.getValue();
                        if (!key.contains(".")) {
                            paramJson.put(entry.getKey(), responseJson.getString((String)entry.getValue()));
                        } else {
                            String[] split = key.split("\\.");
                            // 设置到请求参数中
                            paramJson.put(entry.getKey(), responseJson.getJSONObject(split[0]).getString(split[1]));
                        }
                    }
                    // Stored as a JSON string so a later sub-row's getPreResponse can parse it and
                    // merge it into its own request.
                    subItem.set("cache_response", paramJson.toJSONString());
                }
                subItem.set("methodresult", "成功");
            } else {
                subItem.set("methodresult", "失败");
            }
            subItem.set("methodresult_tag", sb.toString());
        }
        // 统计结果
        long successSize = subItems.stream().filter(subItem -> "成功".equals(subItem.getString("methodresult"))).count();
        if (successSize == subItems.size()) {
            testItem.set("caseresult", "成功");
        } else if (successSize != 0) {
            testItem.set("caseresult", "部分成功");
        } else {
            testItem.set("caseresult", "失败");
        }
    }

    /**
     * 处理需要进行替换的字段
     */
    private void replaceJsonVal(JSONObject jsonObject, String taxNo, Date today, DynamicObject testCase, DynamicObjectCollection subItems, DynamicObject currentSubItem) {
        // 看看这笔请求是否要求等几毫秒
        Long sleep = jsonObject.getLong("sleep");
        // An optional sleep directive waits that many milliseconds before substitution, e.g.
        // "sleep": 2000; an interrupted wait is ignored, and since the method recurses it also
        // works inside nested objects.
        if (sleep != null) {
            try {
                Thread.sleep(sleep);
            } catch (Exception e) {
                // ignore this exception
            }
        }
        // Removed whether present or not, so the directive never reaches the remote side.
        jsonObject.remove("sleep");

        // 获取沙箱的可视化配置
        Map<String, String> sandboxVisualization = ImcConfigUtil.putCache("bdm_lqpt_sandbox_visualization");
        Set<Map.Entry<String, Object>> jsonEntries = jsonObject.entrySet();
        // Replacement is by exact value: a string field whose whole value is a placeholder name is
        // overwritten, so {"xsfnsrsbh":"nsrsbh"} becomes the accessepinfo number, while a value
        // that only contains the name is left alone.
        for (Map.Entry<String, Object> jsonEntry : jsonEntries) {
            Object value = jsonEntry.getValue();
            if (value instanceof String) {
                if ("nsrsbh".equals(value)) {
                    jsonEntry.setValue(taxNo);
                } else if ("xsfmc".equals(value)) {
                    jsonEntry.setValue(testCase.getDynamicObject("accessepinfo").getString("name"));
                } else if ("ptbh".equals(value)) {
                    jsonEntry.setValue(testCase.getString("leqiid"));
                } else if ("uuid".equals(value)) {
                    // The generated value is leqiid twice followed by 32 random characters, so its
                    // length is twice the leqiid length plus 32.
                    jsonEntry.setValue(testCase.getString("leqiid") + testCase.getString("leqiid") + RandomString.nextString(32, false, false));
                } else if ("gmfmc".equals(value)) {
                    // This and the placeholders below take the value from the visualization
                    // configuration, falling back to the built-in default when the configured
                    // value is blank.
                    setReplaceVal(jsonEntry, sandboxVisualization.get("virtual_taxname"), "荷塘区有理想餐厅");
                } else if ("gmfnsrsbh".equals(value)) {
                    setReplaceVal(jsonEntry, sandboxVisualization.get("virtual_taxno"), "92430202MA4M6C8D7N");
                } else if ("rim_fpdm01".equals(value)) {
                    setReplaceVal(jsonEntry, sandboxVisualization.get("rim_fpdm01"), "9999240410");
                } else if ("rim_fphm01".equals(value)) {
                    setReplaceVal(jsonEntry, sandboxVisualization.get("rim_fphm01"), "00022081");
                } else if ("rim_kprq01".equals(value)) {
                    setReplaceVal(jsonEntry, sandboxVisualization.get("rim_kprq01"), "20240410");
                } else if ("rim_kpje01".equals(value)) {
                    setReplaceVal(jsonEntry, sandboxVisualization.get("rim_kpje01"), "7547.17");
                } else if ("rim_fpdm81".equals(value)) {
                    setReplaceVal(jsonEntry, sandboxVisualization.get("rim_fpdm81"), "9999240410");
                } else if ("rim_fphm81".equals(value)) {
                    setReplaceVal(jsonEntry, sandboxVisualization.get("rim_fphm81"), "00022081");
                } else if ("rim_kprq81".equals(value)) {
                    setReplaceVal(jsonEntry, sandboxVisualization.get("rim_kprq81"), "20240410");
                } else if ("rim_kpje81".equals(value)) {
                    setReplaceVal(jsonEntry, sandboxVisualization.get("rim_kpje81"), "7547.17");
                } else if ("rim_fpdm10".equals(value)) {
                    setReplaceVal(jsonEntry, sandboxVisualization.get("rim_fpdm10"), "9999240410");
                } else if ("rim_fphm10".equals(value)) {
                    setReplaceVal(jsonEntry, sandboxVisualization.get("rim_fphm10"), "00022081");
                } else if ("rim_kprq10".equals(value)) {
                    setReplaceVal(jsonEntry, sandboxVisualization.get("rim_kprq10"), "20240410");
                } else if ("rim_kpje10".equals(value)) {
                    setReplaceVal(jsonEntry, sandboxVisualization.get("rim_kpje10"), "7547.17");
                } else if ("rim_hgjkshm".equals(value)) {
                    setReplaceVal(jsonEntry, sandboxVisualization.get("rim_hgjkshm"), "425020211008888520-L02");
                } else if ("rim_hgjksrq".equals(value)) {
                    setReplaceVal(jsonEntry, sandboxVisualization.get("rim_hgjksrq"), "20230401");
                } else if ("rim_dkdjwspzh".equals(value)) {
                    setReplaceVal(jsonEntry, sandboxVisualization.get("rim_dkdjwspzh"), "353015220400121173");
                } else if ("rim_dkdjwsprq".equals(value)) {
                    setReplaceVal(jsonEntry, sandboxVisualization.get("rim_dkdjwsprq"), "20180606");
                } else if ("rim_dkdj_bkjnsrsbh".equals(value)) {
                    setReplaceVal(jsonEntry, sandboxVisualization.get("rim_dkdj_bkjnsrsbh"), "410105169954248");
                } else if ("sim_lzfpsl".equals(value)) {
                    setReplaceVal(jsonEntry, sandboxVisualization.get("sim_lzfpsl"), "1");
                } else if ("sim_lzfpje".equals(value)) {
                    setReplaceVal(jsonEntry, sandboxVisualization.get("sim_lzfpje"), "10.00");
                } else if ("sim_lzfpse".equals(value)) {
                    setReplaceVal(jsonEntry, sandboxVisualization.get("sim_lzfpse"), "0.13");
                } else if ("sim_hzfpsl".equals(value)) {
                    setReplaceVal(jsonEntry, sandboxVisualization.get("sim_hzfpsl"), "0");
                } else if ("sim_hzfpje".equals(value)) {
                    setReplaceVal(jsonEntry, sandboxVisualization.get("sim_hzfpje"), "0.00");
                } else if ("sim_hzfpse".equals(value)) {
                    setReplaceVal(jsonEntry, sandboxVisualization.get("sim_hzfpse"), "0.00");
                } else if ("accounting_dkdjwspzh".equals(value)) {
                    setReplaceVal(jsonEntry, sandboxVisualization.get("accounting_dkdjwspzh"), "399996052900001081");
                } else if ("accounting_dkdjwsprq".equals(value)) {
                    setReplaceVal(jsonEntry, sandboxVisualization.get("accounting_dkdjwsprq"), "20240529");
                } else if ("accounting_dkdj_bkjnsrsbh".equals(value)) {
                    setReplaceVal(jsonEntry, sandboxVisualization.get("accounting_dkdj_bkjnsrsbh"), "9145080070864475XF");
                } else if ("accounting_dkdj_kjywrsbh".equals(value)) {
                    setReplaceVal(jsonEntry, sandboxVisualization.get("accounting_dkdj_kjywrsbh"), "9145080070864475XF");
                } else if ("accounting_hgjkshm".equals(value)) {
                    setReplaceVal(jsonEntry, sandboxVisualization.get("accounting_hgjkshm"), "000024052900001261-L02");
                } else if ("accounting_hgjksrq".equals(value)) {
                    setReplaceVal(jsonEntry, sandboxVisualization.get("accounting_hgjksrq"), "20240529");
                } else if ("accounting_jkdwrnsrsbh".equals(value)) {
                    setReplaceVal(jsonEntry, sandboxVisualization.get("accounting_jkdwrnsrsbh"), "9145080070864475XF");
                }
            } else if (value instanceof JSONObject) {
                // Nested objects are processed with the same arguments, so placeholders and
                // directives work at any depth and report to the same current sub-row.
                replaceJsonVal((JSONObject) value, taxNo, today, testCase, subItems, currentSubItem);
            } else if (value instanceof JSONArray) {
                JSONArray array = (JSONArray) value;
                // Each array element is read as a JSON object and processed the same way.
                for (int i = 0; i < array.size(); i++) {
                    JSONObject itemsJSONObject = array.getJSONObject(i);
                    replaceJsonVal(itemsJSONObject, taxNo, today, testCase, subItems, currentSubItem);
                }
            }
        }

        // 是否有依赖请求
        String getPreResponse = jsonObject.getString("getPreResponse");
        // getPreResponse names another sub-row's methodnumber; the first sub-row in the same item
        // with that number supplies the cached values.
        if (StringUtils.isNotBlank(getPreResponse)) {
            DynamicObject findItem = null;
            for (DynamicObject subItem : subItems) {
                if (getPreResponse.equals(subItem.getString("methodnumber"))) {
                    findItem = subItem;
                    break;
                }
            }
            if (findItem == null) {
                // No matching sub-row: the current one is marked failed with a message that
                // executeTestCase recognises and uses to skip sending.
                currentSubItem.set("methodresult", "失败");
                currentSubItem.set("methodresult_tag", "未获取到(" + getPreResponse + ")对应的用例返回，请先执行对应用例");
            } else {
                if (StringUtils.isNotBlank(findItem.getString("cache_response"))) {
                    // Cached values are merged after placeholder substitution, so they go in as
                    // stored and replace any same-named keys already in the request.
                    jsonObject.putAll(JSONObject.parseObject(findItem.getString("cache_response")));
                    // Clearing the tag keeps an earlier run's dependency message from making
                    // executeTestCase skip this sub-row.
                    currentSubItem.set("methodresult_tag", "");
                } else {
                    // The sub-row exists but has no cached response yet, which happens until it
                    // succeeds with a saveResponse directive.
                    currentSubItem.set("methodresult", "失败");
                    currentSubItem.set("methodresult_tag", "未获取到(" + getPreResponse + "|" + findItem.getString("methodename") + ")对应的用例返回，请先执行对应用例");
                }
            }
        }
        // Removed here because the directive is not request data.
        jsonObject.remove("getPreResponse");

        // 看看是否有固定格式的日期要替换，如 'yyyy-MM-dd'
        String dateFormatStr = jsonObject.getString("dateFormat");
        // dateFormat is a JSON string mapping field names to date patterns, e.g.
        // "{\"kprq\":\"yyyyMMdd\"}" writes the formatted date into kprq; getPreMonth and
        // getAppointMonth are only honoured and removed when dateFormat is present.
        if (StringUtils.isNotBlank(dateFormatStr)) {
            boolean getPreMonth = jsonObject.containsKey("getPreMonth");
            jsonObject.remove("getPreMonth");
            boolean getAppointMonth = jsonObject.containsKey("getAppointMonth");
            jsonObject.remove("getAppointMonth");
            String date = sandboxVisualization.get("date");
            JSONObject dateFormatJson = JSONObject.parseObject(dateFormatStr);
            Set<Map.Entry<String, Object>> entries = dateFormatJson.entrySet();
            for (Map.Entry<String, Object> entry : entries) {
                Date formatDate;
                // getPreMonth wins and uses one month before today; getAppointMonth uses the
                // configured date only when it is non-blank; otherwise today is used.
                if (getPreMonth) {
                    formatDate = DateUtils.addMonth(today, -1);
                } else if (getAppointMonth && StringUtils.isNotBlank(date)) {
                    formatDate = DateUtils.handleDate(date);
                } else {
                    formatDate = today;
                }
                jsonObject.put(entry.getKey(), new SimpleDateFormat((String)entry.getValue()).format(formatDate));
            }
        }
        // The directive itself is always removed before sending.
        jsonObject.remove("dateFormat");

        // 移除掉某个字段
        String removeKey = jsonObject.getString("removeKey");
        // removeKey is a comma-separated list of keys, e.g. "a,b" removes a and b; it runs last,
        // so it can drop fields added by the cache merge or date formatting, and spaces are not
        // trimmed, so "a, b" removes " b".
        if (StringUtils.isNotBlank(removeKey)) {
            String[] split = removeKey.split(",");
            for (String s : split) {
                jsonObject.remove(s);
            }
            jsonObject.remove("removeKey");
        }
    }

    /**
     * 如果没有配置，设置默认值
     */
    private void setReplaceVal(Map.Entry<String, Object> jsonEntry, String configValue, String defaultVal) {
        // Null, empty and whitespace-only configuration values all count as blank and fall back to
        // the default.
        if (StringUtils.isBlank(configValue)) {
            jsonEntry.setValue(defaultVal);
        } else {
            jsonEntry.setValue(configValue);
        }
    }

    /**
     * For these service ids the raw reply and the successful decrypted reply are left out of the
     * log text, and a short success line is written instead.
     */
    private static final ImmutableSet<String> not_print_success_log = new ImmutableSet.Builder<String>()
        .add("CXSSFLBM", "CXJYSSFLBM", "CXHGJKSNCPHGSHLB").build();

    /**
     * 调用乐企的 http 接口
     *
     * @return 返回 null 表示失败
     */
    private JSONObject executeRequest(StringBuilder sb, DynamicObject testCase, DynamicObject testItem, DynamicObject subItem, String requestStr,
                                      boolean useAccessLeqiId) {
        // The same leqisecret encrypts the request and decrypts the reply Data, so a wrong secret
        // fails at decryption or JSON parsing and ends in the catch block.
        String leqiId = testCase.getString("leqiid");
        String leqisecret = testCase.getString("leqisecret");
        String caseId = testItem.getString("caseid");
        String serviceid = subItem.getString("methodnumber");

        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "text/plain; charset=utf-8");
        // 数据来源单位 ptbh
        headers.put("jrdwptbh", leqiId);
        // 交易的售方平台标识
        String abilityType = testItem.getString("abilitytype");
        // For abilitytype "1" without the useAccessLeqiId directive, a non-blank configured
        // virtual_leqiId is sent as sydwptbh; otherwise both headers carry the same id.
        if ("1".equals(abilityType) && !useAccessLeqiId) {
            String virtualLeqiId = ImcConfigUtil.getValue("bdm_lqpt_sandbox_visualization", "virtual_leqiId");
            if (StringUtils.isNotBlank(virtualLeqiId)) {
                leqiId = virtualLeqiId;
            }
        }
        headers.put("sydwptbh", leqiId);
        // The sxcsbz header is added only when the configuration flag is exactly "1".
        if ("1".equals(ImcConfigUtil.getValue("bdm_lqpt", "sandbox_contains_sxcsbz"))) {
            headers.put("sxcsbz", "1");
        }

        // Any Throwable inside is logged and appended to sb, and the method then returns null, so
        // the caller marks the sub-row failed.
        try {
            String abilityId = testItem.getString("abilityid");
            // abilityId 有些带了 `_1 `
            if (abilityId.contains("_")) {
                abilityId = abilityId.substring(0, abilityId.indexOf('_'));
            }
            // 业务用例编码
            if (StringUtils.isNotBlank(caseId) && !"1".equals(ImcConfigUtil.getValue("bdm_lqpt", "sandbox_ignore_ylbm"))) {
                headers.put("ylbm", caseId);
            }
            sb.append("请求头为:").append(SerializationUtils.toJsonString(headers)).append("\n");

            sb.append("开始测试... 接口名称：").append(subItem.getString("methodename")).append(",接口编码：").append(abilityId).append(",用例编码：").append(
                caseId).append("\n");
            // 乐企接口地址
            Map<String, String> map = ImcConfigUtil.getValue("bdm_lqpt");
            String leqiUrl = map.get("baseurl");

            // 对请求参数进行加密
            String content = SM4Util.encryptEcb(leqisecret, requestStr);
            StringEntity httpEntity = new StringEntity(content, "UTF-8");

            // The path is baseurl, then the trimmed abilityId, then the sub-row's methodnumber,
            // each joined by a slash.
            String reqUrl = leqiUrl + '/' + abilityId + '/' + serviceid;
            sb.append("请求乐企接口地址：").append(reqUrl).append("\n");
            sb.append("请求乐企接口原始参数：").append(requestStr).append("\n");
            sb.append("请求乐企接口加密参数：").append(content).append("\n");

            // Both timeout arguments are 30 000 ms; no query parameters are passed.
            String result = HttpUtil.doPost(reqUrl, null, headers, httpEntity, 30 * 1000, 30 * 1000);
            if (!not_print_success_log.contains(serviceid)) {
                sb.append("乐企接口响应原始结果 :").append(result).append("\n");
            }
            // The reply is a JSON envelope whose httpStatusCode field, not the transport status,
            // decides success; anything other than "200" fails the sub-row.
            JSONObject resultJson = JSONObject.parseObject(result);
            // 200 表示接口执行成功，否则表示系统抛出了异常
            String httpStatusCode = resultJson.getString("httpStatusCode");
            if (!"200".equals(httpStatusCode)) {
                sb.append("乐企接口响应http状态码为").append(httpStatusCode).append("\n");
                sb.append("结束测试...").append("\n");
                return null;
            }
            JSONObject responseBody = resultJson.getJSONObject("body");
            JSONObject Response = responseBody.getJSONObject("Response");
            // A non-empty body.Response.Error object is a failure, and its Code and Message go
            // into the log text.
            JSONObject error = Response.getJSONObject("Error");
            if (error != null && !error.isEmpty()) {
                sb.append("乐企接口响应状态码为").append(error.getString("Code")).append("响应信息为").append(error.getString("Message")).append("\n");
                sb.append("结束测试...").append("\n");
                return null;
            }
            // 解密结果
            String Data = Response.getString("Data");
            String decodeResult = SM4Util.decryptEcb(leqisecret, Data);
            JSONObject dataJsonObject = JSONObject.parseObject(decodeResult);
            String returncode = dataJsonObject.getString("returncode");
            if (!"00".equals(returncode)) {
                sb.append("乐企接口响应状态码为").append(returncode).append("\n");
                sb.append("乐企接口响应错误信息为").append(dataJsonObject.getString("returnmsg")).append("\n");
                sb.append("乐企接口响应解密结果 :").append(decodeResult).append("\n");
                sb.append("结束测试...").append("\n");
                return null;
            }
            if (!not_print_success_log.contains(serviceid)) {
                sb.append("乐企接口响应解密结果 :").append(decodeResult).append("\n");
            } else {
                sb.append("调用成功。").append("\n");
            }
            // 查询发票上传结果时，累计蓝字发票的数量、金额和税额
            if (serviceid.startsWith("CXQDFPSCJG")) {
                calcLzfpsh(testItem, dataJsonObject);
            }
            sb.append("结束测试...").append("\n\n");
            return dataJsonObject;
        } catch (Throwable e) {
            logger.error(e.getMessage(), e);
            sb.append("出错...").append(e.getMessage()).append("\n\n");
        }
        return null;
    }

    /**
     * 计算累计开票的数量等内容
     *
     * @param returnJson 返回的 json
     */
    private void calcLzfpsh(DynamicObject testItem, JSONObject returnJson) {
        try {
            // 如果返回的状态为00，需要累加蓝票的数量等信息
            JSONArray resultList = returnJson.getJSONArray("resultList");
            JSONObject invoiceResult = resultList.getJSONObject(0);
            String status = invoiceResult.getString("status");
            if (!"00".equals(status)) {
                return;
            }

            // 获取蓝票发票信息
            DynamicObjectCollection subItems = testItem.getDynamicObjectCollection("subentryentity");
            // The first sub-row in the same item whose methodnumber contains FPSC provides the
            // invoice template whose totals are added.
            DynamicObject fpscItem = null;
            for (DynamicObject subItem : subItems) {
                if (subItem.getString("methodnumber").contains("FPSC")) {
                    fpscItem = subItem;
                    break;
                }
            }
            if (fpscItem == null) {
                return;
            }
            String methodreq_tag = fpscItem.getString("methodreq_tag");
            if (StringUtils.isBlank(methodreq_tag)) {
                return;
            }
            // 只取合计金额和合计税额
            JSONObject invoice = JSONObject.parseArray(methodreq_tag).getJSONObject(0);
            String hjje = invoice.getBigDecimal("hjje").setScale(2, BigDecimal.ROUND_HALF_UP).toString();
            String hjse = invoice.getBigDecimal("hjse").setScale(2, BigDecimal.ROUND_HALF_UP).toString();
            Map<String, String> sandboxVisualization = ImcConfigUtil.putCache("bdm_lqpt_sandbox_visualization");
            String lzfpsl = sandboxVisualization.get("sim_lzfpsl");
            String lzfpje = sandboxVisualization.get("sim_lzfpje");
            String lzfpse = sandboxVisualization.get("sim_lzfpse");
            // With no stored count the counters start over at this invoice; otherwise they grow,
            // e.g. stored 2, 20.00 and 0.26 plus hjje 10.00 and hjse 0.13 give 3, 30.00 and 0.39.
            if (StringUtils.isBlank(lzfpsl)) {
                lzfpsl = "1";
                lzfpje = hjje;
                lzfpse = hjse;
            } else {
                lzfpsl = String.valueOf(Integer.parseInt(lzfpsl) + 1);
                lzfpje = new BigDecimal(lzfpje).add(new BigDecimal(hjje)).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
                lzfpse = new BigDecimal(lzfpse).add(new BigDecimal(hjse)).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
            }

            List<DynamicObject> visualizationList = new ArrayList<>(8);
            LqptSandboxControlPlugin lqptSandboxControlPlugin = new LqptSandboxControlPlugin();
            visualizationList.add(lqptSandboxControlPlugin.buildParamConfigObj("bdm_lqpt_sandbox_visualization", "sim_lzfpsl", lzfpsl));
            visualizationList.add(lqptSandboxControlPlugin.buildParamConfigObj("bdm_lqpt_sandbox_visualization", "sim_lzfpje", lzfpje));
            visualizationList.add(lqptSandboxControlPlugin.buildParamConfigObj("bdm_lqpt_sandbox_visualization", "sim_lzfpse", lzfpse));

            // 删除掉原来的配置
            DeleteServiceHelper.delete("invsm_param_configuration", new QFilter("config_type", "=", "bdm_lqpt_sandbox_visualization")
                .and("config_key", "like", "sim_lzfp%").toArray());
            //保存数据
            ImcSaveServiceHelper.save(visualizationList);
        } catch (Exception e) {
            // Failures here are only logged; the calling request still counts as successful.
            logger.error(e.getMessage(), e);
        }
    }

}
