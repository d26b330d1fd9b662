/*
 * Records one callback attempt as a serializable row. It holds the business document the attempt
 * came from, the target URL, the content sent, the result and message returned, a retry count,
 * creation and update times, invoice identifiers and status, and the callback type and numbers.
 * Each field carries a BeanFieldAnnotation naming the dynamic field it maps to. Accessors are
 * plain getters and setters with no defaults or checks.
 */
package kd.imc.bdm.common.dto;

import java.io.Serializable;
import java.util.Date;

import kd.imc.bdm.common.annotation.BeanFieldAnnotation;

/**
 * Because the class implements Serializable, every field must itself be serializable; Long,
 * String, int and Date all are.
 */
public class CallbackLogVo implements Serializable {

    /**
     * An explicit value keeps the serialization identity from being recomputed when fields change;
     * changing it makes previously serialized instances unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    @BeanFieldAnnotation(dynamicFiled = "id")
    private Long id;

    /**
     * 业务单据fid
     */
    @BeanFieldAnnotation(dynamicFiled = "business_fid")
    private Long businessFid;

    /**
     * 业务单据类型
     */
    @BeanFieldAnnotation(dynamicFiled = "business_type")
    private String businessType;

    /**
     * 业务单据系统标识
     */
    @BeanFieldAnnotation(dynamicFiled = "business_system_code")
    private String businessSystemCode;

    /**
     * 回调地址
     */
    @BeanFieldAnnotation(dynamicFiled = "callback_url")
    private String callbackUrl;

    /**
     * 回调内容
     */
    @BeanFieldAnnotation(dynamicFiled = "callback_content")
    private String callbackContent;

    /**
     * 回调结果
     */
    @BeanFieldAnnotation(dynamicFiled = "callback_result")
    private String callbackResult;

    /**
     * 回调信息
     */
    @BeanFieldAnnotation(dynamicFiled = "callback_message")
    private String callbackMessage;

    /**
     * 重试次数
     */
    @BeanFieldAnnotation(dynamicFiled = "retry_times")
    private int retryTimes;

    /**
     * 发票创建日期
     */
    @BeanFieldAnnotation(dynamicFiled = "create_time")
    private Date createTime;

    /**
     * 回调日期
     */
    @BeanFieldAnnotation(dynamicFiled = "update_time")
    private Date updateTime;

    /**
     * 发票类型
     */
    @BeanFieldAnnotation(dynamicFiled = "invoicetype")
    private String invoiceType;

    /** 发票代码 */
    @BeanFieldAnnotation(dynamicFiled = "invoicecode")
    private String invoiceCode;

    /** 发票号码 */
    @BeanFieldAnnotation(dynamicFiled = "invoiceno")
    private String invoiceNo;

    /** 发票状态 */
    @BeanFieldAnnotation(dynamicFiled = "invoicestatus")
    private String invoiceStatus;

    /** 开票类型 */
    @BeanFieldAnnotation(dynamicFiled = "issuetype")
    private String issueType;

    /**
     * 回调状态
     */
    @BeanFieldAnnotation(dynamicFiled = "callback_status")
    private String callbackStatus;

    /**
     * 纳税人
     */
    @BeanFieldAnnotation(dynamicFiled = "org")
    private Long org;

    /**
     * 回调类型，
     * 0aa回调b，1aa回调b和净额，2净额回调b
     */
    @BeanFieldAnnotation(dynamicFiled = "callbacktype")
    private String callbackType;

    /**
     * 回调返回的编号
     */
    @BeanFieldAnnotation(dynamicFiled = "callbackbillno")
    private String callbackBillNo;

    /**
     * 回调编号
     */
    @BeanFieldAnnotation(dynamicFiled = "callbackno")
    private String callBackNo;


    /**
     * id is a boxed Long and reads null until set, for example before the row has been stored.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getBusinessFid() {
        return businessFid;
    }

    public void setBusinessFid(Long businessFid) {
        this.businessFid = businessFid;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getBusinessSystemCode() {
        return businessSystemCode;
    }

    public void setBusinessSystemCode(String businessSystemCode) {
        this.businessSystemCode = businessSystemCode;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public String getCallbackContent() {
        return callbackContent;
    }

    public void setCallbackContent(String callbackContent) {
        this.callbackContent = callbackContent;
    }

    public String getCallbackResult() {
        return callbackResult;
    }

    public void setCallbackResult(String callbackResult) {
        this.callbackResult = callbackResult;
    }

    public String getCallbackMessage() {
        return callbackMessage;
    }

    public void setCallbackMessage(String callbackMessage) {
        this.callbackMessage = callbackMessage;
    }

    /**
     * Primitive int, so a fresh log reads 0 retries until set.
     */
    public int getRetryTimes() {
        return retryTimes;
    }

    public void setRetryTimes(int retryTimes) {
        this.retryTimes = retryTimes;
    }

    /**
     * Returns the stored Date itself, which is mutable, so changing it alters this log's creation
     * time too.
     */
    public Date getCreateTime() {
        return createTime;
    }

    /**
     * Keeps the caller's Date reference without copying, so later changes to that Date show here.
     */
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    /**
     * Shares the same Date reference in the same way as createTime.
     */
    public Date getUpdateTime() {
        return updateTime;
    }

    /**
     * Stores the given Date reference as is; nothing here stamps the current time.
     */
    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getInvoiceCode() {
        return invoiceCode;
    }

    public void setInvoiceCode(String invoiceCode) {
        this.invoiceCode = invoiceCode;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public String getInvoiceStatus() {
        return invoiceStatus;
    }

    public void setInvoiceStatus(String invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    public String getIssueType() {
        return issueType;
    }

    public void setIssueType(String issueType) {
        this.issueType = issueType;
    }

    public String getCallbackStatus() {
        return callbackStatus;
    }

    public void setCallbackStatus(String callbackStatus) {
        this.callbackStatus = callbackStatus;
    }

    /**
     * org is a Long key, not an object, and may be null.
     */
    public Long getOrg() {
        return org;
    }

    public void setOrg(Long org) {
        this.org = org;
    }

    /**
     * The field comment lists 0, 1 or 2 as the codes; nothing here checks the value.
     */
    public String getCallbackType() {
        return callbackType;
    }

    public void setCallbackType(String callbackType) {
        this.callbackType = callbackType;
    }

    public String getCallbackBillNo() {
        return callbackBillNo;
    }

    public void setCallbackBillNo(String callbackBillNo) {
        this.callbackBillNo = callbackBillNo;
    }

    /**
     * Not to be confused with getCallbackBillNo, which holds the number returned by the callback.
     */
    public String getCallBackNo() {
        return callBackNo;
    }

    public void setCallBackNo(String callBackNo) {
        this.callBackNo = callBackNo;
    }
}
