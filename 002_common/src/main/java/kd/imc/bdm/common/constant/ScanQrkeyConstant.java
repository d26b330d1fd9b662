/*
 * Holds the field keys for the QR code scan settings, such as device, default goods, contact and
 * drawer details. It also holds the two scan-type codes and the flags for showing or requiring
 * phone, email and remark.
 */
package kd.imc.bdm.common.constant;

/**
 * Constant names do not always equal their keys: DEVNO maps to "eqinfono", so look fields up
 * through the constant.
 */
public class ScanQrkeyConstant {

    /**
     * 设备编号
     */
    public static final String NUMBER = "number";
    /**
     * 发票种类
     */
    public static final String INVOICETYPE = "invoicetype";
    /**
     * 机器编号
     */
    public static final String DEVNO = "eqinfono";
    /**
     * 税控服务器代码
     */
    public static final String EQINFOTAXNO = "eqinfotaxno";
    /**
     * 默认商品名称
     */
    public static final String GOODSNAME = "goodsname";
    /**
     * 默认编码
     */
    public static final String GOODSCODE = "goodscode";
    /**
     * 默认税率
     */
    public static final String TAXRATE = "taxrate";
    /**
     * 默认单价
     */
    public static final String PRICE = "price";
    /**
     * 默认品名
     */
    public static final String DEFAULTGOODS = "defaultgoods";
    /**
     * 默认手机号
     */
    public static final String PHONE = "phone";
    /**
     * 默认地址
     */
    public static final String ADDRESS = "address";
    /**
     * 更新时间
     */
    public static final String UPDATEDATE = "updatedate";
    /**
     * 开票人
     */
    public static final String DRAWER = "drawer";

    /**
     * 二维码有效期
     */
    public static final String QRCODEVALIDITY = "qrcodevalidity";

    /**
     * The scan-type codes below are the strings "0" and "1".
     */
    public static final String SCANTYPE = "scantype";

    public static final String SYSTEMCODE = "systemcode";

    /**
     * 扫描提交抬头二维码
     */
    public static final String SCAN_TYPE_COMMIT_TITLE = "0";

    /**
     * 扫描开票二维码
     */
    public static final String SCAN_TYPE_ISSUE = "1";

    /**
     * 扩展参数
     */
    public static final String PHONEDISPLAYFLAG = "phonedisplayflag";
    /**
     * EXTENDFLAG sits among the per-field flags, where phone and email each pair a display flag
     * with a required flag and remark pairs its display flag with REMARKTIPS instead.
     */
    public static final String EXTENDFLAG = "extendflag";
    public static final String PHONEREQUIREDFLAG = "phonerequiredflag";
    public static final String EMAILDISPLAYFLAG = "emaildisplayflag";
    public static final String EMAILREQUIREDFLAG = "emailrequiredflag";
    public static final String REMARKDISPLAYFLAG = "remarkdisplayflag";
    public static final String REMARKTIPS = "remarktips";


    /**
     * 购方信息启用
     */
    public static final String BUYERINFO_ABLED = "buyerinfoabled";

}
