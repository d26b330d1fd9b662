/*
 * Result of the refined oil stock query, a list of OilStockQueryResult entries that stays null
 * until set by deserialization or a caller.
 */
package kd.imc.bdm.lqpt.model.response.base.oil;

import java.util.List;

/**
 * 成品油库存查询结果
 */
public class OilStockQueryResponse {

    private List<OilStockQueryResult> resultList;

    public List<OilStockQueryResult> getResultList() {
        return resultList;
    }

    public void setResultList(List<OilStockQueryResult> resultList) {
        this.resultList = resultList;
    }
}
