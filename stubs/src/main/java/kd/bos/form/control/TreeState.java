// Stand-in for the Cosmic class kd.bos.form.control.TreeState: the nodes selected in a tree.
package kd.bos.form.control;

import java.util.ArrayList;
import java.util.List;

public class TreeState {
    private final List<String> selectedNodeId = new ArrayList<>();

    public List<String> getSelectedNodeId() {
        return selectedNodeId;
    }
}
