package com.evravan.jewelflowpro.utils.jfview.widget.treeview.basetree.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evravan.jewelflowpro.utils.jfview.widget.treeview.basetree.TreeNode;

/**
 * Holder of one tree row: its layout, how a node is shown in it, and what changes when the node
 * opens or closes.
 */
public abstract class BaseNodeViewBinder extends RecyclerView.ViewHolder {

    public BaseNodeViewBinder(View itemView) {
        super(itemView);
    }

    public abstract int getLayoutId();

    public abstract void bindView(TreeNode treeNode);

    public void onNodeToggled(TreeNode treeNode, boolean expand) {
    }
}
