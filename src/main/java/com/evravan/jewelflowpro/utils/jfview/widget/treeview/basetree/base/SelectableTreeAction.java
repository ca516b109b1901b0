/*
 * Extends the basic tree operations with selection: reading the selected nodes, and selecting or
 * deselecting one node or all nodes.
 */
package com.evravan.jewelflowpro.utils.jfview.widget.treeview.basetree.base;

import com.evravan.jewelflowpro.utils.jfview.widget.treeview.basetree.TreeNode;

import java.util.List;

public interface SelectableTreeAction extends BaseTreeAction {

    List<TreeNode> getSelectedNodes();

    void selectNode(TreeNode node);

    void selectAll();

    void deselectNode(TreeNode node);

    void deselectAll();
}
