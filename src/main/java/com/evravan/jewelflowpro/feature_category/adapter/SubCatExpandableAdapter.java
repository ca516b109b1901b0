/*
 * Feeds a two-level expandable list of categories. Parents come from an ordered list, and each
 * parent's children are found in a map keyed by that same Category object. Group and child titles
 * pass through getCatName, which may strip a parenthesised short code depending on the
 * "show_short_code_in_category" setting. A parent with no children shows its own count badge in
 * place of the expand indicator. Children show a count badge unless "show_category_count" is "no".
 * Ids are plain positions, and hasStableIds returns false.
 */
package com.evravan.jewelflowpro.feature_category.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.models.Category;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.jflib.JfColors;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class SubCatExpandableAdapter extends BaseExpandableListAdapter  {
    private Context context;
    private ArrayList<Category> expandableParentCat;
    /**
     * Every parent in expandableParentCat needs an entry here, even if its list is empty, because
     * getChildrenCount calls size() on the looked-up list.
     */
    private LinkedHashMap<Category, ArrayList<Category>> expandableListDetail;
    private int badgeBgColor = JfColors.get("count_badge_background");
    private int badgeFGColor = JfColors.get("count_badge_foreground");
    public SubCatExpandableAdapter(Context context, ArrayList<Category> expandableListTitle,
                                   LinkedHashMap<Category, ArrayList<Category>> expandableListDetailCat) {
        this.context = context;
        this.expandableParentCat = expandableListTitle;
        this.expandableListDetail = expandableListDetailCat;
    }

    @Override
    public int getGroupCount() {
        return this.expandableParentCat.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // The lookup goes through the map's equals and hashCode on the parent Category taken from
        // the ordered list.
        return expandableListDetail.get(this.expandableParentCat.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {

        // Returns the display string rather than the Category, and the view methods cast it back
        // to String.
        return getCatName(this.expandableParentCat.get(groupPosition).cat_name);
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        return getCatName(this.expandableListDetail.get(
                this.expandableParentCat.get(groupPosition)).get(childPosititon).cat_name);

    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions double as ids, which matches hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String listTitle = (String) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater layoutInflater =  (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.sub_catlist_group, null);
        }
        TextView listTitleTextView = convertView.findViewById(R.id.listTitle);
        listTitleTextView.setText(listTitle);

        TextView tvItemCount = convertView.findViewById(R.id.tvItemCount);
        ImageView indicator = convertView.findViewById(R.id.indicator);
        // A parent with nothing to expand hides the arrow and shows its own count in the badge
        // instead.
        if (getChildrenCount(groupPosition) == 0){
            indicator.setVisibility(View.GONE);
            tvItemCount.setVisibility(View.VISIBLE);
            tvItemCount.setText(this.expandableParentCat.get(groupPosition).count);
            tvItemCount.setTextColor(badgeFGColor);
            tvItemCount.setBackgroundResource(R.drawable.rounded_primary_dark);
            GradientDrawable shape = (GradientDrawable) tvItemCount.getBackground();

            shape.setColor(badgeBgColor);
        } else {
            indicator.setVisibility(View.VISIBLE);
            // One arrow image serves both states: rotation 0 when expanded, and -90 when
            // collapsed.
            if(isExpanded)
                indicator.setRotation(0);
                else
                indicator.setRotation(-90);
            tvItemCount.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final String expandedListText = (String) getChild(groupPosition, childPosition);
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.sub_catlist_item, null);
        }
        TextView expandedListTextView = convertView.findViewById(R.id.expandedListItem);
        expandedListTextView.setText(expandedListText);

        TextView tvItemCount = convertView.findViewById(R.id.tvItemCount);
        // The match on "no" ignores case because of toLowerCase. Otherwise the count is taken from
        // the child Category's count field and styled like the group badge.
        if (SingletonClass.getinstance().settings.get("show_category_count").toLowerCase().equals("no"))
            tvItemCount.setVisibility(View.GONE);
        else {
            tvItemCount.setText(this.expandableListDetail.get(
                    this.expandableParentCat.get(groupPosition)).get(childPosition).count);
            tvItemCount.setTextColor(badgeFGColor);
            tvItemCount.setBackgroundResource(R.drawable.rounded_primary_dark);
            // This cast requires the background resource to load as a GradientDrawable.
            GradientDrawable shape = (GradientDrawable) tvItemCount.getBackground();

            shape.setColor(badgeBgColor);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * The name is trimmed only when the settings map exists, the key is present, its value equals
     * "no" ignoring case, and the name contains "(". The cut is made at the first "(", so "Gold
     * (22K) Rings (GR)" becomes "Gold", and "Rings (RG)" becomes "Rings". The empty string is
     * returned only when SingletonClass has no instance.
     */
    private String getCatName(String name) {
        String tmpname = name;
        if (SingletonClass.getinstance() != null)
        {
            if (SingletonClass.getinstance().settings != null
                    && SingletonClass.getinstance().settings.get("show_short_code_in_category") != null
                    && SingletonClass.getinstance().settings.get("show_short_code_in_category").equalsIgnoreCase("no")
                    && tmpname.contains("("))
            {
                // drop the " (short code)" suffix
                tmpname = tmpname.substring(0, tmpname.indexOf("(")).trim();
            }
        } else
            return "";
        return tmpname;
    }
}
