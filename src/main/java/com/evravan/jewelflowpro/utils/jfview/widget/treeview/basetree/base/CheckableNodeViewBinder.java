/*
 * Base binder for tree rows that contain a checkbox; subclasses supply the checkbox's view id, and
 * selection changes retint that checkbox with a color looked up by name.
 */
package com.evravan.jewelflowpro.utils.jfview.widget.treeview.basetree.base;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.CheckBox;

import androidx.core.widget.CompoundButtonCompat;

import com.evravan.jewelflowpro.utils.jflib.JfColors;
import com.evravan.jewelflowpro.utils.jfview.widget.treeview.basetree.TreeNode;

public abstract class CheckableNodeViewBinder extends BaseNodeViewBinder {

    public abstract int getCheckableViewId();

    public CheckableNodeViewBinder(View itemView) {
        super(itemView);
    }

    /**
     * The tint does not depend on node or selected: the checkbox gets the primary button color
     * whether it is being selected or deselected.
     */
    public void onNodeSelectedChanged(TreeNode node, boolean selected, CheckBox checkableView) {

        int btn_primary_color = JfColors.get("btn_primary_color");
        ColorStateList colorStateList = ColorStateList.valueOf(btn_primary_color);

        CompoundButtonCompat.setButtonTintList(checkableView, colorStateList);
    }
}
