/*
 * Holds the inputs of a print-preview request as plain mutable fields: string flags, a save
 * target, an org code, optional bill numbers and a list of BillVo rows. Its getters and setters
 * neither check nor default anything.
 */
package kd.imc.bdm.common.dto;

import java.util.List;

/**
 * @Classname BillPreviewVo
 * @Description 套打vo
 */
public class BillPreviewVo {

    /**
     * 是否需要密码解锁 必输
     */
    private String needPassword;

    /**
     * 保存路径 必输
     */
    private String saveDate;

    /**
     * 数据租户 必输
     */
    private String orgCode;
    /**
     * 发票合并开票时，是否需要展示明细：true=是, false=否
     */
    private String isAutoMergeDetail;

    /**
     * 选择发票数据状态 不输为选择发票
     */
    private List<String> billNo;

    /**
     * 数据
     */
    private List<BillVo> data;


    /**
     * The flag is kept as a String, not a boolean, and comes back exactly as set, null included.
     */
    public String getNeedPassword() {
        return needPassword;
    }

    public void setNeedPassword(String needPassword) {
        this.needPassword = needPassword;
    }

    public String getSaveDate() {
        return saveDate;
    }

    public void setSaveDate(String saveDate) {
        this.saveDate = saveDate;
    }

    public List<BillVo> getData() {
        return data;
    }

    public void setData(List<BillVo> data) {
        this.data = data;
    }

    public List<String> getBillNo() {
        return billNo;
    }

    /**
     * Stores the caller's list reference without copying, so later changes to that list show
     * through getBillNo.
     */
    public void setBillNo(List<String> billNo) {
        this.billNo = billNo;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    /**
     * Nothing here parses the text, so any value other than true or false passes through
     * unchanged.
     */
    public String getIsAutoMergeDetail() {
        return isAutoMergeDetail;
    }

    public void setIsAutoMergeDetail(String isAutoMergeDetail) {
        this.isAutoMergeDetail = isAutoMergeDetail;
    }
}
