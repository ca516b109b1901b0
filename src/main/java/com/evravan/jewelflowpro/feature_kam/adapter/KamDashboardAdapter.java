/*
 * Fills cards that each show a title and a count from one of two lists. The constructor used
 * decides which list: the Dashboard list, with mode left as "", or the Duedata list, with mode
 * "DUELIST". Only the chosen list is ever set and the other stays null, so getItemCount and
 * onBindViewHolder both branch on mode to read the right one. A tap on a card reports its position
 * to ItemClickedListener.
 */
package com.evravan.jewelflowpro.feature_kam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.interfaces.ItemClickedListener;
import com.evravan.jewelflowpro.common.models.Dashboard;
import com.evravan.jewelflowpro.common.models.Duedata;

import java.util.ArrayList;

public class KamDashboardAdapter extends RecyclerView.Adapter<KamDashboardAdapter.ViewMaker> {

    Context context; ItemClickedListener listener;
    private ArrayList<Dashboard> osLis;
    private ArrayList<Duedata> dueList;

    String mode="";
    public KamDashboardAdapter(Context context, ArrayList<Dashboard> osLis, ItemClickedListener listener) {
        this.context = context;
        this.listener = listener;
        this.osLis = osLis;
    }

    /**
     * The mode passed in must be "DUELIST" in any letter case. Any other value sends reads to
     * osLis, which this constructor leaves null.
     */
    public KamDashboardAdapter(Context context, ArrayList<Duedata> dueList,String mode, ItemClickedListener listener) {
        this.context = context;
        this.listener = listener;
        this.dueList = dueList;
        this.mode = mode;
    }
    @Override
    public ViewMaker onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product, parent, false);
        return (new ViewMaker(v));
    }

    @Override
    public void onBindViewHolder(ViewMaker holder, int position) {
        if (mode.equalsIgnoreCase("DUELIST")){
            Duedata dueListVals = dueList.get(position);
            holder.tv_title.setText(dueListVals.getName());
            holder.tv_count.setText(dueListVals.getCount());
            holder.layout.setTag(position);
            // A new handler is attached at each bind and captures that bind's position. A tap
            // therefore reports the position the card had when it was last bound. The listener is
            // called without a null check, so it must be given.
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.ItemClicked(position);
                }
            });
        }else{
            Dashboard osListVals = osLis.get(position);
            holder.tv_title.setText(osListVals.getOrder_status());
            holder.tv_count.setText(osListVals.getCount());
            holder.layout.setTag(position);
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.ItemClicked(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (mode.equalsIgnoreCase("DUELIST")) {
            return dueList.size();
        }else{
            return osLis.size();
        }
    }

    class ViewMaker extends RecyclerView.ViewHolder{
        TextView tv_title, tv_count;
        CardView layout;
        public ViewMaker(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tvName);
            tv_count = itemView.findViewById(R.id.tvcount);
            layout = itemView.findViewById(R.id.cvtHolder);
        }
    }

}
