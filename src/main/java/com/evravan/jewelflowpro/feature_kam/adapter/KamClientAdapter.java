/*
 * Shows client records as cards with name, mobile and email, and hides any line and its call,
 * WhatsApp or email buttons when that field is empty. Taps on delete, call, email, WhatsApp or the
 * row are passed to a KamItemClickListener with the item at that row's current position. The
 * adapter holds its own ArrayList of the given items. The constructor fills it, updateList
 * replaces its contents and removeItem drops one entry, and both of these rebind every row. All
 * text and line colors are read from JfColors keys.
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
import com.evravan.jewelflowpro.common.interfaces.KamItemClickListener;
import com.evravan.jewelflowpro.common.models.KamClientItem;
import com.evravan.jewelflowpro.utils.jflib.JfColors;

import java.util.ArrayList;

public class KamClientAdapter extends RecyclerView.Adapter<KamClientAdapter.ViewHolder> {
    private ArrayList<KamClientItem> catList;
    private KamItemClickListener listener;

    public KamClientAdapter(ArrayList<KamClientItem> catList, KamItemClickListener listener) {
        // A fresh list is made so that later adds or removes on the caller's list do not change
        // what the adapter shows, and the caller's changes do not go unannounced to RecyclerView.
        this.catList = new ArrayList<>();
        this.catList.clear();
        this.catList.addAll(catList);
        this.listener = listener;
    }

    /**
     * Replaces all entries with those in catList, which must not be null because addAll would
     * throw. notifyDataSetChanged then rebinds every visible row.
     */
    public void updateList(ArrayList<KamClientItem> catList){
        this.catList.clear();
        this.catList.addAll(catList);
        notifyDataSetChanged();
    }

    /**
     * The item is matched with equals() and only the first match is removed. If no entry matches,
     * nothing is removed, but all rows are still rebound.
     */
    public void removeItem(KamClientItem deletedClientItem){
        catList.remove(deletedClientItem);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return catList.size();
    }

    @Override
    public long getItemId(int position) {
        // Returns the RecyclerView default of NO_ID, so rows have no id of their own.
        return super.getItemId(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.kam_client_item,parent,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull KamClientAdapter.ViewHolder holder, int position) {
        holder.kam_name.setTag(position);

            // Every field check sets visibility in both branches because holders are recycled. A
            // row that once hid the name must show it again when it is rebound to an item that has
            // one. Any of these fields being null would throw here.
            if (!catList.get(position).company_name.equalsIgnoreCase("")) {
                holder.kam_name.setVisibility(View.VISIBLE);
                holder.kam_name.setText("Client Name: " +catList.get(position).company_name);
                holder.kam_name.setTextColor(JfColors.get("mycatalogue_cell_title_fg_color"));
                holder.kam_name.setTypeface(holder.kam_name.getTypeface(), Typeface.BOLD);
            } else {
                holder.kam_name.setVisibility(View.GONE);
            }

        holder.kam_mobile.setTag(position);


            // The mobile line joins country code and number with a dash. For example, code "91"
            // and number "9876543210" show as "Mobile No: 91-9876543210". The call and WhatsApp
            // buttons appear or hide together with this line.
            if (!catList.get(position).mobile_no.equalsIgnoreCase("")) {
                holder.kam_mobile.setVisibility(View.VISIBLE);
                holder.btncall.setVisibility(View.VISIBLE);
                holder.btwhatsapp.setVisibility(View.VISIBLE);
                    holder.kam_mobile.setText("Mobile No: " + catList.get(position).mobile_country_code + "-" + catList.get(position).mobile_no);


                holder.kam_mobile.setTextColor(JfColors.get("mycatalogue_cell_subtitle_fg_color"));
            } else {
                holder.btncall.setVisibility(View.GONE);
                holder.btwhatsapp.setVisibility(View.GONE);
                holder.kam_mobile.setVisibility(View.GONE);
            }

        holder.kam_email.setTag(position);


            if (!catList.get(position).official_email_id.equalsIgnoreCase("")) {
                holder.kam_email.setVisibility(View.VISIBLE);
                holder.btnemail.setVisibility(View.VISIBLE);
                    holder.kam_email.setText("Email Id: " + catList.get(position).official_email_id);
                holder.kam_email.setTextColor(JfColors.get("mycatalogue_cell_subtitle_fg_color"));
            } else {
                holder.btnemail.setVisibility(View.GONE);
                holder.kam_email.setVisibility(View.GONE);
            }

        holder.ll_admin_option.setTag(position);

            // The button row is hidden only when both mobile and email are empty. With mobile
            // empty and email present, the row stays visible and shows only the email button,
            // because the blocks above have already hidden call and WhatsApp.
            if(catList.get(position).mobile_no.equalsIgnoreCase("") && catList.get(position).official_email_id.equalsIgnoreCase("")){
                holder.ll_admin_option.setVisibility(View.GONE);
            }else{
                holder.ll_admin_option.setVisibility(View.VISIBLE);
            }


    }

    /**
     * The class is inner, not static, so its click handlers can read the adapter's catList and
     * listener at the moment of the click.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView iv_image;
        private ImageView copy_image;
        private TextView kam_name;
        private ImageView iv_delete;
        private TextView kam_mobile;
        private TextView kam_email;
        private TextView catCount;
        private CardView card;
        private TextView btncall;
        private TextView btnemail;
        private TextView btwhatsapp;
        private LinearLayout ll_admin_option;
        private View horizontalline;
        private View line_one;
        private View line_two;

        /**
         * Views are found once per holder, and click handlers are attached here rather than in
         * onBindViewHolder. Each handler looks up the item from the holder's position when tapped,
         * so it follows removals and list updates without being reset.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            iv_image = itemView.findViewById(R.id.iv_image);
            copy_image = itemView.findViewById(R.id.copy_img);
            kam_name = itemView.findViewById(R.id.kam_name);
            iv_delete = itemView.findViewById(R.id.iv_delete);
            kam_mobile = itemView.findViewById(R.id.kam_mobile);
            kam_email = itemView.findViewById(R.id.kam_email);
            catCount = itemView.findViewById(R.id.cat_count);
            btncall = itemView.findViewById(R.id.btncall);
            btnemail = itemView.findViewById(R.id.btnemail);
            btwhatsapp = itemView.findViewById(R.id.btwhatsapp);
            ll_admin_option = itemView.findViewById(R.id.ll_admin_option);
            horizontalline = itemView.findViewById(R.id.horizontalline);
            line_one = itemView.findViewById(R.id.line_one);
            line_two = itemView.findViewById(R.id.line_two);



            // These colors are fixed for the holder's life. Only the text colors that depend on
            // field content are set during binding.
            btncall.setTextColor(JfColors.get("mycatalogue_cell_button_fg_color"));
            btnemail.setTextColor(JfColors.get("mycatalogue_cell_button_fg_color"));
            btwhatsapp.setTextColor(JfColors.get("mycatalogue_cell_button_fg_color"));
            horizontalline.setBackgroundColor(JfColors.get("mycatalogue_cell_hairline_color"));
            line_one.setBackgroundColor(JfColors.get("mycatalogue_cell_hairline_color"));
            line_two.setBackgroundColor(JfColors.get("mycatalogue_cell_hairline_color"));
            iv_delete.setColorFilter(JfColors.get("nav_bar_bg_color"));

            iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION is reported while the row is being removed or the data has
                    // changed before the next layout. The check stops catList.get(-1) from being
                    // called.
                    if (listener != null && getBindingAdapterPosition() != RecyclerView.NO_POSITION){
                        listener.deleteItem(catList.get(getBindingAdapterPosition()));
                    }
                }
            });

            btncall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAbsoluteAdapterPosition equals the binding position used by delete and
                    // row taps as long as this adapter is not nested inside another adapter.
                    if (listener != null && getAbsoluteAdapterPosition() != RecyclerView.NO_POSITION){
                        listener.openCall(catList.get(getAbsoluteAdapterPosition()));
                    }
                }
            });

            btnemail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null && getAbsoluteAdapterPosition() != RecyclerView.NO_POSITION){
                        listener.openEmail(catList.get(getAbsoluteAdapterPosition()));
                    }
                }
            });

            btwhatsapp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null && getAbsoluteAdapterPosition() != RecyclerView.NO_POSITION){
                        listener.openWhatsapp(catList.get(getAbsoluteAdapterPosition()));
                    }
                }
            });

            // At construction the inflated item has no parent yet, because it was inflated with
            // attachToRoot false. getRootView() therefore returns the item view itself, and this
            // handler covers taps on the whole card.
            itemView.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null && getBindingAdapterPosition() != RecyclerView.NO_POSITION){
                        listener.itemClicked(catList.get(getBindingAdapterPosition()));
                    }
                }
            });
        }
    }
}
