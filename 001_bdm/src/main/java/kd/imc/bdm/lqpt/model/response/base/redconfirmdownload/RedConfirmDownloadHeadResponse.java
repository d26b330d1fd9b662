/*
 * Response model holding a list of RedConfirmDownloadHeadItem that extends LqptListRequest. Its
 * LqAbilityAnnotation names the dataField "hzqrxxList", while the Java field itself is called
 * list.
 */
package kd.imc.bdm.lqpt.model.response.base.redconfirmdownload;

import java.util.List;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.model.request.LqptListRequest;

/**
 * 下载已确认的红字发票确认单信息
 *
 */
@LqAbilityAnnotation(dataField = "hzqrxxList")
public class RedConfirmDownloadHeadResponse extends LqptListRequest {

    /**
     * The setter stores the given list reference as is, so the list is null until set.
     */
    private List<RedConfirmDownloadHeadItem> list;

    public List<RedConfirmDownloadHeadItem> getList() {
        return list;
    }

    public void setList(List<RedConfirmDownloadHeadItem> list) {
        this.list = list;
    }
}
