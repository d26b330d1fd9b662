/*
 * Defines the lqpt error codes as static ErrorCode constants, each pairing a four-digit code
 * string with a message from LqptErrorCodeLanguage or InvoiceCheckConstant. The message strings
 * are looked up once, when the class is initialized, not on each use of a constant. Codes fall
 * into ranges: 0000 for success, 60xx for request, parameter and connection faults, 61xx for
 * credit-limit and taxpayer-risk checks, and 62xx for invoice field checks.
 */
package kd.imc.bdm.lqpt.constant;

import kd.bos.exception.ErrorCode;

/**
 * <p>错误</p>
 * @description 错误码描述
 */

public class LqptErrorCode {
    public static final ErrorCode SUCCESS = new ErrorCode("0000", LqptErrorCodeLanguage.SUCCESS());//成功
    public static final ErrorCode PARAM_EMPTY = new ErrorCode("6001", LqptErrorCodeLanguage.PARAM_EMPTY());//参数为空
    public static final ErrorCode SERVICE_ERROR = new ErrorCode("6002", LqptErrorCodeLanguage.SERVICE_ERROR());//接口类型错误
    public static final ErrorCode SOCKET_TIMEOUT = new ErrorCode("6003", LqptErrorCodeLanguage.SOCKET_TIMEOUT());//socket 超时
    public static final ErrorCode CONNECT_TIMEOUT = new ErrorCode("6004", LqptErrorCodeLanguage.CONNECT_TIMEOUT());//connect 超时
    public static final ErrorCode PROTOCOL_ERROR = new ErrorCode("6005", LqptErrorCodeLanguage.PROTOCOL_ERROR());//协议错误
    public static final ErrorCode CONNECT_NSRSBH_EMPTY = new ErrorCode("6010", LqptErrorCodeLanguage.CONNECT_NSRSBH_EMPTY());//纳税人识别号为空
    /**
     * CONNECT_ABILITY_EMPTY and CONNECT_SERVICE_EMPTY have distinct codes, 6011 and 6012, but both
     * messages come from the same resource key, so only the code tells them apart.
     */
    public static final ErrorCode CONNECT_ABILITY_EMPTY = new ErrorCode("6011", LqptErrorCodeLanguage.CONNECT_ABILITY_EMPTY());//接口参数错误
    public static final ErrorCode CONNECT_SERVICE_EMPTY = new ErrorCode("6012", LqptErrorCodeLanguage.CONNECT_SERVICE_EMPTY());//接口参数错误
    public static final ErrorCode CONNECT_JRQY_EMPTY = new ErrorCode("6013", LqptErrorCodeLanguage.CONNECT_JRQY_EMPTY());//接入企业为空
    public static final ErrorCode CONNECT_SYQY_EMPTY = new ErrorCode("6014", LqptErrorCodeLanguage.CONNECT_SYQY_EMPTY());//使用企业为空
    /**
     * 6015 and 6016 have no inline note; their messages report a missing secret and a wrong access
     * configuration.
     */
    public static final ErrorCode CONNECT_SECRET_EMPTY = new ErrorCode("6015", LqptErrorCodeLanguage.CONNECT_SECRET_EMPTY());
    public static final ErrorCode CONNECT_LQCONFIG_EMPTY = new ErrorCode("6016", LqptErrorCodeLanguage.CONNECT_LQCONFIG_EMPTY());

    /**
     * 6099 closes the 60xx range; its message reports an interface processing error.
     */
    public static final ErrorCode SEND_ERROR = new ErrorCode("6099", LqptErrorCodeLanguage.SEND_ERROR());//接口处理错误

    public static final ErrorCode SXED_EMPTY = new ErrorCode("6100", LqptErrorCodeLanguage.SXED_EMPTY());//授信额度未下载
    public static final ErrorCode SXED_STATUS_ERROR = new ErrorCode("6101", LqptErrorCodeLanguage.SXED_STATUS_ERROR());//授信额度暂停
    public static final ErrorCode SXED_LESS = new ErrorCode("6102", LqptErrorCodeLanguage.SXED_LESS());//授信额度不够

    public static final ErrorCode RISK_EMPTY = new ErrorCode("6131", LqptErrorCodeLanguage.RISK_EMPTY());//本地无纳税人风险信息
    public static final ErrorCode BASE_EMPTY = new ErrorCode("6132", LqptErrorCodeLanguage.BASE_EMPTY());//本地无纳税人基本信息
    public static final ErrorCode RISK_TAXPAYER_I = new ErrorCode("6133", LqptErrorCodeLanguage.RISK_TAXPAYER_I());//风险纳税人-授信类别为I类
    public static final ErrorCode RISK_TAXPAYER_REDLEVEL = new ErrorCode("6134", LqptErrorCodeLanguage.RISK_TAXPAYER_REDLEVEL());//风险纳税人-预警级别为红色预警
    public static final ErrorCode RISK_TAXPAYER_Y = new ErrorCode("6135", LqptErrorCodeLanguage.RISK_TAXPAYER_Y());//该纳税人为风险纳税人
    public static final ErrorCode RISK_TAXPAYER_UNNORMAL = new ErrorCode("6136", LqptErrorCodeLanguage.RISK_TAXPAYER_UNNORMAL());//风险纳税人-纳税人状态非正常与非报验

    /**
     * A plain prefix string, not an ErrorCode: codes returned by the remote interface start with
     * 69, which keeps them apart from the 60xx to 62xx codes defined here.
     */
    public static final String LQ_ERROR_START = "69";//乐企接口返回的错误码前缀

    /**
     * The 62xx messages come from InvoiceCheckConstant, so they describe the expected value
     * format, for example two characters for the invoice type, rather than naming the field.
     */
    public static final ErrorCode TYPE_ERROR = new ErrorCode("6200", InvoiceCheckConstant.invoiceTypeError());//发票类型错误
    public static final ErrorCode NUMBER_ERROR = new ErrorCode("6201", InvoiceCheckConstant.invoiceNumberError());//发票号码错误
    public static final ErrorCode DATE_ERROR = new ErrorCode("6202",  InvoiceCheckConstant.dateError());//日期错误
    public static final ErrorCode NSRSBH_ERROR = new ErrorCode("6203",  InvoiceCheckConstant.nsrsbhError());//纳税人识别号错误
}
