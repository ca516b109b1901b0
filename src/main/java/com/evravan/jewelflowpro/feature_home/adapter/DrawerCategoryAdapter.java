/*
 * Binds DrawerItem rows to a RecyclerView using a layout supplied by the caller, which must
 * contain ll_item, tv_name, tv_count and divider. Each bind applies the theme colours and decides
 * badge visibility from the constructor's show flag and two settings. A tap on a row reports its
 * position to the OnDrawerCategoryItemClickListener. The mode string only changes colours, with
 * "home_screen" using the menu cell colours for background and text.
 */
package com.evravan.jewelflowpro.feature_home.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.interfaces.OnDrawerCategoryItemClickListener;
import com.evravan.jewelflowpro.common.models.DrawerItem;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.jflib.JfColors;

import java.util.ArrayList;

public class DrawerCategoryAdapter extends RecyclerView.Adapter<DrawerCategoryAdapter.ViewHolder> {
    private ArrayList<DrawerItem> catList;
    private int layoutResID;
    private String mode;
    private boolean showCatCount;

    /**
     * Read from JfColors once per adapter; the two home_screen colours are read again on each
     * bind.
     */
    private int menuTextColor=JfColors.get("menu_text_color");
    private int badgeBgColor=JfColors.get("count_badge_background");
    private int badgeFGColor=JfColors.get("count_badge_foreground");
    private int menuSeparatorColor=JfColors.get("menu_separator_color");

    private OnDrawerCategoryItemClickListener listener;

    public DrawerCategoryAdapter(int customLeftDrawerItem, ArrayList<DrawerItem> list,
                                 String mode, boolean show, OnDrawerCategoryItemClickListener listener) {
        catList = list;
        layoutResID = customLeftDrawerItem;
        this.mode = mode;
        showCatCount = show;
        this.listener = listener;
    }

    @Override
    public DrawerCategoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(layoutResID, parent, false);
        return new DrawerCategoryAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.ItemName.setTextColor(menuTextColor);
        // In home_screen mode the cell colours override the menu text colour set just above; in
        // other modes the row background comes from the layout.
        if(mode.equalsIgnoreCase("home_screen")){
            holder.ll_item.setBackgroundColor(JfColors.get("menu_cell_bg_color"));
            holder.ItemName.setTextColor(JfColors.get("menu_cell_fg_color"));
        }
        holder.ItemCount.setTextColor(badgeFGColor);
        // The badge background is reset to rounded_primary_dark and its fill recoloured; the cast
        // requires that drawable to be a GradientDrawable.
        holder.ItemCount.setBackgroundResource(R.drawable.rounded_primary_dark);
        GradientDrawable drawabale = (GradientDrawable)holder.ItemCount.getBackground();
        drawabale.setColor(badgeBgColor);
        holder.divider.setBackgroundColor(menuSeparatorColor);
        DrawerItem myListData = catList.get(position);
        String categoryName = myListData.getItemName();

        holder.ItemName.setText(categoryName );

        // The count shows only when the constructor flag is true, show_hide_category_counts is
        // "show" in any letter case and show_category_count is not "no". Every other combination
        // hides it. For example, the flag true with "SHOW" and "yes" shows the item's count text.
        if(showCatCount && SingletonClass.getinstance().settings.get("show_hide_category_counts").equalsIgnoreCase("show")){
            if(SingletonClass.getinstance().settings.get("show_category_count").toLowerCase().equals("no")){
                holder.ItemCount.setVisibility(View.GONE);
            }else{
                holder.ItemCount.setVisibility(View.VISIBLE);
                holder.ItemCount.setText(myListData.getItemCount());
            }
        }else{
            holder.ItemCount.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return catList.size();
    }


    //holds the views of one drawer category row
    class ViewHolder extends RecyclerView.ViewHolder{
        TextView ItemName;
        TextView ItemCount;
        LinearLayout ll_item;
        View divider;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
            ItemName = (TextView) itemView.findViewById(R.id.tv_name);
            ItemCount = (TextView) itemView.findViewById(R.id.tv_count);
            divider =(View) itemView.findViewById(R.id.divider);
            // The listener is attached once per holder and reports the holder's current adapter
            // position, not the item, so the receiver must look the item up itself.
            ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    listener.onDrawerCategoryItemClicked(getBindingAdapterPosition());
                }
            });
        }
    }


}
