/*
 * Handles two platform calls through LqptService: sending an invoice upload, and later querying
 * its result. The upload may first subtract the invoice total from credit via SxedService, then
 * runs the oil stock check in checkSpecial, undoing that subtraction if the check fails, and only
 * then sends. The result query sets ability and service ids from the nested enum by the invoice's
 * special type and reads the first result item. On success it marks the invoice number, calls
 * updateSxed with true, and for oil invoices updates stock; on status "02" it restores credit.
 * Credit handling thus spans both methods: subtracted at upload, then settled when the result is
 * read.
 */
package kd.imc.bdm.lqpt.service;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.exception.KDBizException;
import kd.imc.bdm.common.util.BigDecimalUtil;
import kd.imc.bdm.common.util.DateUtils;
import kd.imc.bdm.lqpt.constant.LqptErrorCode;
import kd.imc.bdm.lqpt.model.request.base.electinvoiceupload.ElectInvoiceUploadItem;
import kd.imc.bdm.lqpt.model.request.base.electinvoiceupload.ElectInvoiceUploadRequest;
import kd.imc.bdm.lqpt.model.request.base.electinvoiceupload.ElectInvoiceUploadResultRequest;
import kd.imc.bdm.lqpt.model.response.LqptResponse;
import kd.imc.bdm.lqpt.model.response.base.electinvoiceupload.ElectInvoiceUploadResultResponse;
import kd.imc.bdm.lqpt.model.response.base.electinvoiceupload.ElectInvoiceUploadResultResponseItem;

/**
 * 发票信息-上传
 */
public class ElectInvoiceUploadService {

    public LqptResponse uploadInvoiceData(ElectInvoiceUploadRequest request, boolean subSxed) {
        // A null request is rejected with PARAM_EMPTY before any credit change.
        if (request == null) {
            throw new KDBizException(LqptErrorCode.PARAM_EMPTY);
        }
        boolean subtracted = false;
        // 授信额度减少
        if (subSxed) {
            SxedService sxedService = new SxedService();
            // With subSxed set, getHjje must be non-null. A positive total is always subtracted; a
            // zero or negative total is subtracted only under the month check below.
            if (request.getHjje().compareTo(BigDecimal.ZERO) > 0) {
                boolean flag = sxedService.subtract(request.getNsrsbh(), request.getFphm(), request.getHjje());
                // A failed subtraction returns SXED_LESS without sending. Nothing needs restoring
                // because subtracted is still false.
                if (!flag) {
                    return new LqptResponse(LqptErrorCode.SXED_LESS, false);
                }
                subtracted = true;
            } else {
                Date originalIssueTime = request.getOriginalIssueTime();
                if (originalIssueTime != null) {
                    String originalIssueMpnth = DateUtils.format(originalIssueTime, "MM");
                    String issueTimeMonth = DateUtils.format(request.getKprq(), "MM");
                    // Only the month formatted as "MM" is compared. For example, an original issue
                    // time in March and a kprq in March subtracts, while March against April skips
                    // the subtraction.
                    if (originalIssueMpnth.equals(issueTimeMonth)) {
                        boolean flag = sxedService.subtract(request.getNsrsbh(), request.getFphm(), request.getHjje());
                        if (!flag) {
                            return new LqptResponse(LqptErrorCode.SXED_LESS, false);
                        }
                        subtracted = true;
                    }
                }
            }
        }

        LqptResponse stockReulst = checkSpecial(request);
        // On a failed stock check, credit is restored only if this call subtracted it. The check's
        // response is returned and nothing is sent.
        if (!stockReulst.success()) {
            if (subtracted) {
                // 恢复授信
                new SxedService().updateSxed(request.getNsrsbh(), request.getFphm(), false);
            }
            return stockReulst;
        }

        // Reached only after the credit and stock checks pass; the platform response is returned
        // unchanged.
        LqptService service = new LqptService();
        return service.send(request);
    }

    /**
     * 上传结果查询
     */
    public LqptResponse uploadResult(DynamicObject invoice, DynamicObject asyncInvoice) {
        // 税号
        String nsrsbh = invoice.getString("salertaxno");

        // The upload is identified by tax number, by govorderno from asyncInvoice sent as sllsh,
        // and by invoice number.
        ElectInvoiceUploadResultRequest request = new ElectInvoiceUploadResultRequest();
        request.setNsrsbh(nsrsbh);
        request.setSllsh(asyncInvoice.getString("govorderno"));
        request.setInvoiceNo(invoice.getString("invoiceno"));
        // 特殊票种
        String specialType = invoice.getString("specialtype");
        setAbilityAndServiceId(request, specialType);
        LqptService service = new LqptService();
        LqptResponse response = service.send(request);
        // A failed send, null data, or an empty result list all map to code "01" carrying the
        // service's description.
        if (!response.success()) {
            return new LqptResponse("01", response.getDescription());
        }

        ElectInvoiceUploadResultResponse uploadResult = (ElectInvoiceUploadResultResponse) response.getData();
        if (uploadResult == null) {
            return new LqptResponse("01", response.getDescription());
        }

        List<ElectInvoiceUploadResultResponseItem> list = uploadResult.getResultList();
        if (list == null || list.isEmpty()) {
            return new LqptResponse("01", response.getDescription());
        }

        // Only the first result item is used.
        ElectInvoiceUploadResultResponseItem item = list.get(0);
        SxedService sxedService = new SxedService();
        // 上传状态
        String status = item.getStatus();
        // For ALL_ELE_OIL invoices, a success status is replaced with "02" unless cpyycbs is "9",
        // so such a result takes the credit-restore branch below.
        if (ElectInvoiceUploadResultRequestEnum.ALL_ELE_OIL.getSpecialType().equals(specialType) && isUploadSuccess(status) && !"9".equals(item.getCpyycbs())) {
            status = "02";
        }
        // "00" and "03" both count as success here; invoiceSuccess and updateSxed use the fphm
        // returned in the item. Stock, however, is updated with the request's invoice number.
        if (isUploadSuccess(status)) {
            InvoiceNoService invoiceNoService = new InvoiceNoService();
            invoiceNoService.invoiceSuccess(nsrsbh, item.getFphm());
            // 更新授信额度
            sxedService.updateSxed(nsrsbh, item.getFphm(), true);
            // 汽油更新额外库存
            if (ElectInvoiceUploadResultRequestEnum.ALL_ELE_OIL.getSpecialType().equals(specialType)) {
                OilService oilService = new OilService();
                oilService.updateStock(nsrsbh, request.getInvoiceNo());
            }
        } else if ("02".equals(status)) {
            // 恢复授信
            sxedService.updateSxed(nsrsbh, item.getFphm(), false);
        }
        // Only "00" becomes "0000" with a localized success message. Every other status, including
        // "03" and "02", is returned with the item's message.
        if ("00".equals(status)) {
            return new LqptResponse("0000", ResManager.loadKDString("成功", "ElectInvoiceUploadService_0", "imc-bdm-lqpt", new Object[0]));
        }
        return new LqptResponse(status, item.getMessage());
    }

    private void setAbilityAndServiceId(ElectInvoiceUploadResultRequest request, String specialType) {
        // A blank or "00" special type, or one not in the enum, leaves abilityId and serviceId
        // unset.
        if (StringUtils.isBlank(specialType) || "00".equals(specialType)) {
            return;
        }
        ElectInvoiceUploadResultRequestEnum enumBySpecialType = ElectInvoiceUploadResultRequestEnum.getEnumBySpecialType(specialType);
        if (enumBySpecialType == null) {
            return;
        }
        request.setAbilityId(enumBySpecialType.getAbilityId());
        request.setServiceId(enumBySpecialType.getServiceId());
    }

    /**
     * Each special type maps to an ability id and a service id; only ALL_ELE_OIL uses a different
     * service id.
     */
    public enum ElectInvoiceUploadResultRequestEnum {
        BUILD("E03", "202044", "CXQDFPSCJG"),
        ESTATE_LEASE("E06", "202038", "CXQDFPSCJG"),
        ESTATE_SALE("E05", "202046", "CXQDFPSCJG"),
        FREIGHT("E04", "202026", "CXQDFPSCJG"),
        ALL_ELE_OIL("E01", "202055", "CXQDFPSCJG_CPY"),
        ALL_ELE_TOBACCO("E18", "202040", "CXQDFPSCJG");

        private String specialType;
        private String abilityId;
        private String serviceId;

        ElectInvoiceUploadResultRequestEnum(String specialType, String abilityId, String serviceId) {
            this.specialType = specialType;
            this.abilityId = abilityId;
            this.serviceId = serviceId;
        }

        public String getSpecialType() {
            return specialType;
        }

        public String getAbilityId() {
            return abilityId;
        }

        public String getServiceId() {
            return serviceId;
        }

        public static ElectInvoiceUploadResultRequestEnum getEnumBySpecialType(String specialType) {
            // A linear scan over the constants; an unknown or null specialType returns null, since
            // String.equals(null) is false.
            for (ElectInvoiceUploadResultRequestEnum c : ElectInvoiceUploadResultRequestEnum.values()) {
                if (c.getSpecialType().equals(specialType)) {
                    return c;
                }
            }
            return null;
        }
    }

    private boolean isUploadSuccess(String status) {
        return "00".equals(status) || "03".equals(status);
    }

    /**
     * 校验特殊业务
     */
    private LqptResponse checkSpecial(ElectInvoiceUploadRequest request) {
        // 汽油特殊处理
        if ("01".equals(request.getTdys())) {
            // Only requests with tdys "01" get the stock check; all others pass with "0000" and an
            // empty description.
            OilService service = new OilService();
            // 处理税号对应库存信息
            List<ElectInvoiceUploadItem> itemList = request.getFpmxList();
            // Quantities are summed per goods code after changeSl converts them by unit. For
            // example, two lines with the same code converting to 10 and 5 give a total of 15.
            Map<String, BigDecimal> stockMap = new HashMap<>(8);
            for (ElectInvoiceUploadItem item : itemList) {
                BigDecimal sl = BigDecimalUtil.transDecimal(item.getSl());
                sl = service.changeSl(item.getSphfwssflhbbm(), item.getDw(), sl);
                BigDecimal total = stockMap.get(item.getSphfwssflhbbm());
                if (total == null) {
                    stockMap.put(item.getSphfwssflhbbm(), sl);
                } else {
                    stockMap.put(item.getSphfwssflhbbm(), sl.add(total));
                }
            }
            // checkStock receives these per-code totals for the tax number, and its response
            // decides whether the upload proceeds.
            return service.checkStock(request.getNsrsbh(), stockMap);
        }

        return new LqptResponse("0000", "");
    }

}
