/*
 * Shows a list of enquiry records as cards and opens the detail screen for the tapped record.
 * onBindViewHolder fills each card from the OrderHelper at that position, prefixing each field
 * with a localized label and adding one TextView per label/value pair. The ViewHolder is its own
 * click listener: it reads the record's id from the same list and passes it as the "order_id"
 * extra to OrderDetailedActivity.
 */
package com.evravan.jewelflowpro.feature_enquiries.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.models.OrderHelper;
import com.evravan.jewelflowpro.feature_order.OrderDetailedActivity;

import java.util.ArrayList;

public class AllEnquiriesAdapter extends RecyclerView.Adapter<AllEnquiriesAdapter.ViewHolder> {
    /**
     * Resolves the label strings during binding and serves as the source context for the
     * detail-screen Intent.
     */
    Context context;
    private final ArrayList<OrderHelper> orderList;

    public AllEnquiriesAdapter(Context context, ArrayList<OrderHelper> orderList) {
        this.context = context;
        this.orderList = orderList;
    }

    public int getItemCount() {
        return this.orderList.size();
    }

    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.itemcard_orders_damara, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view, this.orderList);
        // The whole inflated card is the click target, and the holder handles the tap itself.
        view.setOnClickListener(viewHolder);
        return viewHolder;
    }

    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        OrderHelper orderHelper = this.orderList.get(i);
        viewHolder.orderNumber.setText(this.context.getString(R.string.enquire_nolabel) + orderHelper.voucher_no);
        viewHolder.contactName.setText(this.context.getString(R.string.enquiry_name_label) + orderHelper.order_name);
        viewHolder.date.setText(this.context.getString(R.string.date_label) + orderHelper.order_date);
        // When there is no session name, the row is hidden instead of left blank; session_name
        // must be non-null here, since isEmpty is called on it directly.
        if (!orderHelper.session_name.isEmpty()) {
            viewHolder.session_name.setVisibility(View.VISIBLE);
            viewHolder.session_name.setText(this.context.getString(R.string.sessionname_label) + orderHelper.session_name);
        } else {
            viewHolder.session_name.setVisibility(View.GONE);
        }
        // Recycled holders still carry the rows added for their previous record, so they are
        // cleared before the new pairs are added.
        viewHolder.llLabelValues.removeAllViews();
        // labels and values are paired by index, so values needs at least as many entries as
        // labels; for example, labels [Metal, Size] with values [Gold, 12] give the rows "Metal :
        // Gold" and "Size : 12".
        for (int index = 0; index < orderHelper.labels.size(); index++) {
            TextView textView = new TextView(this.context);
            textView.setText(orderHelper.labels.get(index) + " : " + orderHelper.values.get(index));
            textView.setTextSize(14.0f);
            viewHolder.llLabelValues.addView(textView);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ArrayList<OrderHelper> orderList;
        protected TextView orderNumber, contactName, date, session_name;
        protected CardView card;
        protected LinearLayout llLabelValues;

        public ViewHolder(View view, ArrayList<OrderHelper> orderList) {
            super(view);
            this.orderList = orderList;
            this.orderNumber = (TextView) view.findViewById(R.id.order_no);
            this.contactName = (TextView) view.findViewById(R.id.order_name);
            this.session_name = (TextView) view.findViewById(R.id.session_name);
            this.llLabelValues = (LinearLayout) view.findViewById(R.id.llLabelValues);
            this.date = (TextView) view.findViewById(R.id.order_date);
            this.card = (CardView) view.findViewById(R.id.item_card);
        }

        public void onClick(View view) {
            // The position is read at click time instead of at bind time, so it stays correct
            // after items shift; NO_POSITION means the holder is no longer bound to an item, and
            // the tap is ignored.
            int position = getBindingAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            String id = this.orderList.get(position).id;
            Intent intent = new Intent(AllEnquiriesAdapter.this.context, OrderDetailedActivity.class);
            intent.putExtra("order_id", id);
            AllEnquiriesAdapter.this.context.startActivity(intent);
        }
    }
}
