// Stand-in for the Cosmic class kd.bos.entity.tree.TreeNode: a node of a tree control (id, parent id, children).
package kd.bos.entity.tree;

import java.util.List;

public class TreeNode {
    private String id;
    private String parentid;
    private List<TreeNode> children;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentid() {
        return parentid;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    public List<TreeNode> getChildren() {
        return children;
    }

    public void setChildren(List<TreeNode> children) {
        this.children = children;
    }
}
