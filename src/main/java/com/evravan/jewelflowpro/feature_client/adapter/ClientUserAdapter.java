/*
 * Shows a checkable list of users or clients whose checked state lives in
 * SingletonClass.myCatalogueSelectedUserIds, a collection of ids shared outside this adapter. The
 * str mode string picks the title: full name for "Selective Users", company name for "Selective
 * Clients". Each bind reads the checkbox state from the shared collection. A row tap adds or
 * removes the item's id, then redraws every row so the checkboxes match the collection again.
 * Theme colours from JfColors are applied once per inflated row, not on every bind.
 */
package com.evravan.jewelflowpro.feature_client.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.models.UsersCatlog;
import com.evravan.jewelflowpro.utils.JfLogger;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.TextUtil;
import com.evravan.jewelflowpro.utils.jflib.JfColors;

import java.util.ArrayList;

public class ClientUserAdapter extends RecyclerView.Adapter<ClientUserAdapter.ViewMaker> {

    private ArrayList<UsersCatlog> osLis;
    /**
     * Mode string compared by exact text in onBindViewHolder, and it must match one of the two
     * labels for a title to be set.
     */
    String str;
    Context context;

    public ClientUserAdapter(Context context, ArrayList<UsersCatlog> osList, String str) {
        this.context=context;
        this.osLis  = osList;
        this.str = str;

    }

    @Override
    public ViewMaker onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user, parent, false);
        ViewMaker viewMaker = new ViewMaker(v);
        return viewMaker;
    }

    @Override
    public void onBindViewHolder(final ViewMaker holder, final int position) {

        final UsersCatlog dash = osLis.get(position);
        // For any other value of str no title text is set on this row.
        if (str.equals("Selective Users")){
            // This local str hides the mode field for the rest of the branch.
            String str = dash.getFull_name();
            holder.tv_title.setText(TextUtil.toCamelCase(str));

        }else if (str.equals("Selective Clients")){
            String  companyname = dash.getCompany_name();
            holder.tv_title.setText(TextUtil.toCamelCase(companyname));

        }
        JfLogger.logD("My_client_list", String.valueOf(SingletonClass.getinstance().myCatalogueSelectedUserIds));
        // The null check skips setting the checkbox when no shared selection exists yet; when it
        // exists, checked means the row's id is in it.
        if (SingletonClass.getinstance().myCatalogueSelectedUserIds != null) {
            holder.checkBox.setChecked(SingletonClass.getinstance().myCatalogueSelectedUserIds.contains(dash.getId()));
        }
        holder.main_layout.setTag(position);

        // Tapping the row toggles this item's id in the shared selection
        holder.main_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checkbox is not toggled here. Its current state only decides whether to
                // remove or add the id, and the rebind below then recomputes the checkbox from the
                // collection.
                if (holder.checkBox.isChecked()) {
                    SingletonClass.getinstance().myCatalogueSelectedUserIds.remove(dash.getId());
                } else {
                    SingletonClass.getinstance().myCatalogueSelectedUserIds.add(dash.getId());
                }
                // Every row is rebound because checkbox state comes only from the shared
                // collection, so the tapped row needs a fresh bind to show the change.
                notifyDataSetChanged();

            }
         });

    }

    @Override
    public int getItemCount() {
        return osLis.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * The item id is just the position, so the third row gets id 2 whatever its data.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ViewMaker extends RecyclerView.ViewHolder {
        View divider;
        TextView tv_title;
        LinearLayout main_layout,layout_item;
        CheckBox checkBox;

        public ViewMaker(View itemView3) {
            super(itemView3);
            tv_title = itemView3.findViewById(R.id.tv_title);
            main_layout = itemView3.findViewById(R.id.main_layout);
            layout_item = itemView3.findViewById(R.id.layout_item);
            checkBox = itemView3.findViewById(R.id.checkboxuser);
            divider = itemView3.findViewById(R.id.divider);

            // Colours are set in the constructor, so they are applied once per inflated view and
            // kept when the holder is recycled.
            layout_item.setBackgroundColor(JfColors.get("mycatalogue_cell_bg_color"));
            tv_title.setTextColor(JfColors.get("mycatalogue_cell_title_fg_color"));
            checkBox.setButtonTintList(ColorStateList.valueOf(JfColors.get("mycatalogue_cell_title_fg_color")));
            divider.setBackgroundColor(JfColors.get("mycatalogue_cell_hairline_color"));

        }


    }
}
