/*
 * Reads the license count for the SMS push group; as the method note says, a count above 0 means
 * it was purchased.
 */
package kd.imc.bdm.common.helper;

import kd.bos.servicehelper.license.LicenseServiceHelper;

/**
 * 发票云许可查询
 */
public class ImcLicenseServiceHelper {

    /**
     * 短信推送许可分组
     */
    private static final String INVOICE_MSG_GROUP = "imc_invoice_msg";

    /**
     * 短信推送许可数量，大于 0 表示已购买
     */
    public static int getInvoiceMsgAuth() {
        return LicenseServiceHelper.getLicenseCount(INVOICE_MSG_GROUP);
    }
}
