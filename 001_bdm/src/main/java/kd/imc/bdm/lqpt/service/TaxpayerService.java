/*
 * Pulls a taxpayer's base and risk data from the remote platform through LqptService and writes it
 * onto stored enterprise records. It then uses those stored values to decide whether a taxpayer
 * may go on. Risk fields go onto the bdm_enterprise_baseinfo record matched by its number, and
 * base fields go onto the bdm_enterprise_info record whose epinfo reference has that number. init
 * chains the base and risk downloads with further downloads from SxedService and
 * SpbmAndSlvService. isRiskTaxPayer reads the stored records first, calls the platform only when a
 * record is missing, and then rejects any taxpayer with a risk marker or inspect status.
 */
package kd.imc.bdm.lqpt.service;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.utils.ObjectUtils;
import kd.bos.exception.ErrorCode;
import kd.bos.exception.KDBizException;
import kd.bos.exception.KDException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.imc.bdm.common.util.ImcConfigUtil;
import kd.imc.bdm.lqpt.constant.LqptErrorCode;
import kd.imc.bdm.lqpt.constant.TaxPayerConstant;
import kd.imc.bdm.lqpt.model.LqEpConfig;
import kd.imc.bdm.lqpt.model.request.base.TaxpayerBaseRequest;
import kd.imc.bdm.lqpt.model.request.base.TaxpayerRiskRequest;
import kd.imc.bdm.lqpt.model.response.LqptResponse;
import kd.imc.bdm.lqpt.model.response.base.TaxpayerBaseResponse;
import kd.imc.bdm.lqpt.model.response.base.TaxpayerBaseResponseJcxx;
import kd.imc.bdm.lqpt.model.response.base.TaxpayerBaseResponseQyhyxz;
import kd.imc.bdm.lqpt.model.response.base.TaxpayerBaseResponseXfsnsrlx;
import kd.imc.bdm.lqpt.model.response.base.TaxpayerRiskResponse;
import kd.imc.bdm.lqpt.utils.CommonUtil;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

public class TaxpayerService {
    private static Log LOGGER = LogFactory.getLog(TaxpayerService.class);

    //根据企业id获取对应的通行码和加密秘钥，发送测试请求
    public void requestTest(String currentTaxNo, Long epInfo, String lqid, String leqisecret) {
        // The secret passed in is only the default: when a positive enterprise id is given and its
        // record exists, the stored leqiid and leqisecret replace both the access number and the
        // secret.
        LqEpConfig lqEpConfig = new LqEpConfig();
        lqEpConfig.setLqSecret(leqisecret);

        // When epInfo is null or not positive, lqid serves as both jrdwptbh and sydwptbh; with a
        // positive epInfo whose record is absent, jrdwptbh stays unset.
        if (epInfo != null && epInfo > 0) {
            //根据企业id去查
            DynamicObject enterpriseInfo = QueryServiceHelper.queryOne("bdm_enterprise_baseinfo", String.join(",", "leqiid", "leqisecret"), new QFilter("id", "=", epInfo).toArray());
            if (enterpriseInfo != null) {
                lqEpConfig.setJrdwptbh(enterpriseInfo.getString("leqiid"));
                lqEpConfig.setLqSecret(enterpriseInfo.getString("leqisecret"));
            }
        } else {
            lqEpConfig.setJrdwptbh(lqid);
        }
        lqEpConfig.setSydwptbh(lqid);

        // Connection settings come from the bdm_lqpt configuration map. Blank timeout entries
        // leave the LqEpConfig defaults, and a non-numeric timeout makes Integer.parseInt throw
        // NumberFormatException before any request is sent.
        Map<String, String> map = ImcConfigUtil.getValue("bdm_lqpt");
        lqEpConfig.setBaseUrl(map.get("baseurl"));
        lqEpConfig.setProxy(map.get("proxy"));
        if (StringUtils.isNotBlank(map.get("connect_timeout"))) {
            lqEpConfig.setConnectTimeout(Integer.parseInt(map.get("connect_timeout")));
        }
        if (StringUtils.isNotBlank(map.get("socket_timeout"))) {
            lqEpConfig.setSocketTimeout(Integer.parseInt(map.get("socket_timeout")));
        }
        if (StringUtils.isNotBlank(map.get("sxcsbz"))) {
            lqEpConfig.setSxcsbz(map.get("sxcsbz"));
        }
        //测试代码如下：
        TaxpayerBaseRequest request = new TaxpayerBaseRequest();
        request.setNsrsbh(currentTaxNo);
        LqptService service = new LqptService();
        // Only the success flag of this base-info query matters; a failure becomes a KDException
        // carrying the platform's error code and description, and the returned data is never read.
        LqptResponse response = service.send(request, lqEpConfig, null);
        if (!response.success()) {
            throw new KDException((new ErrorCode(response.getErrcode(), response.getDescription())));
        }

    }

    /**
     * Risk info is fetched only when the base-info download succeeded, but the downloads after it
     * run whatever either result was.
     */
    public void init(String taxNo, String enterpriseRole) {
        // 获取基本信息，如果获取成功再进行风险信息
        boolean result = queryAndSaveBaseInfo(taxNo);
        if (result) {
            result = queryAndSaveRiskInfo(taxNo);
        }

        //查询下载授信额度，失败不影响流程
        try {
            // Failures here are logged and swallowed, unlike the queryLvFromLq and querySpbmFromLq
            // calls below, whose exceptions propagate to the caller.
            SxedService service = new SxedService();
            service.downLoadSxed(taxNo, null);
        } catch (Exception e) {
            LOGGER.error("查询下载授信额度报错" + e.getMessage(), e);
        }

        SpbmAndSlvService spbmAndSlvService = new SpbmAndSlvService();
        spbmAndSlvService.queryLvFromLq(taxNo);
        // querySpbmFromLq runs only when enterpriseRole is exactly "1"; queryLvFromLq runs for
        // every role, including a null one.
        if ("1".equals(enterpriseRole)) {
            spbmAndSlvService.querySpbmFromLq(taxNo);
        }
    }

    /**
     * Throws PARAM_EMPTY for a null or empty tax number. Returns true whenever the platform
     * answers successfully, even if saveRiskResult finds no matching record and writes nothing, so
     * true does not prove the data was stored.
     */
    public boolean queryAndSaveRiskInfo(String taxNo) {
        if (StringUtils.isEmpty(taxNo)) {
            throw new KDBizException(LqptErrorCode.PARAM_EMPTY);
        }
        TaxpayerRiskRequest request = new TaxpayerRiskRequest();
        request.setNsrsbh(taxNo);
        LqptService service = new LqptService();
        LqptResponse response = service.send(request);
        if (response.success()) {
            TaxpayerRiskResponse trr = (TaxpayerRiskResponse) response.getData();
            LOGGER.info("税号：{} 纳税人风险信息结果：{}", taxNo, trr.toString());
            saveRiskResult(taxNo, trr);
            return true;
        }
        return false;
    }

    /**
     * Same contract as queryAndSaveRiskInfo, but the response is saved onto bdm_enterprise_info
     * through saveBaseResult.
     */
    public boolean queryAndSaveBaseInfo(String taxNo) {
        if (StringUtils.isEmpty(taxNo)) {
            throw new KDBizException(LqptErrorCode.PARAM_EMPTY);
        }
        TaxpayerBaseRequest request = new TaxpayerBaseRequest();
        request.setNsrsbh(taxNo);
        LqptService service = new LqptService();
        LqptResponse response = service.send(request);
        if (response.success()) {
            TaxpayerBaseResponse tbr = (TaxpayerBaseResponse) response.getData();
            LOGGER.info("税号：{} 纳税人基本信息结果：{}", taxNo, tbr.toString());
            saveBaseResult(taxNo, tbr);
            return true;
        }
        return false;
    }

    private void saveBaseResult(String taxNo, TaxpayerBaseResponse response) {
        DynamicObject baseObject = getDynamicObject(taxNo, "bdm_enterprise_info");
        if (baseObject == null) {
            return;
        }
        //保存信息类属性
        TaxpayerBaseResponseJcxx jcxx = response.getJcxx();
        if (jcxx != null) {
            // Copies each declared field of the jcxx object onto a same-named record property
            // through its getter, built as "get" plus the name with its first letter raised: field
            // nsrztdm is read with getNsrztdm. A field with no public getter or no matching
            // property is logged and skipped, so the other fields still copy.
            Field[] fields = jcxx.getClass().getDeclaredFields();
            for (Field field : fields) {
                try {
                    Method m = jcxx.getClass().getMethod("get" + CommonUtil.toUpperFirstOne(field.getName()));
                    baseObject.set(field.getName(), m.invoke(jcxx));
                } catch (Exception e) {
                    LOGGER.info("保存纳税人基本信息出错", e);
                }
            }
        }
        //保存企业行业性质代码
        List<TaxpayerBaseResponseQyhyxz> qyhyxzGrid = response.getQyhyxzGrid();
        if (CollectionUtils.isNotEmpty(qyhyxzGrid)) {
            // Several codes are stored as one comma-joined string, e.g. codes 01 and 02 become
            // "01,02"; a null or empty list leaves the earlier stored value untouched.
            baseObject.set("qyhyxzdm", qyhyxzGrid.stream().map(TaxpayerBaseResponseQyhyxz::getQyhyxzdm).collect(Collectors.joining(",")));
        }
        //保存消费税纳税人类型代码
        List<TaxpayerBaseResponseXfsnsrlx> xfsnsrlxGrid = response.getXfsnsrlxGrid();
        if (CollectionUtils.isNotEmpty(xfsnsrlxGrid)) {
            baseObject.set("xfsnsrlxdm", xfsnsrlxGrid.stream().map(TaxpayerBaseResponseXfsnsrlx::getXfsnsrlxdm).collect(Collectors.joining(",")));
        }
        SaveServiceHelper.save(new DynamicObject[]{baseObject});
    }

    private void saveRiskResult(String taxNo, TaxpayerRiskResponse response) {
        DynamicObject riskObject = getDynamicObject(taxNo, "bdm_enterprise_baseinfo");
        if (riskObject == null) {
            return;
        }
        // The stored property fxnasrbz receives getFxnsrbz; isRiskTaxPayer reads the same fxnasrbz
        // name back, so both sides must change together.
        riskObject.set("fxnsrlx", response.getFxnsrlx());
        riskObject.set("nsrxydj", response.getNsrxydj());
        riskObject.set("nsryjjb", response.getNsryjjb());
        riskObject.set("fxnasrbz", response.getFxnsrbz());
        SaveServiceHelper.save(new DynamicObject[]{riskObject});
    }

    private DynamicObject getDynamicObject(String taxNo, String entity) {
        DynamicObject object;
        // bdm_enterprise_baseinfo is matched by its own number; any other entity, here
        // bdm_enterprise_info, is matched by the number of the enterprise it references through
        // epinfo.
        if ("bdm_enterprise_baseinfo".equals(entity)) {
            object = BusinessDataServiceHelper.loadSingle(entity, new QFilter[]{new QFilter("number", "=", taxNo)});
        } else {
            object = BusinessDataServiceHelper.loadSingle(entity, new QFilter[]{new QFilter("epinfo.number", "=", taxNo)});
        }
        return object;
    }

    public DynamicObject isRiskTaxPayer(String taxNo) {
        if (StringUtils.isEmpty(taxNo)) {
            throw new KDBizException(LqptErrorCode.PARAM_EMPTY);
        }
        //首先判断风险信息
        DynamicObject epBaseInfo = getEnterPriseBaseInfo(taxNo);
        if (epBaseInfo == null) {
            // The platform is queried only when no stored risk record exists. After a successful
            // save the record is read again, and if it is still missing the method ends at the
            // RISK_EMPTY throw at the bottom.
            boolean isSuccess = queryAndSaveRiskInfo(taxNo);
            if (!isSuccess) {
                throw new KDBizException(LqptErrorCode.RISK_EMPTY);
            }
            epBaseInfo = getEnterPriseBaseInfo(taxNo);
        }
        //如果以上请求结果都成功
        if (epBaseInfo != null) {
            String fxnsrlx = epBaseInfo.getString("fxnsrlx");
            String nsryjjb = epBaseInfo.getString("nsryjjb");
            String fxnasrbz = epBaseInfo.getString("fxnasrbz");
            //风险纳税人类型不能为01
            if (TaxPayerConstant.TYPE_I.equals(fxnsrlx)) {
                throw new KDBizException(LqptErrorCode.RISK_TAXPAYER_I);
            }
            //纳税人预警级别不能为01
            if (TaxPayerConstant.WARN_LEVEL_RED.equals(nsryjjb)) {
                throw new KDBizException(LqptErrorCode.RISK_TAXPAYER_REDLEVEL);
            }
            //风险纳税人标志不能为Y
            if (TaxPayerConstant.MARK_Y.equals(fxnasrbz)) {
                throw new KDBizException(LqptErrorCode.RISK_TAXPAYER_Y);
            }

            //判断基本信息是否存在, 查询请求后基本信息是否存在
            Object id = epBaseInfo.get("id");
            DynamicObject epInfo = getEnterPriseInfo(id);
            if (epInfo == null) {
                boolean isSuccess = queryAndSaveBaseInfo(taxNo);
                if (!isSuccess) {
                    throw new KDBizException(LqptErrorCode.BASE_EMPTY);
                }

                epInfo = getEnterPriseInfo(id);
                if (epInfo == null) {
                    throw new KDBizException(LqptErrorCode.BASE_EMPTY);
                }
            }

            // Throws only when nsrztdm equals STATUS_INSPECT; a null status or any other value
            // passes.
            String nsrztdm = epInfo.getString("nsrztdm");
            //纳税人状态代码为"09"时视为非正常
            if (!TaxPayerConstant.STATUS_NORMAL.equals(nsrztdm) && TaxPayerConstant.STATUS_INSPECT.equals(nsrztdm)) {
                throw new KDBizException(LqptErrorCode.RISK_TAXPAYER_UNNORMAL);
            }
            //没有获取到任何异常信息，那么返回企业的基本信息
            return epInfo;
        }
        throw new KDBizException(LqptErrorCode.RISK_EMPTY);
    }

    private DynamicObject getEnterPriseInfo(Object id) {
        if (ObjectUtils.isEmpty(id)) {
            return null;
        }
        // Only nsrztdm and zgswskfjdm are selected, so the object returned by isRiskTaxPayer
        // carries just these two fields.
        return QueryServiceHelper.queryOne("bdm_enterprise_info", "nsrztdm, zgswskfjdm", new QFilter[]{new QFilter("epinfo", "=", id)});
    }

    private DynamicObject getEnterPriseBaseInfo(String taxNo) {
        // Loads just the id and the three risk fields that isRiskTaxPayer checks, matched by the
        // tax number held in the record's number.
        return BusinessDataServiceHelper.loadSingleFromCache("bdm_enterprise_baseinfo", "id, fxnsrlx, nsryjjb, fxnasrbz", new QFilter[]{new QFilter("number", "=", taxNo)});
    }

}
