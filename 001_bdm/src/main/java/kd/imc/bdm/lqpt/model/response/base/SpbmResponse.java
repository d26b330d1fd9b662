/*
 * Holds a string sjc, an Integer count and a list of SpbmResponseItem entries; the count is stored
 * separately, so nothing here keeps it equal to the list's size, and either may be null.
 */
package kd.imc.bdm.lqpt.model.response.base;

import java.util.List;

public class SpbmResponse {

    private String sjc;

    private Integer count;

    private List<SpbmResponseItem> ssbmList;

    public String getSjc() {
        return sjc;
    }

    public void setSjc(String sjc) {
        this.sjc = sjc;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public List<SpbmResponseItem> getSsbmList() {
        return ssbmList;
    }

    public void setSsbmList(List<SpbmResponseItem> ssbmList) {
        this.ssbmList = ssbmList;
    }
}
