/*
 * Binds a tree node to a row built from item_four_level: the value becomes the label, a non-zero
 * count becomes a tinted badge when showCount allows it, and the icon is a padded dot for a leaf
 * or an arrow turned to match expansion. bindView sets everything from the node on each call,
 * while onNodeToggled only animates the arrow's rotation.
 */
package com.evravan.jewelflowpro.utils.jfview.widget.treeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.utils.ViewUtil;
import com.evravan.jewelflowpro.utils.jflib.JfColors;
import com.evravan.jewelflowpro.utils.jfview.widget.treeview.basetree.TreeNode;
import com.evravan.jewelflowpro.utils.jfview.widget.treeview.basetree.base.CheckableNodeViewBinder;

public class FourLevelNodeViewBinder extends CheckableNodeViewBinder{
    TextView textView,textCount;
    ImageView imageView;
    Context ctx;
    boolean showCount;
    int menuHeaderColor= JfColors.get("menu_header_text_color");
    /**
     * Looks up the label, badge and icon views once so bindView does not search the row on every
     * bind; showCount is fixed for the binder's life.
     */
    public FourLevelNodeViewBinder(View itemView, Context context, boolean showProductCount) {
        super(itemView);
        textView=(TextView)itemView.findViewById(R.id.node_name_view);
        textCount=(TextView) itemView.findViewById(R.id.count);
        imageView=(ImageView)itemView.findViewById(R.id.arrow_img);
        ctx=context;
        showCount=showProductCount;
    }

    @Override
    public void bindView(TreeNode treeNode) {
        textView.setText(treeNode.getValue().toString());

        // Only a count whose text equals "0" hides the badge here; any other value, such as 7, is
        // shown as " 7 " with the badge colours from JfColors.
        if(treeNode.getCount().toString().equals("0")){
            textCount.setVisibility(View.GONE);
        }else{
            textCount.setVisibility(View.VISIBLE);
            textCount.setText(" "+treeNode.getCount().toString()+" ");
            textCount.getBackground().setColorFilter(JfColors.get("count_badge_background"), PorterDuff.Mode.SRC_IN);
            textCount.setTextColor(JfColors.get("count_badge_foreground"));
            textCount.setPadding(10,10,10,10);
        }

        // This runs after the zero check and hides the badge when showCount is off or the
        // count is zero.
        if(showCount && !treeNode.getCount().toString().equals("0")){
            textCount.setVisibility(View.VISIBLE);
        }else{
            textCount.setVisibility(View.GONE);
        }
        if(treeNode.getIs_leaf()){
            imageView.setImageResource(R.drawable.leaf_node_dot_drawable);
            // The leaf dot gets the same padding on all four sides, computed from 8 by ViewUtil,
            // while the branch case resets padding to 0.
            int pdd=ViewUtil.init().getPixelsInDP(ctx,8);
            imageView.setPadding(pdd,pdd,pdd,pdd);
        }else{
            imageView.setPadding(0,0,0,0);
            imageView.setImageResource(R.drawable.ic_keyboard_arrow_right_white_24px);
            imageView.setRotation(treeNode.isExpanded()?90:0);
        }
        imageView.setColorFilter(Color.BLACK);
    }

    @Override
    public void onNodeToggled(TreeNode treeNode, boolean expand) {
        // The 200 ms animation ends at 90 or 0, the angles bindView uses for expanded and
        // collapsed nodes.
        if(expand){
            imageView.animate().rotation(90).setDuration(200).start();
        }else {
            imageView.animate().rotation(0).setDuration(200).start();
        }
    }

    @Override
    public int getCheckableViewId() {
        return R.id.checkBox;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_four_level;
    }
}
