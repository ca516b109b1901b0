/*
 * Shows client records in a RecyclerView, one row per Data item with company, user name, mobile,
 * email and city. The list given to the constructor is kept by reference, so onBindViewHolder
 * reads items by position from the caller's own list and getItemCount reports its current size. A
 * row tap sends only the row position to the ItemClickedListener, and the caller then looks up the
 * item in that same list.
 */
package com.evravan.jewelflowpro.feature_client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.interfaces.ItemClickedListener;
import com.evravan.jewelflowpro.common.models.Data;

import java.util.ArrayList;

public class ClientListAdapter extends RecyclerView.Adapter<ClientListAdapter.ViewMaker> {
    Context context;
    /**
     * Same list object the caller passed in, not a copy, so caller changes show up only after a
     * notify call rebinds.
     */
    private ArrayList<Data> osLis;
    ItemClickedListener listener;

    public ClientListAdapter(Context context, ArrayList<Data> osList, ItemClickedListener listener) {
        this.context=context;
        this.listener = listener;
        this.osLis  = osList;
    }

    @Override
    public ViewMaker onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_clientlist, parent, false);
        ViewMaker viewMaker = new ViewMaker(v);
        return viewMaker;
    }

    @Override
    public void onBindViewHolder(ViewMaker holder, final int position) {
        Data data = osLis.get(position);
        holder.tv_compmayname.setText(data.getCompany_name());
        holder.tv_username.setText(data.getUser_name());
        holder.tv_mobileno.setText(data.getMobile_no());
        holder.tv_email.setText(data.getEmail_id());
        // An empty city shows "-" so the city cell is not left blank.
        if (data.getCity().equals("")) {
            holder.tv_city.setText("-");
        } else {
            holder.tv_city.setText(data.getCity());
        }
        // A new listener is set on every bind, replacing the one a recycled holder carried, and it
        // reports the position captured at bind time.
        holder.main_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.ItemClicked(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return osLis.size();
    }

    /**
     * Looks up each row's views once when the row is inflated, so binding only sets text and
     * listeners.
     */
    static class ViewMaker extends RecyclerView.ViewHolder {
        TextView tv_compmayname,tv_username,tv_mobileno,tv_email,tv_city;
        LinearLayout main_layout;

        public ViewMaker(View itemView3) {
            super(itemView3);
            tv_compmayname = itemView3.findViewById(R.id.tv_compmayname);
            tv_username = itemView3.findViewById(R.id.tv_username);
            tv_mobileno = itemView3.findViewById(R.id.tv_mobileno);
            tv_email = itemView3.findViewById(R.id.tv_email);
            tv_city = itemView3.findViewById(R.id.tv_city);
            main_layout = itemView3.findViewById(R.id.main_layout);

        }
    }
}
