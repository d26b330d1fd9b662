// Stand-in for the Cosmic class kd.bos.form.control.TreeView: a tree of nodes; the runner selects nodes, the code adds and focuses them.
package kd.bos.form.control;

import java.util.ArrayList;
import java.util.List;

import kd.bos.entity.tree.TreeNode;
import kd.bos.host.FormView;

public class TreeView extends Control {
    private final List<TreeNode> roots = new ArrayList<>();
    private final TreeState treeState = new TreeState();

    /**
     * Only stores the node as a root and prints its subtree, one node per indented line; Cosmic's
     * TreeView sends the node to the client tree instead.
     */
    public void addNode(TreeNode node) {
        roots.add(node);
        FormView.print("tree " + getKey() + " node:" + show(node, "\n      "));
    }

    private static String show(TreeNode node, String indent) {
        StringBuilder sb = new StringBuilder(indent).append(node.getId()).append(' ').append(node.getText());
        if (node.getChildren() != null) {
            for (TreeNode child : node.getChildren()) {
                sb.append(show(child, indent + "  "));
            }
        }
        return sb.toString();
    }

    public void focusNode(TreeNode node) {
        FormView.print("tree " + getKey() + " focused " + node.getId() + " " + node.getText());
    }

    public TreeState getTreeState() {
        return treeState;
    }
}
