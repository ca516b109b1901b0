/*
 * Shows a list of InviteHelper records as cards in a RecyclerView. onCreateViewHolder inflates
 * item_invite and builds a ViewMaker, which caches the views and wires the card click.
 * onBindViewHolder fills the cached views from the record at each position. The adapter holds the
 * same list object it was given and reads it on every bind and click, so changes to that list must
 * be followed by the matching notify call.
 */
package com.evravan.jewelflowpro.feature_invite.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.interfaces.OnInviteClickListener;
import com.evravan.jewelflowpro.common.models.InviteHelper;
import com.evravan.jewelflowpro.utils.TextUtil;

import java.util.ArrayList;

public class InviteListAdapter extends RecyclerView.Adapter<InviteListAdapter.ViewMaker> {
    private ArrayList<InviteHelper> list;
    /**
     * May be null; card taps are then ignored.
     */
    private OnInviteClickListener listener;

    public InviteListAdapter(ArrayList<InviteHelper> list, OnInviteClickListener listener) {
        this.listener = listener;
        this.list = list;
    }

    @Override
    public ViewMaker onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = (LayoutInflater.from(parent.getContext())).inflate(R.layout.item_invite, parent, false);
        return new ViewMaker(view);
    }

    @Override
    public void onBindViewHolder(ViewMaker holder, int position) {
        InviteHelper obj = list.get(position);
        holder.tv_name_value.setText(obj.getName());
        holder.tv_display_type_value.setText(TextUtil.toCamelCase(obj.getDisplay_type()));
        holder.tv_status_value.setText(obj.getStatus());

        // Both branches set the visibility because recycled holders keep the last value. Without
        // the VISIBLE call, a row hidden once would stay hidden after being rebound to an invite
        // that has a recipient.
        if (obj.getInvite_to() != null && !obj.getInvite_to().isEmpty()) {
            holder.ll_invite_to.setVisibility(View.VISIBLE);
            holder.tv_invite_to_value.setText(TextUtil.toCamelCase(obj.getInvite_to()));
        } else {
            holder.ll_invite_to.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since its size is read directly.
        return list.size();
    }

    class ViewMaker extends RecyclerView.ViewHolder {
        private CardView item_card;
        private LinearLayout ll_invite_to;
        private TextView
                tv_name_value,
                tv_diamond_make_value,
                tv_labour_make_value,
                tv_mrp_make_value,
                tv_display_type_value,
                tv_status_value,
                tv_invite_to_value;


        public ViewMaker(View view) {
            super(view);
            item_card = view.findViewById(R.id.item_card);
            item_card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the card is tapped, not stored when the holder is
                    // made, because one holder is rebound to many rows. NO_POSITION, returned
                    // while the item is being removed, skips the callback.
                    int position = getBindingAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onInviteClicked(list.get(position));
                    }
                }
            });
            ll_invite_to = view.findViewById(R.id.ll_invite_to);

            tv_name_value = view.findViewById(R.id.tv_name_value);
            tv_diamond_make_value = view.findViewById(R.id.tv_diamond_make_value);
            tv_labour_make_value = view.findViewById(R.id.tv_labour_make_value);
            tv_mrp_make_value = view.findViewById(R.id.tv_mrp_make_value);
            tv_display_type_value = view.findViewById(R.id.tv_display_type_value);
            tv_status_value = view.findViewById(R.id.tv_status_value);
            tv_invite_to_value = view.findViewById(R.id.tv_invite_to_value);


        }
    }

}
