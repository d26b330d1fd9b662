/*
 * Gathers the state a callback step passes along: bill and bill-item objects keyed by primary key,
 * two sets of keys with a map relating them, an amount setting, invoice-to-bill relation rows,
 * several flags, a merge label, and the callback type and number. Fields are exposed through plain
 * getters and setters. Only getFrom and isNoRelation turn a null flag into false.
 */
package kd.imc.bdm.common.dto;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;

/**
 * @Description : 回调参数
 */
public class CallBackProcessDto {

    /**
     * Keys are plain Object, so lookups depend on callers using the same key type when putting and
     * getting.
     */
    private Map<Object,DynamicObject> billPkMap;

    private Boolean isFrom;

    /**
     * The setters take concrete HashSet and HashMap types, so callers cannot pass other Set or Map
     * implementations.
     */
    private HashSet<Object> billBzkSet;

    private HashSet<Object> billZkSet;

    private HashMap<Object, Object> billZkRelation;

    /**
     * This field has no private modifier, unlike the others, so classes in the same package can
     * reach it directly.
     */
    Map<Object, DynamicObject> billItemPkMap;

    /**
     * A primitive int, so it reads 0 until set.
     */
    private int amtValue;

    private List<ArBillRelationExtensionDTO> invoiceBillRelation;

    private Boolean isNoRelation;

    private Boolean isFromBillIssueRelation;

    private String mergeLable;

    /**
     * 回调类型 0aa回调b，1aa回调b和净额，2净额回调b
     */
    private String callBackType;

    /**
     * 0aa回调b，1aa回调b和净额的回调的aa编号
     */
    private String callBackNo;

    public Map<Object, DynamicObject> getBillPkMap() {
        return billPkMap;
    }

    public void setBillPkMap(Map<Object, DynamicObject> billPkMap) {
        this.billPkMap = billPkMap;
    }

    /**
     * Null reads as false, so callers can test the result without a null check.
     */
    public Boolean getFrom() {
        if (null == isFrom){
            return Boolean.FALSE;
        }
        return isFrom;
    }

    public void setFrom(Boolean from) {
        isFrom = from;
    }

    public HashSet<Object> getBillBzkSet() {
        return billBzkSet;
    }

    public void setBillBzkSet(HashSet<Object> billBzkSet) {
        this.billBzkSet = billBzkSet;
    }

    public HashSet<Object> getBillZkSet() {
        return billZkSet;
    }

    public void setBillZkSet(HashSet<Object> billZkSet) {
        this.billZkSet = billZkSet;
    }

    public HashMap<Object, Object> getBillZkRelation() {
        return billZkRelation;
    }

    public void setBillZkRelation(HashMap<Object, Object> billZkRelation) {
        this.billZkRelation = billZkRelation;
    }

    public Map<Object, DynamicObject> getBillItemPkMap() {
        return billItemPkMap;
    }

    public void setBillItemPkMap(Map<Object, DynamicObject> billItemPkMap) {
        this.billItemPkMap = billItemPkMap;
    }

    public int getAmtValue() {
        return amtValue;
    }

    public void setAmtValue(int amtValue) {
        this.amtValue = amtValue;
    }

    public List<ArBillRelationExtensionDTO> getInvoiceBillRelation() {
        return invoiceBillRelation;
    }

    public void setInvoiceBillRelation(List<ArBillRelationExtensionDTO> invoiceBillRelation) {
        this.invoiceBillRelation = invoiceBillRelation;
    }

    /**
     * Returns false for null as well as for false; getNoRelation returns the raw value instead.
     */
    public boolean isNoRelation() {
        return Boolean.TRUE.equals(isNoRelation);
    }

    /**
     * Overloaded with the Boolean setter below. A boolean argument picks this one, and only the
     * Boolean version can store null.
     */
    public void setNoRelation(boolean noRelation) {
        isNoRelation = noRelation;
    }

    public Boolean getNoRelation() {
        return isNoRelation;
    }

    public void setNoRelation(Boolean noRelation) {
        isNoRelation = noRelation;
    }

    /**
     * There is no null default here, unlike getFrom, so unboxing the result can throw.
     */
    public Boolean getFromBillIssueRelation() {
        return isFromBillIssueRelation;
    }

    public void setFromBillIssueRelation(Boolean fromBillIssueRelation) {
        isFromBillIssueRelation = fromBillIssueRelation;
    }

    public String getMergeLable() {
        return mergeLable;
    }

    public void setMergeLable(String mergeLable) {
        this.mergeLable = mergeLable;
    }

    public String getCallBackType() {
        return callBackType;
    }

    public void setCallBackType(String callBackType) {
        this.callBackType = callBackType;
    }

    public String getCallBackNo() {
        return callBackNo;
    }

    public void setCallBackNo(String callBackNo) {
        this.callBackNo = callBackNo;
    }
}
