/*
 * A single request type serves both refined oil stock download and return, and sqlx picks the
 * direction. It carries the goods code, quantity, platform number and a business serial number
 * beside the inherited taxpayer number.
 */
package kd.imc.bdm.lqpt.model.request.base.oil;

import java.math.BigDecimal;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.model.request.LqptRequest;

/**
 * 成品油库存下载/退回
 */
@LqAbilityAnnotation(ability = "202055", service = "XZHTHCPYKC")
public class OilStockOperateRequest extends LqptRequest {

    /**
     * 商品编码
     */
    private String spbm;

    /**
     * 数量（吨）
     */
    private BigDecimal sl;

    /**
     * 申请类型：0下载 1退回
     */
    private String sqlx;

    /**
     * 平台编号
     */
    private String ptbh;

    /**
     * 业务流水号
     */
    private String ywlsh;

    public String getSpbm() {
        return spbm;
    }

    public void setSpbm(String spbm) {
        this.spbm = spbm;
    }

    public BigDecimal getSl() {
        return sl;
    }

    /**
     * Quantity is a BigDecimal, so fractional tonnes such as 20.123456 keep every digit instead of
     * suffering binary rounding.
     */
    public void setSl(BigDecimal sl) {
        this.sl = sl;
    }

    public String getSqlx() {
        return sqlx;
    }

    public void setSqlx(String sqlx) {
        this.sqlx = sqlx;
    }

    public String getPtbh() {
        return ptbh;
    }

    public void setPtbh(String ptbh) {
        this.ptbh = ptbh;
    }

    public String getYwlsh() {
        return ywlsh;
    }

    public void setYwlsh(String ywlsh) {
        this.ywlsh = ywlsh;
    }
}
