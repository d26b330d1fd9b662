package kd.imc.bdm.lqpt.model.response.items;

import lombok.Getter;
import lombok.Setter;

/**
 * @description: 农产品查询接口-响应报文-返回结果
 */
@Getter
@Setter
public class QueryAgricGoodscodeItem {
  /**
   * 商品编码
   */
  private String spbm;
  /**
   * 农产品货物和劳务名称
   */
  private String sphfwmc;

  /**
   * 农产品税收分类编码
   */
  private String ssflbm;
}
