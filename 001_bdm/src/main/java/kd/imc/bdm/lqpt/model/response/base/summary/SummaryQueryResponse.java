/*
 * Wraps a summary query result: the seller tax number xsfnsrsbh and a list of
 * SummaryQueryDetailResponse rows.
 */
package kd.imc.bdm.lqpt.model.response.base.summary;

import java.util.List;

/**
 * 汇总信息查询
 *
 */
public class SummaryQueryResponse {

    /**
     * 销售方税号
     */
    private String xsfnsrsbh;

    /**
     * The setter stores the list reference as given, so it is null until set.
     */
    private List<SummaryQueryDetailResponse> fphzqrxxList;

    public List<SummaryQueryDetailResponse> getFphzqrxxList() {
        return fphzqrxxList;
    }

    public void setFphzqrxxList(List<SummaryQueryDetailResponse> fphzqrxxList) {
        this.fphzqrxxList = fphzqrxxList;
    }

    public String getXsfnsrsbh() {
        return xsfnsrsbh;
    }

    public void setXsfnsrsbh(String xsfnsrsbh) {
        this.xsfnsrsbh = xsfnsrsbh;
    }
}
