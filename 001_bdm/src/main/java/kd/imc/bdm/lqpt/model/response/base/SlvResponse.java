/*
 * Carries an Integer count and a list of SlvResponseItem entries; count is stored on its own, so
 * nothing here keeps it equal to the list's size.
 */
package kd.imc.bdm.lqpt.model.response.base;

import java.util.List;

public class SlvResponse {

    private Integer count;
    private List<SlvResponseItem> slzslList;

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public List<SlvResponseItem> getSlzslList() {
        return slzslList;
    }

    public void setSlzslList(List<SlvResponseItem> slzslList) {
        this.slzslList = slzslList;
    }
}
