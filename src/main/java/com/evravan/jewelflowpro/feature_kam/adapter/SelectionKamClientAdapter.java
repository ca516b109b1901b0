/*
 * Shows a checkbox list for picking several clients, vendors or categories, chosen by mode:
 * "Client" reads catList, "vendor" reads vendor_list, and any other value reads category_list.
 * Each constructor fills only one of those lists. The category constructor leaves mode as "",
 * which selects the category branch. The picked ids are kept in collections held by
 * SingletonClass, not in the adapter. Each row's check comes from whether its id is in the
 * matching collection, and a tap adds or removes that id and then redraws every row.
 */
package com.evravan.jewelflowpro.feature_kam.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.models.ClientCompanyHelper;
import com.evravan.jewelflowpro.common.models.KamVendorItem;
import com.evravan.jewelflowpro.common.models.kamCategory;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.jflib.JfColors;

import java.util.ArrayList;

public class SelectionKamClientAdapter extends RecyclerView.Adapter<SelectionKamClientAdapter.ViewMaker> {

    ArrayList<ClientCompanyHelper> catList;
    ArrayList<KamVendorItem> vendor_list;
    ArrayList<kamCategory> category_list;
    /**
     * Defaults to "" so that the category constructor, which does not set it, falls through to the
     * category branch in both onBindViewHolder and getItemCount.
     */
    String mode = "";
    Context ctx;

    /**
     * Client mode: mode must equal "Client" in any letter case for catList to be read.
     */
    public SelectionKamClientAdapter(Context ctx, ArrayList<ClientCompanyHelper> catList, String mode,String tag) {
        this.ctx = ctx;
        this.catList = catList;
        this.mode = mode;
    }

    /**
     * Vendor mode: mode "vendor" in any letter case makes the adapter read vendor_list.
     */
    public SelectionKamClientAdapter(Context ctx, ArrayList<KamVendorItem> vendor_list, String mode) {
        this.ctx = ctx;
        this.vendor_list = vendor_list;
        this.mode = mode;
    }

    public SelectionKamClientAdapter(Context ctx, ArrayList<kamCategory> category_list) {
        this.ctx = ctx;
        this.category_list = category_list;
    }

    @NonNull
    @Override
    public SelectionKamClientAdapter.ViewMaker onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ctx = parent.getContext();
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user, parent, false);
        ViewMaker vh = new ViewMaker(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull SelectionKamClientAdapter.ViewMaker holder, int position) {
        // Mode is matched case-insensitively, so "client" and "CLIENT" also choose this branch.
        // The tests here match those in getItemCount, so the list read here is the one whose size
        // set the row count.
        if (mode.equalsIgnoreCase("Client")){
            String data = catList.get(position).getCompany_name();
            holder.tv_title.setText(data);

            // The checkbox mirrors whether the id is in the shared collection. When that
            // collection is null, the box keeps whatever state it already had.
            if (SingletonClass.getinstance().kamSelectedClientsIds!=null)
                holder.checkBox.setChecked(SingletonClass.getinstance().kamSelectedClientsIds.contains(catList.get(position).getId()));

            holder.main_layout.setTag(position);
            holder.main_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle relies on the box's current state, which came from the collection
                    // at bind time: a checked row removes its id and an unchecked row adds it.
                    // notifyDataSetChanged then rebinds so the box shows the new membership. For
                    // example, tapping an unchecked client with id "12" adds "12", and the row
                    // redraws checked.
                    if (holder.checkBox.isChecked())
                        SingletonClass.getinstance().kamSelectedClientsIds.remove(catList.get(position).getId());
                    else
                        SingletonClass.getinstance().kamSelectedClientsIds.add(catList.get(position).getId());

                    notifyDataSetChanged();
                }
            });
        }else if (mode.equalsIgnoreCase("vendor")){
            String vendor_name = vendor_list.get(position).getVendor_company_name();
            holder.tv_title.setText(vendor_name);

            if (SingletonClass.getinstance().kamSelectedVendorsIds!=null)
                holder.checkBox.setChecked(SingletonClass.getinstance().kamSelectedVendorsIds.contains(vendor_list.get(position).getId()));

            holder.main_layout.setTag(position);
            holder.main_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Applies the same toggle as the client branch to the shared vendor id
                    // collection.
                    if (holder.checkBox.isChecked())
                        SingletonClass.getinstance().kamSelectedVendorsIds.remove(vendor_list.get(position).getId());
                    else
                        SingletonClass.getinstance().kamSelectedVendorsIds.add(vendor_list.get(position).getId());

                    notifyDataSetChanged();
                }
            });
        }else {
            // Reached for any mode other than client or vendor, including the "" left by the
            // category constructor.
            String data1 = category_list.get(position).getName();
            holder.tv_title.setText(data1);

            if (SingletonClass.getinstance().kamSelectedCategoryIds!=null)
                holder.checkBox.setChecked(SingletonClass.getinstance().kamSelectedCategoryIds.contains(category_list.get(position).getId()));

            holder.main_layout.setTag(position);
            holder.main_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Applies the same toggle to the shared category id collection.
                    if (holder.checkBox.isChecked())
                        SingletonClass.getinstance().kamSelectedCategoryIds.remove(category_list.get(position).getId());
                    else
                        SingletonClass.getinstance().kamSelectedCategoryIds.add(category_list.get(position).getId());

                    notifyDataSetChanged();
                }
            });

        }

    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the item id, so ids follow row order rather than the bound item.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Chooses the list with the same mode tests as onBindViewHolder so the count matches the
        // list read there. The size is logged on every call, and RecyclerView calls this often.
        if (mode.equalsIgnoreCase("Client")){
            Log.d("Client", String.valueOf(catList.size()));
            return catList.size();
        }else if (mode.equalsIgnoreCase("vendor")){
            Log.d("vendor_list", String.valueOf(vendor_list.size()));
            return vendor_list.size();
        }else {
            Log.d("category_list", String.valueOf(category_list.size()));
            return category_list.size();
        }
    }

    static class ViewMaker extends RecyclerView.ViewHolder {
        TextView tv_title;
        LinearLayout main_layout, layout_item;
        CheckBox checkBox;
        View divider;

        /**
         * Colors do not depend on the bound item, so they are applied once per holder. The
         * checkbox tint reuses the title color.
         */
        public ViewMaker(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            main_layout = itemView.findViewById(R.id.main_layout);
            layout_item = itemView.findViewById(R.id.layout_item);
            checkBox = itemView.findViewById(R.id.checkboxuser);
            divider = itemView.findViewById(R.id.divider);

            layout_item.setBackgroundColor(JfColors.get("mycatalogue_cell_bg_color"));
            tv_title.setTextColor(JfColors.get("mycatalogue_cell_title_fg_color"));
            checkBox.setButtonTintList(ColorStateList.valueOf(JfColors.get("mycatalogue_cell_title_fg_color")));
            divider.setBackgroundColor(JfColors.get("mycatalogue_cell_hairline_color"));

        }
    }
}
