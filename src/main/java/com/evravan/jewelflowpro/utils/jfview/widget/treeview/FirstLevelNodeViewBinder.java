/*
 * Fills one tree row from a TreeNode: the node's value as the label, its count as an optional
 * badge, and an icon that is a dot for leaves or an arrow whose angle tracks expansion. The
 * constructor caches the row's views, bindView repaints them for the node now shown, and
 * onNodeToggled animates the arrow between the same two angles bindView uses.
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

public class FirstLevelNodeViewBinder extends CheckableNodeViewBinder {
    TextView textView, textCount;
    ImageView imageView;
    boolean showCount;
    Context ctx;
    int menuHeaderColor = JfColors.get("menu_bg_color");

    /**
     * The row layout must hold node_name_view, count and arrow_img, or the null from findViewById
     * makes bindView fail.
     */
    public FirstLevelNodeViewBinder(View itemView, Context context, boolean showProductCount) {
        super(itemView);
        textView = (TextView) itemView.findViewById(R.id.node_name_view);
        textCount = (TextView) itemView.findViewById(R.id.count);
        imageView = (ImageView) itemView.findViewById(R.id.arrow_img);
        showCount = showProductCount;
        ctx = context;
    }

    @Override
    public void bindView(TreeNode treeNode) {
        textView.setText(treeNode.getValue().toString());

        // The count is compared as text, so only a string of exactly "0" counts as empty; a count
        // of 12 shows as " 12 " inside the tinted badge.
        if (treeNode.getCount().toString().equals("0")) {
            textCount.setVisibility(View.GONE);
        } else {
            textCount.setVisibility(View.VISIBLE);
            textCount.setText(" " + treeNode.getCount().toString() + " ");
            textCount.getBackground().setColorFilter(JfColors.get("count_badge_background"), PorterDuff.Mode.SRC_IN);
            textCount.setTextColor(JfColors.get("count_badge_foreground"));
            textCount.setPadding(10, 10, 10, 10);
        }
        // This check runs last, so the badge ends up visible only when showCount is set and the
        // count is not zero.
        if (showCount && !treeNode.getCount().toString().equals("0")) {
            textCount.setVisibility(View.VISIBLE);
        } else {
            textCount.setVisibility(View.GONE);
        }

        // Rows can be reused for other nodes, so both branches reset padding and image instead of
        // keeping the last node's.
        if (treeNode.getIs_leaf()) {
            imageView.setImageResource(R.drawable.leaf_node_dot_drawable);
            int pdd = ViewUtil.init().getPixelsInDP(ctx, 8);
            imageView.setPadding(pdd, pdd, pdd, pdd);
        } else {
            imageView.setPadding(0, 0, 0, 0);
            imageView.setImageResource(R.drawable.ic_keyboard_arrow_right_white_24px);
            imageView.setRotation(treeNode.isExpanded() ? 90 : 0);
        }
        imageView.setColorFilter(Color.BLACK);

    }

    @Override
    public void onNodeToggled(TreeNode treeNode, boolean expand) {
        if (expand) {
            imageView.animate().rotation(90).setDuration(200).start();
        } else {
            imageView.animate().rotation(0).setDuration(200).start();
        }
    }

    @Override
    public int getCheckableViewId() {
        return R.id.checkBox;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_first_level;
    }
}
