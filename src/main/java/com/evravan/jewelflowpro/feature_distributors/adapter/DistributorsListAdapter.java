/*
 * Shows distributor records as list cards and sends contact-button taps back to a listener. The
 * constructor and updateList copy the given items into the adapter's own list. Both binding and
 * the click handlers read that list by position. onBindViewHolder hides each row whose value is an
 * empty string and shows the rest with a label prefix. ViewHolder wires the call, email and
 * WhatsApp buttons to pass the tapped item to the listener. JfColors supplies colours by key:
 * buttons and hairlines are coloured once per holder, text on every bind.
 */
package com.evravan.jewelflowpro.feature_distributors.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.interfaces.OnDistributorsListItemClickListener;
import com.evravan.jewelflowpro.common.models.DistributorItem;
import com.evravan.jewelflowpro.utils.jflib.JfColors;

import java.util.ArrayList;

public class DistributorsListAdapter extends RecyclerView.Adapter<DistributorsListAdapter.ViewHolder>{

    /**
     * The adapter's own copy of the items, so the caller can change its list without affecting
     * what is shown until updateList runs.
     */
    private ArrayList<DistributorItem> dataList;
    private OnDistributorsListItemClickListener listener;

    public DistributorsListAdapter(ArrayList<DistributorItem> dataset,
                                        OnDistributorsListItemClickListener listener) {
        // A fresh list is filled with the dataset's elements, so the two lists share items but not
        // structure.
        dataList = new ArrayList<>();
        dataList.clear();
        dataList.addAll(dataset);
        this.listener = listener;
    }

    /**
     * Replaces the whole list and rebinds every row with notifyDataSetChanged, since no per-item
     * change is tracked; passing an empty list empties the view.
     */
    public void updateList(ArrayList<DistributorItem> filteredList){
        dataList.clear();
        dataList.addAll(filteredList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public long getItemId(int position) {
        // Defers to RecyclerView's default, which gives RecyclerView.NO_ID because stable ids are
        // not enabled here.
        return super.getItemId(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.distributors_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Each field is shown only when non-empty. The else branch hides it explicitly because
        // holders are recycled: a holder that last showed a filled company name would otherwise
        // stay visible for a row without one.
        if(!dataList.get(position).getCompany_name().equalsIgnoreCase("")) {
            holder.company_name.setVisibility(View.VISIBLE);
            holder.company_name.setText("Company Name: " + dataList.get(position).getCompany_name());
            holder.company_name.setTextColor(JfColors.get("mycatalogue_cell_title_fg_color"));
        }else{
            holder.company_name.setVisibility(View.GONE);
        }

        if(!dataList.get(position).getAddress().equalsIgnoreCase("")) {
            holder.tv_address.setVisibility(View.VISIBLE);
            holder.tv_address.setText("Address: " + dataList.get(position).getAddress());
            holder.tv_address.setTextColor(JfColors.get("mycatalogue_cell_title_fg_color"));
        }else{
            holder.tv_address.setVisibility(View.GONE);
        }

        // The phone row and both phone buttons share this test. The text joins code and number
        // with a dash, so code "1" and number "5550100" show as "Mobile No: 1-5550100".
        if(!dataList.get(position).getMobile_no().equalsIgnoreCase("")) {
            holder.tv_mobile.setVisibility(View.VISIBLE);
            holder.btncall.setVisibility(View.VISIBLE);
            holder.btwhatsapp.setVisibility(View.VISIBLE);
            holder.tv_mobile.setText("Mobile No: " + dataList.get(position).getMobile_country_code() + "-" + dataList.get(position).getMobile_no());
            holder.tv_mobile.setTextColor(JfColors.get("mycatalogue_cell_subtitle_fg_color"));
        }else{
            holder.btncall.setVisibility(View.GONE);
            holder.btwhatsapp.setVisibility(View.GONE);
            holder.tv_mobile.setVisibility(View.GONE);
        }

        if(!dataList.get(position).getOfficial_email_id().equalsIgnoreCase("")) {
            holder.tv_email.setVisibility(View.VISIBLE);
            holder.btnemail.setVisibility(View.VISIBLE);
            holder.tv_email.setText("Email Id: " + dataList.get(position).getOfficial_email_id());
            holder.tv_email.setTextColor(JfColors.get("mycatalogue_cell_subtitle_fg_color"));
        }else{
            holder.btnemail.setVisibility(View.GONE);
            holder.tv_email.setVisibility(View.GONE);
        }

        // The action bar disappears only when both mobile and email are empty; with either present
        // it stays, holding whichever buttons the checks above left visible.
        if(dataList.get(position).getMobile_no().equalsIgnoreCase("") && dataList.get(position).getOfficial_email_id().equalsIgnoreCase("")) {
            holder.ll_admin_option.setVisibility(View.GONE);
        }else{
            holder.ll_admin_option.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Declared as an inner, non-static class so its click handlers can read the adapter's dataList
     * and listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView company_name, tv_address, tv_mobile, tv_email, btncall, btnemail, btwhatsapp;
        private LinearLayout ll_admin_option;
        private View horizontalline, line_one, line_two;

        public ViewHolder(View itemView) {
            super(itemView);

            company_name = itemView.findViewById(R.id.company_name);
            tv_address = itemView.findViewById(R.id.tv_address);
            tv_mobile = itemView.findViewById(R.id.tv_mobile);
            tv_email = itemView.findViewById(R.id.tv_email);
            btncall = itemView.findViewById(R.id.btncall);
            btnemail = itemView.findViewById(R.id.btnemail);
            btwhatsapp = itemView.findViewById(R.id.btwhatsapp);
            ll_admin_option = itemView.findViewById(R.id.ll_admin_option);
            horizontalline = itemView.findViewById(R.id.horizontalline);
            line_one = itemView.findViewById(R.id.line_one);
            line_two = itemView.findViewById(R.id.line_two);

            // Button and hairline colours do not depend on the row, so they are applied once when
            // the holder is built rather than on each bind.
            btncall.setTextColor(JfColors.get("mycatalogue_cell_button_fg_color"));
            btnemail.setTextColor(JfColors.get("mycatalogue_cell_button_fg_color"));
            btwhatsapp.setTextColor(JfColors.get("mycatalogue_cell_button_fg_color"));

            horizontalline.setBackgroundColor(JfColors.get("mycatalogue_cell_hairline_color"));
            line_one.setBackgroundColor(JfColors.get("mycatalogue_cell_hairline_color"));
            line_two.setBackgroundColor(JfColors.get("mycatalogue_cell_hairline_color"));

            btncall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is looked up at tap time rather than captured at bind, so the
                    // listener gets the item now in that slot. A tap does nothing when the
                    // listener is null or the position is NO_POSITION, which the holder returns
                    // while detached from the data.
                    if (listener != null && getAbsoluteAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener.openCall(dataList.get(getAbsoluteAdapterPosition()));
                    }
                }
            });

            btnemail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null && getAbsoluteAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener.openEmail(dataList.get(getAbsoluteAdapterPosition()));
                    }
                }
            });

            btwhatsapp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null && getAbsoluteAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener.openWhatsapp(dataList.get(getAbsoluteAdapterPosition()));
                    }
                }
            });
        }
    }
}
