package kd.imc.bdm.lqpt.model.response.items;

import kd.imc.bdm.lqpt.annotation.NullValidate;
import lombok.Getter;
import lombok.Setter;

/**
 * @description: 发票抵扣上传-响应报文-发票上传结果
 */
@Getter
@Setter
public class InvoiceDeductUploadItem {
  /**
   开票日期
   */
  @NullValidate
  private String kprq;
  /**
   发票代码
   */
  private String fpdm;
  /**
   发票号码
   */
  @NullValidate
  private String fphm;
  /**
   出口转内销证明编号
   */
  private String ckznxzmbh;

  /**
   * 发票类型
   */
  @NullValidate
  private String fplx;

  /**
   * 不抵扣类型
   */
  private String bdklx;

  /**
   * 不抵扣原因
   */
  private String bdkyy;

  /**
   * 上传状态
   */
  private String sczt;

  /**
   * 错误信息
   */
  private String errormsg;
}
