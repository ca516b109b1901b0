package com.evravan.jewelflowpro.utils.jfview.widget.treeview.basetree;

import java.util.ArrayList;
import java.util.List;

/**
 * One node of the category tree: the text shown (value), the product count badge (count), whether
 * it is a leaf, and whether its children are shown.
 */
public class TreeNode {
    private final Object value;
    private final Object count;
    private final boolean is_leaf;
    private boolean expanded;
    private TreeNode parent;
    private final List<TreeNode> children = new ArrayList<>();

    public TreeNode(Object value, Object count, boolean is_leaf) {
        this.value = value;
        this.count = count;
        this.is_leaf = is_leaf;
    }

    public Object getValue() {
        return value;
    }

    public Object getCount() {
        return count;
    }

    public boolean getIs_leaf() {
        return is_leaf;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void addChild(TreeNode child) {
        child.parent = this;
        children.add(child);
    }

    public List<TreeNode> getChildren() {
        return children;
    }

    public TreeNode getParent() {
        return parent;
    }
}
