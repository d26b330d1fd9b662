/*
 * Converts an invoice DynamicObject into the AllEInvoiceRequestDTO request object, including its
 * detail lines, special-business sections and red confirmation bill data. transferAllEInvoiceVO
 * maps the header and each item through DynamicObjectUtil.dynamicObject2Bean, then rewrites
 * several codes and statuses in place. It then calls convertSpecialType, which fills only the
 * section that matches the special type and strips the letter E from that code. Last, it calls
 * setRedConfirmInfo, which looks up the red confirmation bill by number and organisation. Both
 * helpers change the same invoiceVo, so convertSpecialType must run after the "00" special type
 * has been cleared.
 */
package kd.imc.bdm.common.openapi.helper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.imc.bdm.common.dto.allelespecial.BillTravlerInfoVo;
import kd.imc.bdm.common.dto.allelespecial.BillVehicheVesselShipVo;
import kd.imc.bdm.common.enums.IssueStatusEnum;
import kd.imc.bdm.common.helper.ImcBaseDataHelper;
import kd.imc.bdm.common.openapi.alle.AllEInvoiceBuildInfo;
import kd.imc.bdm.common.openapi.alle.AllEInvoiceCoBuyerInfo;
import kd.imc.bdm.common.openapi.alle.AllEInvoiceDetailDTO;
import kd.imc.bdm.common.openapi.alle.AllEInvoiceEstateLeaseInfo;
import kd.imc.bdm.common.openapi.alle.AllEInvoiceEstateSaleInfo;
import kd.imc.bdm.common.openapi.alle.AllEInvoiceRequestDTO;
import kd.imc.bdm.common.util.DateUtils;
import kd.imc.bdm.common.util.DynamicObjectUtil;

import org.apache.commons.collections.CollectionUtils;

/**
 * 全电 OpenApi Helper 类
 */
public class AllEApiHelper {

    /**
     * Shared by all instances; setRedConfirmInfo uses it to record lookup failures instead of
     * throwing them.
     */
    private static final Log log = LogFactory.getLog(AllEApiHelper.class);

    /**
     * Returns a fresh DTO on each call and does not modify invoiceDO; the steps run in sequence
     * and later ones read values that earlier ones have rewritten.
     */
    public AllEInvoiceRequestDTO transferAllEInvoiceVO(DynamicObject invoiceDO) {
        // The header bean mapping comes first, so the checks below read its fields (invoice type,
        // special type, invoice number) through the DTO rather than from invoiceDO.
        AllEInvoiceRequestDTO invoiceVo = DynamicObjectUtil.dynamicObject2Bean(AllEInvoiceRequestDTO.class, invoiceDO);
        DynamicObjectCollection items = invoiceDO.getDynamicObjectCollection("items");
        if (CollectionUtils.isNotEmpty(items)) {
            List<AllEInvoiceDetailDTO> invoiceDetailList = new ArrayList<>(items.size());
            for (DynamicObject item : items) {
                AllEInvoiceDetailDTO invoiceDetail = DynamicObjectUtil.dynamicObject2Bean(AllEInvoiceDetailDTO.class, item);
                // A null or zero discount rate is sent as an empty string instead of a number;
                // isZero treats null as zero, so a missing rate is also blanked.
                if (isZero(item.getBigDecimal("discountrate"))) {
                    invoiceDetail.setDiscountRate("");
                }
                invoiceDetailList.add(invoiceDetail);
            }
            invoiceVo.setInvoiceDetail(invoiceDetailList);
        }

        // Only these two type codes are remapped ("08xdp" becomes "01", "10xdp" becomes "02"); any
        // other code passes through unchanged.
        if ("08xdp".equals(invoiceVo.getInvoiceType())) {
            invoiceVo.setInvoiceType("01");
        } else if ("10xdp".equals(invoiceVo.getInvoiceType())) {
            invoiceVo.setInvoiceType("02");
        }

        // 特定业务类型为00时置空
        if ("00".equals(invoiceVo.getSpecialType())) {
            invoiceVo.setSpecialType("");
        }

        // A derived status is used only when the source record has no invoicestatus of its own;
        // submit gives "2", failed gives "4", and any other issue status keeps whatever the bean
        // mapping produced.
        if (StringUtils.isEmpty(invoiceDO.getString("invoicestatus"))) {
            if (IssueStatusEnum.submit.getCode().equals(invoiceDO.getString("issuestatus"))) {
                invoiceVo.setInvoiceStatus("2");
            } else if (IssueStatusEnum.failed.getCode().equals(invoiceDO.getString("issuestatus"))) {
                invoiceVo.setInvoiceStatus("4");
            }
        }

        // The issue time is copied as the invoice date only once an invoice number exists, so an
        // invoice without a number carries no date from issuetime.
        if (!StringUtils.isEmpty(invoiceVo.getInvoiceNum())) {
            invoiceVo.setInvoiceDate(invoiceDO.getDate("issuetime"));
        }

        // By this point a special type of "00" has already become "", so convertSpecialType
        // handles it through its blank branch.
        convertSpecialType(invoiceDO, invoiceVo);

        //填充开票人信息
        if (invoiceDO.get("operator") != null) {
            // The operator reference supplies every agent field; when there is no operator, the
            // agent fields keep their values from the bean mapping.
            DynamicObject agentDO = invoiceDO.getDynamicObject("operator");
            invoiceVo.setAgentUser(agentDO.getString("name"));
            invoiceVo.setAgentCardType(agentDO.getString("certificatetype"));
            invoiceVo.setAgentCardNo(agentDO.getString("certificatenumber"));
            invoiceVo.setAgentCountry(agentDO.getString("county"));
            invoiceVo.setAgentTaxNo(agentDO.getString("taxno"));
        }

        //带出红字确认单信息
        setRedConfirmInfo(invoiceDO,invoiceVo);

        // The caller receives the DTO with the special type shortened, for example "E05" becomes
        // "05".
        return invoiceVo;
    }

    /**
     * 设置红字确认单信息
     * @param invoiceDO
     * @param invoiceVo
     */
    private void setRedConfirmInfo(DynamicObject invoiceDO, AllEInvoiceRequestDTO invoiceVo){
        //发票信息编码
        String redBillNo=invoiceDO.getString("infocode");
        // Read before the try block; it is passed unchanged to
        // ImcBaseDataHelper.getRedConfirmFilter to limit the lookup to the organisation's red
        // confirmation bills.
        Object orgIdObj = invoiceDO.get("orgid");

        // Any exception in the lookup is caught and logged, so a failed query never stops the
        // invoice conversion.
        try {
            if (StringUtils.isNotEmpty(redBillNo)){
                // The bill number is set before the query, so it stays on the DTO even when the
                // lookup fails or finds nothing.
                invoiceVo.setRedInfoBillNo(redBillNo);
                QFilter baseDataFilter = ImcBaseDataHelper.getRedConfirmFilter(orgIdObj);
                baseDataFilter.and("number", "=", redBillNo);
                // Matches on both the organisation filter and the number; when no bill is found,
                // the government UUID and confirm status are left unset.
                DynamicObject redConfirmBill = BusinessDataServiceHelper.loadSingle("sim_red_confirm_bill", String.join(",", "govuuid", "uploaddate", "confirmstatus"),
                        baseDataFilter.toArray());
                if (redConfirmBill!=null){
                    invoiceVo.setGovRedConfirmBillUuid(redConfirmBill.getString("govuuid"));
                    invoiceVo.setRedConfirmBillStatus(redConfirmBill.getString("confirmstatus"));
                }
            }
        }catch (Exception e){
            log.error("设置红字确认单信息出现异常",e.getMessage(),e);
        }
    }

    /**
     * The special type must still carry its E prefix when this runs, because each branch compares
     * against the prefixed code; the prefix is removed only at the end.
     */
    private void convertSpecialType(DynamicObject invoiceDO, AllEInvoiceRequestDTO invoiceVo) {
//        不动产销售
        if ("E05".equals(invoiceVo.getSpecialType())) {
            //房屋销售信息
            DynamicObjectCollection saleCollection = invoiceDO.getDynamicObjectCollection("estatesales");
            if (CollectionUtils.isNotEmpty(saleCollection)) {
                List<AllEInvoiceEstateSaleInfo> estateSaleItems = new ArrayList<>(saleCollection.size());
                for (DynamicObject saleObject : saleCollection) {
                    AllEInvoiceEstateSaleInfo saleInfoVo = DynamicObjectUtil.dynamicObject2Bean(AllEInvoiceEstateSaleInfo.class, saleObject);
                    estateSaleItems.add(saleInfoVo);
                }
                invoiceVo.setEstateSaleItems(estateSaleItems);
            }
            //共同购买人
            invoiceVo.setCoBuyerFlag(invoiceDO.getString("cobuyerflag"));
            DynamicObjectCollection cobuyers = invoiceDO.getDynamicObjectCollection("cobuyers");
            if (CollectionUtils.isNotEmpty(cobuyers)) {
                List<AllEInvoiceCoBuyerInfo> cobuyerItems = new ArrayList<>(cobuyers.size());
                for (DynamicObject cobuyerObject : cobuyers) {
                    AllEInvoiceCoBuyerInfo cobuyerInfoVo = DynamicObjectUtil.dynamicObject2Bean(AllEInvoiceCoBuyerInfo.class, cobuyerObject);
                    cobuyerItems.add(cobuyerInfoVo);
                }
                invoiceVo.setCoBuyerItems(cobuyerItems);
            }
            // Clears any estate sale info that came from the header mapping, so the estate sale
            // data goes out only through the estate sale item list.
            invoiceVo.setEstateSaleInfo(null);
        } else if ("E06".equals(invoiceVo.getSpecialType())) {
//            不动产租赁
            AllEInvoiceEstateLeaseInfo estateLeaseInfo = new AllEInvoiceEstateLeaseInfo();
            // The lease section is always created for E06, even if every field is empty; only the
            // simple address is guarded against a null reference.
            estateLeaseInfo.setEstateId(invoiceDO.getString("estateid"));
            DynamicObject simpleAddressDO = invoiceDO.getDynamicObject("simpleaddress");
            if (simpleAddressDO != null) {
                estateLeaseInfo.setSimpleAddress(simpleAddressDO.getString("name"));
            }
            estateLeaseInfo.setDetailAddress(invoiceDO.getString("detailaddress"));
            estateLeaseInfo.setCrossCitySign(invoiceDO.getString("crosscitysign"));
            estateLeaseInfo.setAreaUnit(invoiceDO.getString("areaunit"));
            // Lease dates are sent as eight-digit year-month-day strings instead of Date objects.
            estateLeaseInfo.setStartLeaseDate(DateUtils.format(invoiceDO.getDate("startleasedate"),"yyyyMMdd"));
            estateLeaseInfo.setEndLeaseDate(DateUtils.format(invoiceDO.getDate("endleasedate"),"yyyyMMdd"));
            invoiceVo.setEstateLeaseInfo(estateLeaseInfo);
        } else if ("E03".equals(invoiceVo.getSpecialType())) {
            // The build section is assembled by hand from header fields, unlike E05 and E09, which
            // map their child collections.
            AllEInvoiceBuildInfo buildInfo = new AllEInvoiceBuildInfo();
            buildInfo.setBuildingName(invoiceDO.getString("buildingname"));
            DynamicObject simpleAddressDO = invoiceDO.getDynamicObject("simpleaddress");
            if (simpleAddressDO != null) {
                buildInfo.setSimpleAddress(simpleAddressDO.getString("name"));
            }
            buildInfo.setDetailAddress(invoiceDO.getString("detailaddress"));
            buildInfo.setCrossCitySign(invoiceDO.getString("crosscitysign"));
            buildInfo.setLandTaxNo(invoiceDO.getString("landtaxno"));
            invoiceVo.setBuildInfo(buildInfo);
        } else if ("E09".equals(invoiceVo.getSpecialType())) {
//           旅客信息
            DynamicObjectCollection travelerCollection = invoiceDO.getDynamicObjectCollection("travelers");
            if (CollectionUtils.isNotEmpty(travelerCollection)) {
                List<BillTravlerInfoVo> billTravelerItemList = new ArrayList<>(travelerCollection.size());
                for (DynamicObject travlerObject : travelerCollection) {
                    BillTravlerInfoVo billTravlerInfoVo = DynamicObjectUtil.dynamicObject2Bean(BillTravlerInfoVo.class, travlerObject);
                    // Each traveler's date string is parsed and formatted again, so every entry
                    // uses the single format that DateUtils.format produces.
                    formatTravelDateMethod(billTravlerInfoVo);
                    billTravelerItemList.add(billTravlerInfoVo);
                }
                invoiceVo.setTravelerList(billTravelerItemList);
            }
        } else if ("E07".equals(invoiceVo.getSpecialType())) {
//            车船信息，金额保留两位小数
            DynamicObjectCollection vehicheVesselCollection = invoiceDO.getDynamicObjectCollection("vehichevesselships");
            if (CollectionUtils.isNotEmpty(vehicheVesselCollection)) {
                List<BillVehicheVesselShipVo> vehicheVesselShipVoList = new ArrayList<>(vehicheVesselCollection.size());
                for (DynamicObject vehichVesselObject : vehicheVesselCollection) {
                    BillVehicheVesselShipVo billVehicheVesselShipVo = DynamicObjectUtil.dynamicObject2Bean(BillVehicheVesselShipVo.class, vehichVesselObject);
                    // All three amounts are rounded to two decimals using HALF_UP, so 12.345
                    // becomes 12.35 and 12.344 becomes 12.34.
                    billVehicheVesselShipVo.setVehicleLateAmount(billVehicheVesselShipVo.getVehicleLateAmount().setScale(2, RoundingMode.HALF_UP));
                    billVehicheVesselShipVo.setVehicleVesselAmount(billVehicheVesselShipVo.getVehicleVesselAmount().setScale(2, RoundingMode.HALF_UP));
                    billVehicheVesselShipVo.setVehicleTotalAmount(billVehicheVesselShipVo.getVehicleTotalAmount().setScale(2, RoundingMode.HALF_UP));
                    vehicheVesselShipVoList.add(billVehicheVesselShipVo);
                }
                invoiceVo.setVehicheVesselShipList(vehicheVesselShipVoList);
            }
        } else if (StringUtils.isBlank(invoiceVo.getSpecialType()) || "00".equals(invoiceVo.getSpecialType())) {
            //普票不需要旅客信息和车船信息
            invoiceVo.setTravelerList(null);
            // With a blank type, the check below is skipped, so this branch is the only place
            // where the two lists are cleared for that case.
            invoiceVo.setVehicheVesselShipList(null);
        }
        // For any non-blank type, the traveler list is kept only for E09 and the vehicle/vessel
        // list only for E07, whichever branch ran above.
        if (StringUtils.isNotBlank(invoiceVo.getSpecialType())) {
            if(!"E09".equals(invoiceVo.getSpecialType())) {
                invoiceVo.setTravelerList(null);
            }
            if(!"E07".equals(invoiceVo.getSpecialType())) {
                invoiceVo.setVehicheVesselShipList(null);
            }
            // Every E in the code is removed, not only the leading one; "E09" becomes "09".
            invoiceVo.setSpecialType(invoiceVo.getSpecialType().replace("E", ""));
        }
    }

    /**
     * Changes the traveler object in place and returns nothing; the caller adds that same object
     * to the list.
     */
    private static void formatTravelDateMethod(BillTravlerInfoVo billTravlerInfoVo) {
        // 统一出行日期格式
        String travelDate = billTravlerInfoVo.getTravelDate();
        // The result depends entirely on DateUtils parsing the stored string; the normalised value
        // then replaces the original text.
        Date travel_date = DateUtils.stringToDate(travelDate);
        travelDate = DateUtils.format(travel_date);
        billTravlerInfoVo.setTravelDate(travelDate);
    }


    /**
     * 判断数值是否为0
     */
    public static boolean isZero(BigDecimal sourceBigDecimal) {
        // Null counts as zero, so callers treat a missing value the same way as an explicit zero.
        if (sourceBigDecimal == null) {
            return true;
        }
        // compareTo ignores scale, so 0.00 counts as zero here, whereas BigDecimal.equals would
        // treat 0.00 and 0 as different.
        return sourceBigDecimal.compareTo(BigDecimal.ZERO) == 0;
    }
}
