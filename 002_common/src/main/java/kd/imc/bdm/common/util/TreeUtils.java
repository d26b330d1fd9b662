/*
 * Builds a tree out of a flat list of TreeNode objects and reads it back. findRoot picks the top
 * nodes, findChildren attaches descendants to a given node recursively, getNodeList flattens a
 * subtree depth-first, and putCache stores a node as JSON in a page cache. The usual order is
 * findRoot, then findChildren on each root. findChildren sets children on the very nodes held in
 * the input list, so the list and the built tree share the same node objects.
 */
package kd.imc.bdm.common.util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.tree.TreeNode;
import kd.bos.form.IPageCache;

/**
 * 树节点工具
 */
public class TreeUtils {

    /**
     * 根节点：无上级或上级不在集合中的节点
     */
    public static List<TreeNode> findRoot(List<TreeNode> nodeList) {
        // Collecting ids first turns each parent check below into a set lookup instead of a scan
        // of the list.
        Set<String> ids = new HashSet<>(nodeList.size());
        for (TreeNode node : nodeList) {
            ids.add(node.getId());
        }
        List<TreeNode> roots = new ArrayList<>();
        for (TreeNode node : nodeList) {
            // A node whose parent id is set but names a node outside the list still counts as a
            // root, so a partial list yields several roots and keeps its orphans.
            if (StringUtils.isBlank(node.getParentid()) || !ids.contains(node.getParentid())) {
                roots.add(node);
            }
        }
        return roots;
    }

    /**
     * 递归挂上下级节点，无下级的节点不设置子节点
     */
    public static void findChildren(TreeNode parent, List<TreeNode> nodeList) {
        List<TreeNode> children = new ArrayList<>();
        for (TreeNode node : nodeList) {
            // parent.getId() must not be null. Each call scans the whole list, so building n nodes
            // costs about n squared comparisons. Parent ids must not form a cycle, because the
            // recursion follows them without a visited check.
            if (parent.getId().equals(node.getParentid())) {
                findChildren(node, nodeList);
                children.add(node);
            }
        }
        // Leaf nodes keep their existing children value instead of getting an empty list;
        // getNodeList handles this by checking for null.
        if (!children.isEmpty()) {
            parent.setChildren(children);
        }
    }

    /**
     * 扁平化：节点的全部下级（不含节点自身）
     */
    public static List<TreeNode> getNodeList(TreeNode root) {
        List<TreeNode> list = new ArrayList<>();
        if (root.getChildren() != null) {
            for (TreeNode child : root.getChildren()) {
                // The list is in pre-order, so each child comes before its own descendants: a root
                // with children A (which has A1) and B gives [A, A1, B].
                list.add(child);
                list.addAll(getNodeList(child));
            }
        }
        return list;
    }

    public static void putCache(IPageCache pageCache, String key, TreeNode node) {
        pageCache.put(key, SerializationUtils.toJsonString(node));
    }
}
