/*
 * Sends requests to the platform through LqptAbilityService, taking connection settings from
 * enterprise records and the bdm_lqpt configuration. The shorter send overloads resolve the config
 * from the request's nsrsbh via getLqEpConfig. The call is then run, its request and response are
 * logged, and a call log with the elapsed time is saved. Last, the platform error code is mapped
 * to a local one from bdm_lqpt_errorcode; a KDBizException becomes an LqptResponse carrying its
 * error code instead of being thrown.
 */
package kd.imc.bdm.lqpt.service;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.exception.KDBizException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.imc.bdm.common.util.DynamicObjectUtil;
import kd.imc.bdm.common.util.ImcConfigUtil;
import kd.imc.bdm.lqpt.model.LqEpConfig;
import kd.imc.bdm.lqpt.model.request.LqptRequest;
import kd.imc.bdm.lqpt.model.response.LqptResponse;
import kd.imc.bdm.lqpt.service.ability.LqptAbilityService;

public class LqptService {


    static Log log = LogFactory.getLog(LqptService.class);

    /**
     * body goes to doBusiness unchanged, and the one-argument send passes null.
     */
    public LqptResponse send(LqptRequest request, LqEpConfig config,String body) {

        try{
            LqptAbilityService service = LqptAbilityService.newInstance(request, config);

            long start = System.currentTimeMillis();
            if (log.isInfoEnabled()) {
                log.info(String.format("请求乐企能力编码:[%s], 接口编码:[%s], 参数:[%s]",service.getAbilityId() , service.getServiceId(),JSONObject.toJSONString(request)));
            }
            LqptResponse response = service.doBusiness(body);

            if (log.isInfoEnabled()) {
                log.info(String.format("请求乐企能力编码:[%s], 接口编码:[%s], 返回:[%s]",service.getAbilityId() , service.getServiceId(),JSONObject.toJSONString(response)));
            }

            // The elapsed time is measured from just before doBusiness and includes the response
            // logging.
            service.saveLog(response, System.currentTimeMillis() - start);
            // Mapping runs after saveLog has been called with the response as the platform
            // returned it.
            setCustomErrorCode(request,response);
            return response;
        }catch (KDBizException e){
            log.error("请求乐企失败{},{}",e.getErrorCode(),e.getMessage());
            return new LqptResponse(e.getErrorCode());
        }

    }

    private void setCustomErrorCode(LqptRequest request, LqptResponse response){
        try{
            // Mapping is skipped when either code is blank. The lookup key joins abilityId and
            // serviceId, so ability A1 and service S2 give A1S2, matched together with out_code
            // equal to the platform code.
            if(StringUtils.isNotBlank(response.getErrcode()) && StringUtils.isNotBlank(request.getAbilityId())){
                String serviceId = request.getAbilityId()+request.getServiceId();
                QFilter filter1 = new QFilter("interface","=",serviceId);
                QFilter filter2 = new QFilter("out_code","=",response.getErrcode());
                DynamicObject obj = QueryServiceHelper.queryOne("bdm_lqpt_errorcode","imc_code,imc_desc",new QFilter[]{filter1,filter2});
                if(obj != null){
                    String newCode = obj.getString("imc_code");
                    // An empty imc_code or imc_desc leaves that part unchanged, so the code and
                    // the description are mapped independently; any failure in the lookup is
                    // swallowed and the response is kept as it was.
                    if(StringUtils.isNotEmpty(newCode)){
                        log.info("乐企响应码转换{},原始响应码:{},转换后:{}",serviceId,response.getErrcode(),newCode);
                        response.setErrcode(newCode);
                    }
                    if(StringUtils.isNotEmpty(obj.getString("imc_desc"))){
                        response.setDescription(obj.getString("imc_desc"));
                    }
                }

            }
        }catch (Exception e){
        }
    }

    public LqptResponse send(LqptRequest request) {
        // A config with no usable enterprise record comes back empty, and send still goes ahead
        // with it.
        LqEpConfig config = getLqEpConfig(request.getNsrsbh());
        return send(request, config,null);
    }

    public LqptResponse send(LqptRequest request, String  body) {
        LqEpConfig config = getLqEpConfig(request.getNsrsbh());
        return send(request, config,body);
    }

    public LqEpConfig getLqEpConfig(String nsrsbh) {
        LqEpConfig lqEpConfig = new LqEpConfig();
        DynamicObject ep = BusinessDataServiceHelper.loadSingleFromCache("bdm_enterprise_baseinfo"
                , String.join(",", "enterpriserole","leqiid","leqisecret","accessepinfo"),new QFilter("number", "=", nsrsbh).toArray());

        // With no enterprise of that number, or a blank leqiid, the config is returned with no
        // field set, not even nsrsbh or the base URL.
        if(ep==null||StringUtils.isBlank(ep.getString("leqiid"))){
            return lqEpConfig;
        }

        lqEpConfig.setNsrsbh(nsrsbh);
        lqEpConfig.setSydwptbh(ep.getString("leqiid"));
        lqEpConfig.setLqSecret(ep.getString("leqisecret"));
        //enterpriserole=1 时，接入单位即使用单位；否则取接入企业的配置
        String enterpriserole = ep.getString("enterpriserole");
        if("1".equals(enterpriserole)){
            lqEpConfig.setJrdwptbh(lqEpConfig.getSydwptbh());
        }else{
            // Otherwise the enterprise referenced by accessepinfo supplies jrdwptbh and overrides
            // the secret. If it is not found, jrdwptbh stays unset and the enterprise's own secret
            // is kept.
            DynamicObject ep2 = BusinessDataServiceHelper.loadSingleFromCache("bdm_enterprise_baseinfo"
                    , String.join(",", "enterpriserole","leqiid","leqisecret"),new QFilter("id", "=",  DynamicObjectUtil.getDynamicObjectLongValue(ep.get("accessepinfo"))).toArray());
            if(ep2 != null){
                lqEpConfig.setJrdwptbh(ep2.getString("leqiid"));
                lqEpConfig.setLqSecret(ep2.getString("leqisecret"));
            }
        }

        // Base URL and proxy always come from this map. Timeouts and sxcsbz are set only when
        // non-blank, and a non-numeric timeout makes parseInt throw out of this method.
        Map<String,String> map = ImcConfigUtil.getValue("bdm_lqpt");
        lqEpConfig.setBaseUrl(map.get("baseurl"));
        lqEpConfig.setProxy(map.get("proxy"));
        if(!StringUtils.isBlank(map.get("connect_timeout"))){
            lqEpConfig.setConnectTimeout(Integer.parseInt(map.get("connect_timeout")));
        }
        if(!StringUtils.isBlank(map.get("socket_timeout"))){
            lqEpConfig.setSocketTimeout(Integer.parseInt(map.get("socket_timeout")));
        }
        if(!StringUtils.isBlank(map.get("sxcsbz"))){
            lqEpConfig.setSxcsbz(map.get("sxcsbz"));
        }
        return lqEpConfig;
    }
}
