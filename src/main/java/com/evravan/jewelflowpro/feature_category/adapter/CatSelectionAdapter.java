/*
 * Adapts a list of DrawerItem entries into rows for a category picker. Each row shows the item's
 * name, a trailing arrow icon and a divider. The row at the index passed to the constructor gets a
 * fixed grey background. Every other color comes from JfColors lookups by key, and these are
 * applied on each getView call, so a recycled row is repainted for its new position.
 */
package com.evravan.jewelflowpro.feature_category.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.models.DrawerItem;
import com.evravan.jewelflowpro.utils.jflib.JfColors;

import java.util.List;

public class CatSelectionAdapter extends ArrayAdapter<DrawerItem> {

    /**
     * This is cast to Activity when inflating rows, so it must be an Activity context.
     */
    private Context context;
    private List<DrawerItem> drawerItemList;
    private int layoutResID;
    /**
     * This is the position of the row to highlight. A value such as -1 matches no position, so no
     * row is highlighted.
     */
    private int selectedIndex;

    public CatSelectionAdapter(Context context,
                               List<DrawerItem> listItems, int selectedIndex) {
        super(context, R.layout.select_cat_list_item, listItems);
        this.context = context;
        this.drawerItemList = listItems;
        this.layoutResID = R.layout.select_cat_list_item;
        this.selectedIndex = selectedIndex;

    }

    @NonNull
    @Override
    public View getView(final int position, View convertView, @NonNull ViewGroup parent) {

        // Views are looked up once, when a row is inflated, and cached in a holder stored as the
        // view's tag. Later binds read the tag instead of searching the row again.
        DrawerItemHolder drawerHolder;
        if (convertView == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();

            drawerHolder = new DrawerItemHolder();

            convertView = inflater.inflate(layoutResID, parent, false);
            drawerHolder.ll_item = convertView.findViewById(R.id.ll_item);
            drawerHolder.ItemName = convertView.findViewById(R.id.tv_name);
            drawerHolder.ivRightIcon = convertView.findViewById(R.id.ivRightIcon);
            drawerHolder.divider = convertView.findViewById(R.id.divider);

            convertView.setTag(drawerHolder);

        } else {
            drawerHolder = (DrawerItemHolder) convertView.getTag();

        }

        DrawerItem dItem = drawerItemList.get(position);

        String name = dItem.getItemName();
        drawerHolder.ItemName.setText(name);
        drawerHolder.ItemName.setTextColor(JfColors.get("menu_text_color"));
        drawerHolder.ivRightIcon.setImageResource(R.drawable.nexticn);

        // Both branches set the background, so a recycled row that was highlighted loses the grey
        // when it is bound to another position.
        if(selectedIndex==position)
            drawerHolder.ll_item.setBackgroundColor(ContextCompat.getColor(context,R.color.grey_10));
        else
            drawerHolder.ll_item.setBackgroundColor(JfColors.get("menu_cell_bg_color"));
        drawerHolder.ivRightIcon.setColorFilter(JfColors.get("menu_text_color"));
        drawerHolder.divider.setBackgroundColor(JfColors.get("menu_separator_color"));

        return convertView;
    }

    /**
     * Holds the child views that are found once for each inflated row.
     */
    private static class DrawerItemHolder {
        TextView ItemName;
        LinearLayout ll_item;
        ImageView ivRightIcon;
        View divider;
    }
}
