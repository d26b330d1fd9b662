// Stand-in for the Cosmic class kd.bos.list.BillList: the grid of a list form; it holds the selected rows' primary keys.
package kd.bos.list;

import java.util.ArrayList;
import java.util.List;

import kd.bos.form.control.Control;
import kd.bos.host.FormView;

public class BillList extends Control {
    private final List<Object> selected = new ArrayList<>();

    public List<Object> getSelected() {
        return selected;
    }

    public void clearSelection() {
        selected.clear();
    }

    public void refresh() {
        ((FormView) getView()).showList();
    }
}
