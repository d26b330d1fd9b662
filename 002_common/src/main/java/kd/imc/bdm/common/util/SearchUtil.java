/*
 * Searches a tree view whose root node is kept as JSON in the page cache. All nodes are flattened
 * with TreeUtils, and nodes whose id or text contains the search text are collected. Their ids are
 * cached under the tree key plus _resultlist, and one match is focused.
 */
package kd.imc.bdm.common.util;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.entity.tree.TreeNode;
import kd.bos.form.IFormView;
import kd.bos.form.IPageCache;
import kd.bos.form.control.TreeView;

/**
 * 树形控件搜索工具
 */
public class SearchUtil {

    /**
     * 在缓存的根节点下按编码或名称搜索节点，结果编码列表缓存到 树标识_resultlist，并定位到匹配的节点
     *
     * @param text         搜索内容（已转小写）
     * @param first        是否定位到第一个匹配节点
     * @param view         页面
     * @param pageCache    页面缓存
     * @param treeView     树形控件
     * @param rootCacheKey 根节点缓存标识
     */
    public static void searchMember(String text, boolean first, IFormView view, IPageCache pageCache, TreeView treeView, String rootCacheKey) {
        String rootJson = pageCache.get(rootCacheKey);
        List<TreeNode> matched = new ArrayList<>();
        if (rootJson != null) {
            TreeNode root = SerializationUtils.fromJsonString(rootJson, TreeNode.class);
            List<TreeNode> nodes = TreeUtils.getNodeList(root);
            // The root is inserted first, so it is searched too and comes first in the results
            // when it matches.
            nodes.add(0, root);
            for (TreeNode node : nodes) {
                // Only the node side is lowercased here, so the search text must already be
                // lowercase or uppercase input never matches.
                if (node.getId().toLowerCase().contains(text)
                        || (node.getText() != null && node.getText().toLowerCase().contains(text))) {
                    matched.add(node);
                }
            }
        }
        if (matched.isEmpty()) {
            // A search with no matches, including one where no root is cached, clears the cached
            // result list and shows a tip.
            pageCache.put(treeView.getKey() + "_resultlist", null);
            view.showTipNotification(ResManager.loadKDString("未找到匹配的节点", "SearchUtil_0", "imc-bdm-common", new Object[0]));
            return;
        }
        List<String> ids = new ArrayList<>(matched.size());
        for (TreeNode node : matched) {
            ids.add(node.getId());
        }
        pageCache.put(treeView.getKey() + "_resultlist", SerializationUtils.toJsonString(ids));
        // first picks the first match in list order; otherwise the last match is focused.
        treeView.focusNode(first ? matched.get(0) : matched.get(matched.size() - 1));
    }
}
