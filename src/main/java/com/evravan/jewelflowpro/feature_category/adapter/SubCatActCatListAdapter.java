/*
 * Adapts DrawerItem entries into list rows that show a name and a count badge. Rows are inflated
 * from the layout resource given to the constructor. The colors are read from JfColors once, when
 * the adapter is built, so an existing adapter does not pick up later color changes. Whether the
 * count text is shown depends on the "show_category_count" setting in SingletonClass, which is
 * read again on every bind.
 */
package com.evravan.jewelflowpro.feature_category.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.models.DrawerItem;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.jflib.JfColors;

import java.util.List;

public class SubCatActCatListAdapter extends ArrayAdapter<DrawerItem> {

    private List<DrawerItem> drawerItemList;
    private int layoutResID;
    Context context;
    /**
     * This value is applied below as the text color of the item name.
     */
    private int menuBg = JfColors.get("menu_bg_color");
    private int badgeBgColor = JfColors.get("count_badge_background");
    private int badgeFGColor = JfColors.get("count_badge_foreground");
    public SubCatActCatListAdapter(Context context, int layoutResourceID,
                                List<DrawerItem> listItems) {
        super(context, layoutResourceID, listItems);
        this.context = context;
        this.drawerItemList = listItems;
        this.layoutResID = layoutResourceID;
    }

    @NonNull
    @Override
    public View getView(final int position, View convertView, @NonNull ViewGroup parent) {

        DrawerItemHolder drawerHolder;
        if (convertView == null) {
            // The context is cast to Activity, so it must be one.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();

            drawerHolder = new DrawerItemHolder();

            convertView = inflater.inflate(layoutResID, parent, false);
            drawerHolder.ItemName = convertView.findViewById(R.id.tv_name);
            drawerHolder.ItemCount = convertView.findViewById(R.id.tv_count);
            // The styling is the same for every row, so it is done only at inflation; recycled
            // rows keep it.
            drawerHolder.ItemName.setTextColor(menuBg);
            drawerHolder.ItemCount.setTextColor(badgeFGColor);
            drawerHolder.ItemCount.setBackgroundResource(R.drawable.rounded_primary_dark);
            // The cast requires rounded_primary_dark to load as a GradientDrawable, which setColor
            // then fills with the badge background color.
            GradientDrawable shape = (GradientDrawable) drawerHolder.ItemCount.getBackground();
            shape.setColor(badgeBgColor);

            convertView.setTag(drawerHolder);

        } else {
            drawerHolder = (DrawerItemHolder) convertView.getTag();

        }

        DrawerItem dItem = drawerItemList.get(position);

        String name = dItem.getItemName();
        drawerHolder.ItemName.setText(name);
        drawerHolder.ItemCount.setText(dItem.getItemCount());

        // The setting is lower-cased first, so "No" and "NO" also hide the badge. Any other value
        // keeps the count text.
        if (!SingletonClass.getinstance().settings.get("show_category_count").toLowerCase().equals("no"))
            drawerHolder.ItemCount.setText(dItem.getItemCount());
        else {
            drawerHolder.ItemCount.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Caches the name and count views for each inflated row.
     */
    private static class DrawerItemHolder {
        TextView ItemName, ItemCount;
    }
}
