// Stand-in for the Cosmic class kd.bos.entity.tree.TreeNode: a node of a tree control.
package kd.bos.entity.tree;

import java.util.List;

public class TreeNode {
    private String id;
    private String text;
    private String parentid;
    private List<TreeNode> children;
    private Object data;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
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

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
