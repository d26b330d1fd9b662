package kd.imc.bdm.lqpt.model.response.items;

import lombok.Getter;
import lombok.Setter;

/**
 * @description: 发票文件申请结果反馈-发票反馈明细
 */
@Getter
@Setter
public class InvoiceXmlFeedBackItem {
  /**
   * 发票号码
   */
  private String fphm;
  /**
   * 处理结果 1成功
   */
  private String cljg;
  /**
   * 数据流（base64编码的zip）
   */
  private String sjl;
}
