/*
 * Abstract factory that returns the binder for a tree item view, given that view and its view
 * type.
 */
package com.evravan.jewelflowpro.utils.jfview.widget.treeview.basetree.base;

import android.view.View;

public abstract class BaseNodeViewFactory {

    public abstract BaseNodeViewBinder getNodeViewBinder(View view, int viewType);
}
