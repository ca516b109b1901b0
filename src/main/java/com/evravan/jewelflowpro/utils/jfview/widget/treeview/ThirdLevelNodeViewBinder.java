/*
 * Binds a simpler tree row holding only a label and a count badge, with no icon or showCount flag;
 * it uses the item_seven_level layout.
 */
package com.evravan.jewelflowpro.utils.jfview.widget.treeview;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.TextView;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.utils.jflib.JfColors;
import com.evravan.jewelflowpro.utils.jfview.widget.treeview.basetree.TreeNode;
import com.evravan.jewelflowpro.utils.jfview.widget.treeview.basetree.base.CheckableNodeViewBinder;

public class ThirdLevelNodeViewBinder extends CheckableNodeViewBinder {
    TextView textView,textCount;
    int colorprimary;
    public ThirdLevelNodeViewBinder(View itemView) {
        super(itemView);
        // The badge colour is read once here and kept as an int for every later bind.
        colorprimary= JfColors.get("btn_primary_foreground_color");
        textView=(TextView)itemView.findViewById(R.id.node_name_view);
        textCount=(TextView)itemView.findViewById(R.id.count);
    }
    @Override
    public void bindView(TreeNode treeNode) {
        textView.setText(treeNode.getValue().toString());
        // Any count whose text is not "0" is shown, for example " 6 "; no text colour is set, so
        // the layout's own colour stays.
        if(treeNode.getCount().toString().equals("0")){
            textCount.setVisibility(View.GONE);
        }else{
            textCount.setVisibility(View.VISIBLE);
            textCount.setText(" "+treeNode.getCount().toString()+" ");
            textCount.getBackground().setColorFilter(colorprimary, PorterDuff.Mode.SRC_IN);
            textCount.setPadding(10,10,10,10);
        }

    }

    @Override
    public int getCheckableViewId() {
        return R.id.checkBox;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_seven_level;
    }
}
