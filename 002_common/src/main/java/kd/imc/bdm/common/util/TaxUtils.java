/*
 * Loads organisation records (bdm_org), follows their epinfo link to enterprise base info and its
 * bdm_enterprise_info detail, and turns the results into SaleInfo seller data or yes/no
 * qualification checks. Most paths find an org by id, number or tax number and then read epinfo
 * from it. Seller data is built in warpSaleInfoData, which also requires an authorised
 * invoice-issuing permission and parses the bound device list. Address, bank and payee come from
 * separate setting records keyed by the seller tax number. Several entry points read the current
 * org or user from RequestContext. Missing orgs or bindings mostly raise KDBizException, while the
 * qualification checks return false.
 */
package kd.imc.bdm.common.util;

import com.google.common.collect.Sets;

import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.exception.KDBizException;
import kd.bos.orm.query.QFilter;
import kd.bos.orm.util.StringUtils;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.imc.bdm.common.constant.EnterpriseQualificationEnum;
import kd.imc.bdm.common.constant.PermissionEnum;
import kd.imc.bdm.common.constant.ShowTipsConstant;
import kd.imc.bdm.common.dto.SaleAddrAndPayeeDTO;
import kd.imc.bdm.common.helper.EquipmentHelper;
import kd.imc.bdm.common.model.SaleInfo;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 税务信息获取工具
 */
public class TaxUtils {

    private static final Log logger = LogFactory.getLog(TaxUtils.class);

    /**
     * Qualification codes treated as tobacco marks by isTobaccoMark: tobacco production and
     * tobacco wholesale.
     */
    private static final Set<String> tobaccoMarkSet = Sets.newHashSet(EnterpriseQualificationEnum.TOBACCO_PRODUCE.getCode(),
            EnterpriseQualificationEnum.TOBACCO_WHOLESALE.getCode());
    /**
     * The four qualification codes that isOilEnterprise accepts: oil wholesale, oil storage, crude
     * oil storage and crude oil sale.
     */
    private static final Set<String> OIL_TYPES = Sets.newHashSet(EnterpriseQualificationEnum.OIL_WHOLESALE.getCode(),
            EnterpriseQualificationEnum.OIL_STORAGE.getCode(), EnterpriseQualificationEnum.CRUDE_OIL_STORAGE.getCode(),
            EnterpriseQualificationEnum.CRUDE_OIL_SALE.getCode());


    /**
     * Loads the org by primary id; the private helper throws ORG_NOT_IMPORT instead of returning
     * null.
     */
    public static DynamicObject getOrgDynamicObject(Long orgId) {
        QFilter qFilter = new QFilter("id", "=", orgId);
        return getOrgDynamicObject(qFilter);
    }

    /**
     * Same as the id lookup but matches the org's number field.
     */
    public static DynamicObject getOrgDynamicObjectByOrgNumber(String orgNumber) {
        QFilter qFilter = new QFilter("number", "=", orgNumber);
        return getOrgDynamicObject(qFilter);
    }


    /**
     * 根据税号获取组织
     *
     * @param taxNo
     * @return
     */
    public static DynamicObject getOrgDynamicObjectByTaxNo(String taxNo) {
        // Several orgs can share one tax number, so the filter keeps only the one flagged as the
        // enterprise main org.
        QFilter filter = new QFilter("epinfo.number", "=", taxNo);
        filter.and("enterprisemainorg", "=", "1");
        // Uses the cached loader, unlike the id and number lookups, and has its own "not linked"
        // message.
        DynamicObject orgDynamicObject = BusinessDataServiceHelper.loadSingleFromCache("bdm_org",
                PropertieUtil.getAllPropertiesSplitByComma("bdm_org"),
                filter.toArray());
        if (orgDynamicObject == null) {
            throw new KDBizException(ResManager.loadKDString("税号未关联组织", "TaxUtils_0", "imc-bdm-common", new Object[0]));
        }
        return orgDynamicObject;
    }

    /**
     * Loads every bdm_org property, so callers can read any field of the result; never returns
     * null.
     */
    private static DynamicObject getOrgDynamicObject(QFilter qFilter) {
        DynamicObject obj = BusinessDataServiceHelper.loadSingle("bdm_org",
                PropertieUtil.getAllPropertiesSplitByComma("bdm_org"),
                qFilter.toArray());
        if (obj == null) {
            throw new KDBizException(ShowTipsConstant.ORG_NOT_IMPORT);
        }
        return obj;
    }

    /**
     * 企业信息，与组织绑定的企业税务信息
     *
     * @param orgId
     * @return
     */
    public static DynamicObject getEpInfoByOrg(Long orgId) {
        DynamicObject orgObj = getOrgDynamicObject(orgId);
        return getEpInfoByOrg(orgObj);
    }

    /**
     * 获取组织税务相关信息
     *
     * @param orgObj
     * @return
     */
    public static DynamicObject getEpInfoByOrg(DynamicObject orgObj) {
        // epinfo is only the base info reference; the full tax detail lives in a separate
        // bdm_enterprise_info record whose epinfo field points back to it. Returns null when the
        // org has no binding or no detail record.
        DynamicObject epBaseInfo = orgObj.getDynamicObject("epinfo");
        if (epBaseInfo != null) {
            // First query fetches just the id, then the full record is loaded by primary key.
            DynamicObject epInfo = BusinessDataServiceHelper.loadSingle("bdm_enterprise_info", "id",
                    new QFilter("epinfo", "=", epBaseInfo.getPkValue()).toArray());
            if (epInfo != null) {
                return BusinessDataServiceHelper.loadSingle(epInfo.getPkValue(), "bdm_enterprise_info");
            }
        }
        return null;
    }


    /**
     * 销方信息
     *
     * @return
     */
    public static SaleInfo getSaleInfoByOrg(Long orgId) {
        // Called outside the try, so a missing org surfaces as ORG_NOT_IMPORT rather than being
        // remapped below.
        DynamicObject orgObj = getOrgDynamicObject(orgId);
        try {
            return getSaleInfoByOrgDynamicObject(orgObj);
        } catch (KDBizException e) {
            // Business errors are re-thrown with the same message text as a new exception.
            throw new KDBizException(e.getMessage());
        } catch (Exception e) {
            // Any other failure is logged and reported to the user as the org not being bound to
            // an enterprise.
            logger.error("获取企业信息失败", e);
            throw new KDBizException(ShowTipsConstant.ORG_UNBIND_ENTERPRISE);
        }
    }

    /**
     * Returns the number field of the current org's epinfo, which is its tax number; throws when
     * the org has no enterprise bound.
     */
    public static String getCurrentOrgTaxNo() {
        Object orgId = RequestContext.get().getOrgId();
        DynamicObject orgObj = BusinessDataServiceHelper.loadSingle("bdm_org",
                PropertieUtil.getAllPropertiesSplitByComma("bdm_org"), new QFilter("id", "=", orgId).toArray());
        DynamicObject epinfo = orgObj.getDynamicObject("epinfo");
        if (epinfo == null) {
            throw new KDBizException(ResManager.loadKDString("未找到用户绑定的企业税号，请确认组织已绑定企业！", "TaxUtils_1", "imc-bdm-common", new Object[]{}));
        }
        return epinfo.getString("number");
    }

    /**
     * Seller info for the org in the current request context.
     */
    public static SaleInfo getSaleInfoByOrg() {
        return getSaleInfoByOrg(RequestContext.get().getOrgId());
    }

    /**
     * Throws ORG_UNBIND_ENTERPRISE when the org has no epinfo, otherwise builds the seller info.
     */
    public static SaleInfo getSaleInfoByOrgDynamicObject(DynamicObject orgDynamicObject) {
        DynamicObject epBaseInfo = orgDynamicObject.getDynamicObject("epinfo");
        if (epBaseInfo == null) {
            throw new KDBizException(ShowTipsConstant.ORG_UNBIND_ENTERPRISE);
        }
        return warpSaleInfoData(orgDynamicObject, epBaseInfo);
    }

    /**
     * Fills tax number, name, device data, org id and bound devices; throws if the tax number has
     * no authorised invoice-issuing permission.
     */
    private static SaleInfo warpSaleInfoData(DynamicObject orgDynamicObject, DynamicObject epBaseInfo) {
        SaleInfo saleInfo = new SaleInfo();
        String taxNo = epBaseInfo.getString("number");
        saleInfo.setSaleTaxNo(taxNo);
        saleInfo.setSaleName(epBaseInfo.getString("name"));

        //单机及终端设备编号
        String defaultDev = orgDynamicObject.getString("defaultdev");

        // Default device and terminal are copied only when EquipmentHelper reports that device
        // enabled for this tax number; otherwise both stay unset.
        if (EquipmentHelper.isEnable(taxNo, defaultDev)) {
            saleInfo.setDefaultDev(defaultDev);
            saleInfo.setDefaultTerminal(orgDynamicObject.getString("defaultterminal"));
        }
        saleInfo.setOrgId(orgDynamicObject.getLong("id"));

        //企业税务授权
        QFilter qFilter = new QFilter("epinfo", "=", epBaseInfo.getPkValue())
                .and("authstate", "=", "1").and("servergroup", "=", PermissionEnum.ISSUE_INVOICE_SERVICE.getPermissionNo());
        // Requires at least one bdm_invoice_permission row for this base info with authstate "1"
        // and the issue-invoice server group, else TAXNO_UN_AUTH is thrown with the tax number
        // filled in.
        if (!QueryServiceHelper.exists("bdm_invoice_permission", qFilter.toArray())) {
            throw new KDBizException(String.format(ShowTipsConstant.TAXNO_UN_AUTH, taxNo));
        }
        // 设备绑定
        String devListTag = orgDynamicObject.getString("devlist_tag");
        // An empty tag leaves devNoList unset. Example: "12,,34" splits to "12", "" and "34"; the
        // blank is dropped, giving [12, 34]. A non-numeric segment makes Long.valueOf throw
        // NumberFormatException.
        if (!StringUtils.isEmpty(devListTag)) {
            String[] split = devListTag.split(",");
            List<Long> bindDevList = Stream.of(split).filter(kd.bos.dataentity.utils.StringUtils::isNotBlank)
                    .map(Long::valueOf).collect(Collectors.toList());
            saleInfo.setDevNoList(bindDevList);
        }
        return saleInfo;
    }


    /**
     * A null org code makes the lookup pick the enterprise main org.
     */
    public static SaleInfo getSaleInfoByTaxNo(String taxNo) {
        return getSaleInfoByTaxNoAndOrgCode(taxNo, null);
    }

    public static SaleInfo getSaleInfoByTaxNoAndOrgCode(String taxNo, String orgCode) {
        QFilter[] filter;
        // Without an org code the main org for the tax number is chosen; with one, the org having
        // that number under the tax number.
        if (StringUtils.isEmpty(orgCode)) {
            filter = new QFilter("epinfo.number", "=", taxNo)
                    .and("enterprisemainorg", "=", "1").toArray();
        } else {
            filter = new QFilter("epinfo.number", "=", taxNo)
                    .and("number", "=", orgCode).toArray();
        }
        // Loads only the fields warpSaleInfoData reads, plus epinfo name and number for the seller
        // name and tax number.
        DynamicObject orgDO = BusinessDataServiceHelper.loadSingle("bdm_org",
                String.join(",", "id", "defaultdev", "devlist_tag", "defaultterminal", "epinfo.name", "epinfo.number"),
                filter);
        if (orgDO == null) {
            throw new KDBizException(String.format(ResManager.loadKDString("税号%s不存在", "TaxUtils_2", "imc-bdm-common", new Object[0]), taxNo));
        }
        SaleInfo saleInfo = warpSaleInfoData(orgDO, orgDO.getDynamicObject("epinfo"));
        // Address, phone and bank are filled only when a checked invoice setting exists for the
        // tax number.
        DynamicObject saleAddrBankByOrg = getSaleAddrBankByOrg(saleInfo);
        if (saleAddrBankByOrg != null) {
            saleInfo.setSaleAddrAndPhone(saleAddrBankByOrg.getString("invoiceaddr"));
            saleInfo.setSaleBankAndBankAcc(saleAddrBankByOrg.getString("openuserbank"));
        }
        return saleInfo;
    }


    /**
     * Picks the invoice setting marked ischeck "1" for the seller tax number; may return null.
     */
    public static DynamicObject getSaleAddrBankByOrg(SaleInfo saleInfo) {
        QFilter qFilter = new QFilter("ischeck", "=", "1");
        qFilter.and("taxno", "=", saleInfo.getSaleTaxNo());
        return BusinessDataServiceHelper.loadSingle("sim_invoice_setting",
                String.join(",", "id", "invoiceaddr", "openuserbank"), qFilter.toArray());
    }

    /**
     * Returns every invoice setting for the tax number, checked or not, with filter_tag and
     * ischeck so callers can choose.
     */
    public static DynamicObject[] getSaleAddrBankArrByOrg(SaleInfo saleInfo) {
        QFilter qFilter = new QFilter("taxno", "=", saleInfo.getSaleTaxNo());
        return BusinessDataServiceHelper.load("sim_invoice_setting",
                String.join(",", "id", "invoiceaddr", "openuserbank", "filter_tag", "ischeck"), qFilter.toArray());
    }

    /**
     * 根据销方信息查询收款人、复核人
     *
     * @param saleInfo
     */
    public static DynamicObject getPayeeByOrg(SaleInfo saleInfo) {
        // Drawer settings are per user, so this matches the current request user and the seller
        // tax number; null when none exists.
        QFilter qFilter = new QFilter("drawerid", "=", RequestContext.get().getUserId());
        qFilter.and("taxno", "=", saleInfo.getSaleTaxNo());
        return BusinessDataServiceHelper.loadSingle("sim_drawer_setting", "payee,reviewer", qFilter.toArray());
    }

    /**
     * Returns the base info reference itself, not the bdm_enterprise_info detail that
     * getEpInfoByOrg returns.
     */
    public static DynamicObject getEnterpriseDynamicObjectByOrg(Long orgId) {
        DynamicObject orgObj = getOrgDynamicObject(orgId);
        DynamicObject epInfo = orgObj.getDynamicObject("epinfo");
        if (epInfo == null) {
            throw new KDBizException(ShowTipsConstant.ORG_UNBIND_ENTERPRISE);
        }
        return epInfo;
    }

    public static SaleAddrAndPayeeDTO getDefaultAddrAndPayee(SaleInfo saleInfo) {
        // A null argument falls back to the current org, which can throw if the org is missing or
        // unauthorised.
        if (saleInfo == null) {
            saleInfo = getSaleInfoByOrg();
        }
        DynamicObject invoiceSettingObj = getSaleAddrBankByOrg(saleInfo);
        // Both values default to empty strings when no checked invoice setting exists.
        String invoiceAddr = "";
        String openuserbank = "";
        if (invoiceSettingObj != null) {
            invoiceAddr = invoiceSettingObj.getString("invoiceaddr");
            openuserbank = invoiceSettingObj.getString("openuserbank");
        }
        // Constructor order is name, tax number, bank, address.
        return new SaleAddrAndPayeeDTO(saleInfo.getSaleName(), saleInfo.getSaleTaxNo(), openuserbank, invoiceAddr);
    }


    /**
     * Unlike getOrgDynamicObject, a missing org yields false instead of an exception.
     */
    public static boolean isTobaccoEnterprise(Long orgId) {
        DynamicObject obj = BusinessDataServiceHelper.loadSingle("bdm_org",
                PropertieUtil.getAllPropertiesSplitByComma("bdm_org"),
                new QFilter("id", "=", orgId).toArray());
        if (obj == null) {
            return false;
        }
        // getString returns a String, so this resolves to the tax-number overload.
        return isTobaccoEnterprise(obj.getString("epinfo.number"));
    }

    public static boolean isOilEnterprise(Long orgId) {
        DynamicObject obj = BusinessDataServiceHelper.loadSingle("bdm_org",
                PropertieUtil.getAllPropertiesSplitByComma("bdm_org"),
                new QFilter("id", "=", orgId).toArray());
        if (obj == null) {
            return false;
        }
        return isOilEnterpriseByTaxNo(obj.getString("epinfo.number"));
    }


    /**
     * True only for a production or wholesale tobacco mark whose validity window covers now:
     * compare of the end time against now must be positive and of the start time zero or negative.
     * Example: start yesterday, end tomorrow gives true; an end equal to now gives false.
     */
    public static boolean isTobaccoEnterprise(DynamicObject epBaseInfo) {
        DynamicObject epInfoDynamicObject = getEpInfoDynamicObject(epBaseInfo);
        if (epInfoDynamicObject != null) {
            String tobaccoMark = epInfoDynamicObject.getString("tobaccomark");
            if (EnterpriseQualificationEnum.TOBACCO_PRODUCE.getCode().equals(tobaccoMark) ||
                    EnterpriseQualificationEnum.TOBACCO_WHOLESALE.getCode().equals(tobaccoMark)) {
                Date endDate = epInfoDynamicObject.getDate("tobaccoexpireendtime");
                Date startDate = epInfoDynamicObject.getDate("tobaccoexpirestarttime");
                int compareEndDate = DateUtils.compare(endDate, new Date());
                int compareStartDate = DateUtils.compare(startDate, new Date());
                return compareEndDate > 0 && compareStartDate <= 0;
            }
        }
        return false;
    }

    /**
     * Same two-step lookup as getEpInfoByOrg, but accepts a null base info and returns null.
     */
    private static DynamicObject getEpInfoDynamicObject(DynamicObject epBaseInfo) {
        if (epBaseInfo == null) {
            return null;
        }
        DynamicObject epInfo = BusinessDataServiceHelper.loadSingle("bdm_enterprise_info", "id",
                new QFilter("epinfo", "=", epBaseInfo.getPkValue()).toArray());
        if (epInfo == null) {
            return null;
        }
        return BusinessDataServiceHelper.loadSingle(epInfo.getPkValue(), "bdm_enterprise_info");
    }


    /**
     * A tax number with no base info passes null on, which yields false.
     */
    public static boolean isTobaccoEnterprise(String taxNo) {
        DynamicObject epBaseInfo = BusinessDataServiceHelper.loadSingle("bdm_enterprise_baseinfo", "id",
                new QFilter("number", "=", taxNo).toArray());
        return isTobaccoEnterprise(epBaseInfo);
    }

    public static boolean isTobaccoGoods(String taxGoodsCode) {
        // Pure prefix check on the tax goods code; a null code throws NullPointerException.
        return taxGoodsCode.startsWith("10304020");
    }

    public static boolean isTobaccoMark(String tobaccoMark) {
        return tobaccoMarkSet.contains(tobaccoMark);
    }

    /**
     * The tobaccomark field holds the purchase qualification code as well as the tobacco and oil
     * codes.
     */
    public static boolean isPurchaseEnterpriseByTaxNo(String taxNo) {
        DynamicObject epBaseInfo = BusinessDataServiceHelper.loadSingle("bdm_enterprise_baseinfo", "id",
                new QFilter("number", "=", taxNo).toArray());
        DynamicObject epInfoDynamicObject = getEpInfoDynamicObject(epBaseInfo);
        if (epInfoDynamicObject != null) {
            return isPurchaseEnterprise(epInfoDynamicObject.getString("tobaccomark"));
        }
        return false;
    }

    /**
     * Returns false when either the base info or its detail record is missing.
     */
    public static boolean isOilEnterpriseByTaxNo(String taxNo) {
        DynamicObject epBaseInfo = BusinessDataServiceHelper.loadSingle("bdm_enterprise_baseinfo", "id",
                new QFilter("number", "=", taxNo).toArray());
        DynamicObject epInfoDynamicObject = getEpInfoDynamicObject(epBaseInfo);
        if (null != epInfoDynamicObject) {
            return isOilEnterprise(epInfoDynamicObject.getString("tobaccomark"));
        }
        return false;
    }

    /**
     * A null mark compares unequal and yields false.
     */
    public static boolean isPurchaseEnterprise(String tobaccoMark) {
        return EnterpriseQualificationEnum.PURCHASE.getCode().equals(tobaccoMark);
    }

    public static boolean isOilEnterprise(String tobaccoMark) {
        return OIL_TYPES.contains(tobaccoMark);
    }

    /**
     * Special invoice type "02" marks a purchase invoice.
     */
    public static boolean isPurchaseInvoice(String specialType) {
        return "02".equals(specialType);
    }

    /**
     * 根据税号和组织名称查询组织
     *
     * @param taxNo
     * @param name
     */
    public static DynamicObject queryOrgByTaxNo(String taxNo, String name) {
        // Matches the tax number and the exact org name, returning plain rows with only id and
        // number.
        QFilter filter = new QFilter("epinfo.number", "=", taxNo);
        filter.and("name", "=", name);
        DynamicObjectCollection orgs = QueryServiceHelper.query("bdm_org", String.join(",", "id", "number"),
                filter.toArray());
        // Succeeds only when exactly one org matches; more than one or none each raise their own
        // error.
        if (orgs.size() > 1) {
            throw new KDBizException(String.format(ResManager.loadKDString("税号：%s 对应组织不唯一", "TaxUtils_3", "imc-bdm-common", new Object[0]), taxNo));
        }
        if (CollectionUtils.isEmpty(orgs)) {
            throw new KDBizException(String.format(ResManager.loadKDString("税号：%s 组织不存在", "TaxUtils_4", "imc-bdm-common", new Object[0]), taxNo));
        }
        return orgs.get(0);
    }

    public static boolean isEnterpriseAuth(Object epInfoId) {
        // Authorised means at least one permission row with authstate "1" and server group "0" for
        // this base info id.
        QFilter filter = new QFilter("authstate", "=", "1").and("servergroup", "=", "0");
        filter.and("epinfo", "=", epInfoId);
        DynamicObject[] objs = BusinessDataServiceHelper.load("bdm_invoice_permission", "epinfo", filter.toArray());
        return objs.length > 0;
    }
}
