/*
 * Result of the refined oil code query, a list of OilSpbmItem that stays null until set.
 */
package kd.imc.bdm.lqpt.model.response.base.oil;

import java.util.List;

/**
 * 成品油可用税收分类编码查询结果
 */
public class OilSpbmResponse {

    private List<OilSpbmItem> resultList;

    public List<OilSpbmItem> getResultList() {
        return resultList;
    }

    public void setResultList(List<OilSpbmItem> resultList) {
        this.resultList = resultList;
    }
}
