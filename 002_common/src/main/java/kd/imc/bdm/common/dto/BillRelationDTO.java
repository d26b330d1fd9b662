/*
 * Describes one link between a source bill line and a target document line. It carries the ids and
 * numbers on both sides plus the amount, tax, quantity and price that pass from one to the other.
 * Annotated fields name the dynamic field each maps to, and quantity and price are marked at scale
 * 8. The three field-taking constructors set delete to "N" and pushZero to false, while the empty
 * one leaves delete null. Getters fill gaps on read: null amount, tax, num and taxDeviation come
 * back as zero, a blank target table as "sim_vatinvoice" and a blank push type as "1", while price
 * and orgId are returned as stored.
 */
package kd.imc.bdm.common.dto;

import java.math.BigDecimal;

import kd.bos.dataentity.utils.StringUtils;
import kd.imc.bdm.common.annotation.BeanFieldAnnotation;

/**
 * pushZero, taxDeviation and billSourceId carry no BeanFieldAnnotation, unlike every other field
 * here.
 */
public class BillRelationDTO {

    //源单单头id
    @BeanFieldAnnotation(dynamicFiled = "sbillid")
    private Long sBillId;
    //源单表体id
    @BeanFieldAnnotation(dynamicFiled = "sdetailid")
    private Long sDetailId;
    //源单明细id
    @BeanFieldAnnotation(dynamicFiled = "ssubdetailid")
    private Long sSubDetailId;
    //源单编号
    @BeanFieldAnnotation(dynamicFiled = "sbillno")
    private String sBillNo;
    //目标单单头id
    @BeanFieldAnnotation(dynamicFiled = "tbillid")
    private Long tBillId;
    //目标单明细id
    @BeanFieldAnnotation(dynamicFiled = "tdetailid")
    private Long tDetailId;
    // 目标单编号
    @BeanFieldAnnotation(dynamicFiled = "tbillno")
    private String tBillNo;

    /**
     * Unlike the other fields, these three are protected, so a subclass reading them directly sees
     * null where the getters would report zero.
     */
    @BeanFieldAnnotation(dynamicFiled = "amount")
    protected BigDecimal amount;
    @BeanFieldAnnotation(dynamicFiled = "tax")
    protected BigDecimal tax;
    /**
     * Only num and price give a scale of 8; the amount and tax annotations give none.
     */
    @BeanFieldAnnotation(dynamicFiled = "num",scale = 8)
    protected BigDecimal num;
    //关联价格
    @BeanFieldAnnotation(dynamicFiled = "price",scale = 8)
    private BigDecimal price;

    /**
     * 目标单据
     * 蓝票-sim_vatinvoice
     * 红票-sim_acsinv
     * 申请单-sim_draftbill
     * 业务单据-Only_billno
     */
    @BeanFieldAnnotation(dynamicFiled = "ttable")
    private String tTable;

    /*
     * 推送类型
     * 0-不处理
     * 1-已推送
     * */
    @BeanFieldAnnotation(dynamicFiled = "pushtype")
    private String pushType;

    @BeanFieldAnnotation(dynamicFiled = "org")
    private Long orgId;

    /**
     * 是否删除 Y-是，N-否
     */
    @BeanFieldAnnotation(dynamicFiled = "isdelete")
    private String delete;

    /*
     *  0元推送
     * */
    private boolean pushZero;

    /**
     * 误差
     */
    private BigDecimal taxDeviation;

    /**
     * 源单id
     */
    private String billSourceId;

    /**
     * Parameters come in the order source id, source number, source detail id, then target id,
     * number and detail id, which differs from the field order. pushType and orgId stay null, so
     * getPushType reports "1".
     */
    public BillRelationDTO(Long sBillId, String sBillNo, Long sDetailId, Long tBillId, String tBillNo, Long tDetailId, BigDecimal amount, BigDecimal tax, BigDecimal num, BigDecimal price, String tTable){
        this.sBillId = sBillId;
        this.sBillNo = sBillNo;
        this.sDetailId = sDetailId;
        this.tBillId = tBillId;
        this.tBillNo = tBillNo;
        this.tDetailId = tDetailId;
        this.amount = amount;
        this.tax = tax;
        this.num = num;
        this.price = price;
        this.tTable = tTable;
        this.delete = "N";
        this.pushZero = false;
    }

    /**
     * Same as the shorter constructor but also sets pushType; orgId still stays null.
     */
    public BillRelationDTO(Long sBillId, String sBillNo, Long sDetailId, Long tBillId, String tBillNo, Long tDetailId, BigDecimal amount, BigDecimal tax, BigDecimal num, BigDecimal price, String tTable, String pushType){
        this.sBillId = sBillId;
        this.sBillNo = sBillNo;
        this.sDetailId = sDetailId;
        this.tBillId = tBillId;
        this.tBillNo = tBillNo;
        this.tDetailId = tDetailId;
        this.amount = amount;
        this.tax = tax;
        this.num = num;
        this.price = price;
        this.tTable = tTable;
        this.pushType = pushType;
        this.delete = "N";
        this.pushZero = false;
    }

    /**
     * orgId is a primitive long here and is boxed into the Long field, so this constructor can
     * never leave orgId null.
     */
    public BillRelationDTO(Long sBillId, String sBillNo, Long sDetailId, Long tBillId, String tBillNo, Long tDetailId, BigDecimal amount, BigDecimal tax, BigDecimal num, BigDecimal price, String tTable, String pushType,long orgId){
        this.sBillId = sBillId;
        this.sBillNo = sBillNo;
        this.sDetailId = sDetailId;
        this.tBillId = tBillId;
        this.tBillNo = tBillNo;
        this.tDetailId = tDetailId;
        this.amount = amount;
        this.tax = tax;
        this.num = num;
        this.price = price;
        this.tTable = tTable;
        this.pushType = pushType;
        this.delete = "N";
        this.pushZero = false;
        this.orgId = orgId;
    }

    /**
     * Leaves every object field null, delete included, and pushZero false; callers must set delete
     * themselves if they need "N".
     */
    public  BillRelationDTO() {}

    public Long getsBillId() {
        return sBillId;
    }

    public void setsBillId(Long sBillId) {
        this.sBillId = sBillId;
    }

    public String getsBillNo() {
        return sBillNo;
    }

    public void setsBillNo(String sBillNo) {
        this.sBillNo = sBillNo;
    }

    public Long getsDetailId() {
        return sDetailId;
    }

    public void setsDetailId(Long sDetailId) {
        this.sDetailId = sDetailId;
    }

    public Long getsSubDetailId() {
        return sSubDetailId;
    }

    public void setsSubDetailId(Long sSubDetailId) {
        this.sSubDetailId = sSubDetailId;
    }

    public Long gettBillId() {
        return tBillId;
    }

    public void settBillId(Long tBillId) {
        this.tBillId = tBillId;
    }

    public String gettBillNo() {
        return tBillNo;
    }

    public void settBillNo(String tBillNo) {
        this.tBillNo = tBillNo;
    }

    public Long gettDetailId() {
        return tDetailId;
    }

    public void settDetailId(Long tDetailId) {
        this.tDetailId = tDetailId;
    }

    /**
     * Returning zero for null lets callers add amounts without null checks: a relation built with
     * a null amount adds 0 to a sum.
     */
    public BigDecimal getAmount() {
        if (amount == null) {
            return BigDecimal.ZERO;
        }
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public BigDecimal getTax() {
        return tax == null ? BigDecimal.ZERO : tax;
    }

    public void setTax(BigDecimal tax) {
        this.tax = tax;
    }

    public BigDecimal getNum() {
        return num == null ? BigDecimal.ZERO : num;
    }

    public void setNum(BigDecimal num) {
        this.num = num;
    }

    /**
     * Unlike amount, tax and num, price has no zero default and may return null.
     */
    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    /**
     * A null or blank table reads as "sim_vatinvoice", the blue-invoice target in the field
     * comment, so the getter can report a value the field does not hold.
     */
    public String gettTable() {
        return StringUtils.isBlank(tTable)?"sim_vatinvoice":tTable;
    }

    public void settTable(String tTable) {
        this.tTable = tTable;
    }

    /**
     * A null or blank push type reads as "1", meaning already pushed in the field comment, so
     * objects from the empty or 11-argument constructor read as pushed.
     */
    public String getPushType() {
        return StringUtils.isBlank(pushType)?"1":pushType;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    /**
     * May be null unless the 13-argument constructor or the setter filled it, so unboxing the
     * result can throw.
     */
    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    /**
     * Reads "N" after any field-taking constructor and null after the empty one; there is no
     * default on read.
     */
    public String getDelete() {
        return delete;
    }

    public void setDelete(String delete) {
        this.delete = delete;
    }

    public boolean isPushZero() {
        return pushZero;
    }

    public void setPushZero(boolean pushZero) {
        this.pushZero = pushZero;
    }

    /**
     * Null reads as zero, the same as amount.
     */
    public BigDecimal getTaxDeviation() {
        return taxDeviation==null?BigDecimal.ZERO:taxDeviation;
    }

    public void setTaxDeviation(BigDecimal taxDeviation) {
        this.taxDeviation = taxDeviation;
    }

    public String getBillSourceId() {
        return billSourceId;
    }

    public void setBillSourceId(String billSourceId) {
        this.billSourceId = billSourceId;
    }
}
