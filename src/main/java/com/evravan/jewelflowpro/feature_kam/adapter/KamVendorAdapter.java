/*
 * Shows vendor contact cards in a RecyclerView. Each row prints the vendor code and, where
 * present, the company name, person name, mobile number and email, and hides any empty field along
 * with its action buttons. The adapter keeps its own copy of the item list, which updateList and
 * removeItem change before redrawing every row. Click handlers are attached once per ViewHolder
 * and pass the vendor at the row's current position to the VendorItemClickListener for calling,
 * WhatsApp, deletion or opening.
 */
package com.evravan.jewelflowpro.feature_kam.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.interfaces.VendorItemClickListener;
import com.evravan.jewelflowpro.common.models.KamVendorItem;
import com.evravan.jewelflowpro.utils.jflib.JfColors;

import java.util.ArrayList;

public class KamVendorAdapter extends RecyclerView.Adapter<KamVendorAdapter.ViewHolder> {

    /**
     * The adapter owns this list. The constructor and updateList copy the caller's items into it,
     * so later edits to the caller's list do not show until updateList is called again.
     */
    private ArrayList<KamVendorItem> catList;
    /**
     * May be null; every click handler checks for null before calling it.
     */
    private VendorItemClickListener listener;

    public KamVendorAdapter(ArrayList<KamVendorItem> items, VendorItemClickListener listener) {
        // A new list is built rather than keeping the one passed in, so the adapter and the caller
        // never share a list object.
        this.catList = new ArrayList<>();
        catList.clear();
        catList.addAll(items);
        this.listener = listener;
    }

    /**
     * Replaces every row with the given items and redraws the whole list. An empty list leaves the
     * adapter with no rows.
     */
    public void updateList(ArrayList<KamVendorItem> items) {
        catList.clear();
        catList.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return catList.size();
    }

    /**
     * Removes the first element equal to item by equals(). If none matches, the list is unchanged
     * but all rows are still redrawn.
     */
    public void removeItem(KamVendorItem item) {
        catList.remove(item);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @NonNull
    @Override
    public KamVendorAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the view itself, so the
        // view has no parent when the ViewHolder constructor runs.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.kam_client_item, parent, false);
        KamVendorAdapter.ViewHolder vh = new KamVendorAdapter.ViewHolder(v);

        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull KamVendorAdapter.ViewHolder holder, int position) {
        // Each optional field below must be a non-null String, since equalsIgnoreCase is called on
        // it; an empty string hides the field. Both branches set visibility because a recycled
        // holder may still show the previous vendor's state.
        KamVendorItem data = catList.get(position);
        holder.kam_vendor_code.setText("Code: "+data.vendor_code);
        holder.kam_vendor_code.setTextColor(JfColors.get("mycatalogue_cell_title_fg_color"));
        holder.kam_vendor_code.setTypeface(holder.kam_vendor_code.getTypeface(), Typeface.BOLD);

        if(!data.vendor_company_name.equalsIgnoreCase("")) {
            holder.company_name.setVisibility(View.VISIBLE);
            holder.company_name.setText("Company Name: "+data.vendor_company_name);
            holder.company_name.setTextColor(JfColors.get("mycatalogue_cell_title_fg_color"));
        }else{
            holder.company_name.setVisibility(View.GONE);
        }

        if(!data.vendor_name.equalsIgnoreCase("")) {
            holder.kam_name.setVisibility(View.VISIBLE);
            holder.kam_name.setText("Name: "+data.vendor_name);
            holder.kam_name.setTextColor(JfColors.get("mycatalogue_cell_subtitle_fg_color"));
        }else{
            holder.kam_name.setVisibility(View.GONE);
        }

        if(!data.vendor_mobile_no.equalsIgnoreCase("")) {
            // The call and WhatsApp buttons are shown and hidden together with the mobile number.
            holder.kam_mobile.setVisibility(View.VISIBLE);
            holder.btncall.setVisibility(View.VISIBLE);
            holder.btwhatsapp.setVisibility(View.VISIBLE);
            // For example, country_code "91" and vendor_mobile_no "12345" give "Mobile No: 91 -
            // 12345".
            holder.kam_mobile.setText("Mobile No: "+data.country_code + " - "+data.vendor_mobile_no);
            holder.kam_mobile.setTextColor(JfColors.get("mycatalogue_cell_subtitle_fg_color"));
        }else{
            holder.kam_mobile.setVisibility(View.GONE);
            holder.btncall.setVisibility(View.GONE);
            holder.btwhatsapp.setVisibility(View.GONE);
        }

        if(!data.vendor_email_id.equalsIgnoreCase("")) {
            holder.kam_email.setVisibility(View.VISIBLE);
            // btnemail is hidden in the ViewHolder constructor, so it appears only on rows bound
            // with a non-empty email.
            holder.btnemail.setVisibility(View.VISIBLE);
            holder.kam_email.setText("Email Id: "+data.vendor_email_id);
            holder.kam_email.setTextColor(JfColors.get("mycatalogue_cell_subtitle_fg_color"));
        }else{
            holder.kam_email.setVisibility(View.GONE);
            holder.btnemail.setVisibility(View.GONE);
        }

        holder.btncall.setTag(position);
        holder.btwhatsapp.setTag(position);
        holder.ll_admin_option.setTag(position);
          // Uses the same test as the mobile branch above: the divider and the option row appear
          // only when a mobile number exists.
          if (catList.get(position).vendor_mobile_no.equalsIgnoreCase("")) {
            holder.horizontalline.setVisibility(View.GONE);
            holder.ll_admin_option.setVisibility(View.GONE);
          } else {
            holder.horizontalline.setVisibility(View.VISIBLE);
            holder.ll_admin_option.setVisibility(View.VISIBLE);
          }
    }


    /**
     * Looks up every child view once and sets the fixed colors and click handlers here, so
     * onBindViewHolder only changes text and visibility.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_image;
        private TextView company_name, kam_name, kam_mobile, kam_email;
        private ImageView copy_image;
        private CardView card;
        private TextView btncall, btnemail, btwhatsapp;
        private LinearLayout ll_admin_option;
        private View horizontalline, line_one,line_two;
        private TextView kam_vendor_code;
        private ImageView iv_delete;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_image = itemView.findViewById(R.id.iv_image);
            copy_image = itemView.findViewById(R.id.copy_img);
            company_name = itemView.findViewById(R.id.company_name);
            kam_name = itemView.findViewById(R.id.kam_name);
            kam_mobile = itemView.findViewById(R.id.kam_mobile);
            kam_email = itemView.findViewById(R.id.kam_email);
            kam_vendor_code = itemView.findViewById(R.id.kam_vendor_code);
            kam_vendor_code.setVisibility(View.VISIBLE);
            iv_delete = itemView.findViewById(R.id.iv_delete);
            btncall = itemView.findViewById(R.id.btncall);
            btnemail = itemView.findViewById(R.id.btnemail);
            btwhatsapp = itemView.findViewById(R.id.btwhatsapp);
            ll_admin_option = itemView.findViewById(R.id.ll_admin_option);
            horizontalline = itemView.findViewById(R.id.horizontalline);
            line_one = itemView.findViewById(R.id.line_one);
            line_two = itemView.findViewById(R.id.line_two);
            // The email button starts hidden; onBindViewHolder shows it when the vendor has an
            // email.
            btnemail.setVisibility(View.GONE);
            line_two.setVisibility(View.VISIBLE);

            btncall.setTextColor(JfColors.get("mycatalogue_cell_button_fg_color"));
            btnemail.setTextColor(JfColors.get("mycatalogue_cell_button_fg_color"));
            btwhatsapp.setTextColor(JfColors.get("mycatalogue_cell_button_fg_color"));

            horizontalline.setBackgroundColor(JfColors.get("mycatalogue_cell_hairline_color"));
            line_one.setBackgroundColor(JfColors.get("mycatalogue_cell_hairline_color"));

            iv_delete.setColorFilter(JfColors.get("nav_bar_bg_color"));

            // Handlers read the position when the click happens, not when the row was bound, so
            // they pick the vendor now shown in that row. NO_POSITION, which is seen while a row
            // is being removed or before layout, skips the call.
            btncall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null && getAbsoluteAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener.openCall(catList.get(getAbsoluteAdapterPosition()));
                    }
                }
            });
            btwhatsapp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null && getAbsoluteAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener.openWhatsapp(catList.get(getAbsoluteAdapterPosition()));
                    }
                }
            });

            // deleteItem only reports the vendor. The row stays on screen until removeItem or
            // updateList is called.
            iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null && getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener.deleteItem(catList.get(getBindingAdapterPosition()));
                    }
                }
            });

            // With no parent yet, getRootView() returns the item view itself, so a tap on the row
            // outside the buttons and the delete icon reports itemClicked.
            itemView.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null && getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener.itemClicked(catList.get(getBindingAdapterPosition()));

                    }
                }
            });
        }
    }
}
