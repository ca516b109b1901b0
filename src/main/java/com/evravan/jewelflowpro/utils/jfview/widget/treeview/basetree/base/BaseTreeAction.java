/*
 * Contract for changing a tree's shape and visibility: deleting or adding child nodes, expanding,
 * collapsing or toggling single nodes, expanding or collapsing all nodes or a given level, and
 * listing every node.
 */
package com.evravan.jewelflowpro.utils.jfview.widget.treeview.basetree.base;

import com.evravan.jewelflowpro.utils.jfview.widget.treeview.basetree.TreeNode;

import java.util.List;

public interface BaseTreeAction {

    void deleteNode(TreeNode node);

    void addNode(TreeNode parent, TreeNode node);

    void expandNode(TreeNode node);

    void collapseNode(TreeNode node);

    void toggleNode(TreeNode node);

    void expandAll();

    void expandLevel(int level);

    void collapseAll();

    void collapseLevel(int level);

    List<TreeNode> getAllNodes();
}
