package kd.imc.bdm.lqpt.model.response.items;

import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;

/**
 * @description: 农产品查询接口-响应报文-返回结果-发票信息
 */
@Getter
@Setter
public class AgricInvoiceResultItem {
  /**
   开票日期
   */
  private String kprq;
  /**
   购方税号
   */
  private String gfsbh;
  /**
   发票代码
   */
  private String fpdm;
  /**
   发票号码
   */
  private String fphm;

  /**
   * 发票类型
   */
  private String fplx;

  /**
   * 农产品类型
   */
  private String ncplx;

  /**
   * 处理结果
   */
  private String cljg;
  /**
   * 勾选时间
   */
  private String qrsj;
  /**
   * 允许抵扣税额
   */
  private BigDecimal yxdkse;
  /**
   * 农产品不含税金额
   */
  private BigDecimal ncpbfje;

  /**
   * 农产品买价进项税额
   */
  private BigDecimal ncpbfse;
}
