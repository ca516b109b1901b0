/*
 * Shows custom orders from a list as cards. Each card has a thumbnail of the first image with a
 * "+N" badge for the rest, and a details line built from quantity, weight, category and custom
 * field values. It also has a status chip coloured per order, plus optional client, person,
 * placer, completion and karigar rows. The adapter keeps the caller's list by reference, so the
 * caller changes that list and then calls updateData, which redraws every row. Taps on the
 * thumbnail and on the details area pass the order at the tapped position to the listener, and
 * theme colours come from JfColors while the weight format and status choice come from
 * SingletonClass.
 */
package com.evravan.jewelflowpro.feature_kam.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.interfaces.OnCustomOrderListItemClickListener;
import com.evravan.jewelflowpro.common.models.KamOrderDetail;
import com.evravan.jewelflowpro.utils.Common;
import com.evravan.jewelflowpro.utils.DateUtil;
import com.evravan.jewelflowpro.utils.JfLogger;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.helper_classes.GlideApp;
import com.evravan.jewelflowpro.utils.jflib.JfColors;

import java.util.ArrayList;

public class KamOrderAdapter extends RecyclerView.Adapter<KamOrderAdapter.ViewHolder> {

    private ArrayList<KamOrderDetail> orderList;
    private Context ctx;
    private OnCustomOrderListItemClickListener listener;
    private boolean isAllPageLoaded=false;
    /**
     * The list is stored, not copied, so rows reflect whatever the caller has put in it by the
     * time of the next redraw.
     */
    public KamOrderAdapter(Context ctx, ArrayList<KamOrderDetail> orderList, OnCustomOrderListItemClickListener listener) {
        this.listener = listener;
        this.orderList = orderList;
        this.ctx = ctx;
    }

    @Override
    public KamOrderAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params and leaves attaching the view to RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_order_list_item, parent, false);
        return new KamOrderAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(KamOrderAdapter.ViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return orderList.size();
    }


    /**
     * Stores the paging flag and rebinds every row, so it is the call to make after orders are
     * added to the shared list.
     */
    public void updateData(boolean isAllPageLoaded) {
        this.isAllPageLoaded = isAllPageLoaded;
        notifyDataSetChanged();
    }

    /**
     * An inner class, so every holder reads the adapter's current orderList, listener and ctx
     * rather than copies.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView order_no, tvStatus, tvDate, tv_details,tvcompletedDate,tv_ref_no,tv_image_count,tvkarigar,tvkarigarDate,tvplaceby,tvDeliveryDate;
        TextView tvPersonName;
        TextView tvCompanyName;
        ImageView iv_order_images;
        RelativeLayout img_layout;
        LinearLayout layout, llDetails,ll_ref_no;

        public ViewHolder(View itemView) {
            super(itemView);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            tvCompanyName = itemView.findViewById(R.id.tv_compmayname);
            tvPersonName = itemView.findViewById(R.id.tvPersonName);
            tvplaceby = itemView.findViewById(R.id.tvplaceby);
            tv_image_count = itemView.findViewById(R.id.tv_image_count);
            iv_order_images = itemView.findViewById(R.id.iv_order_images);
            tvkarigar = itemView.findViewById(R.id.tvkarigar);
            tvkarigarDate = itemView.findViewById(R.id.tvkarigarDate);
            ll_ref_no = itemView.findViewById(R.id.ll_ref_no);
            tv_ref_no = itemView.findViewById(R.id.tv_ref_no);
            tvDeliveryDate = itemView.findViewById(R.id.tvDeliveryDate);
            img_layout = itemView.findViewById(R.id.img_layout);
            layout = (LinearLayout) itemView.findViewById(R.id.layout);

            // Click listeners are set once per holder and look up the order when tapped;
            // NO_POSITION means the holder is not bound to a current item, and the guard keeps
            // orderList.get from being called with it.
            iv_order_images.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null && getBindingAdapterPosition() != RecyclerView.NO_POSITION)
                        listener.onCustomOrderListItemPhotoClicked(orderList.get(getBindingAdapterPosition()));
                }
            });

            llDetails = (LinearLayout) itemView.findViewById(R.id.llDetails);
            llDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null && getBindingAdapterPosition() != RecyclerView.NO_POSITION)
                        listener.onCustomOrderListItemClicked(orderList.get(getBindingAdapterPosition()));
                }
            });

            order_no = (TextView) itemView.findViewById(R.id.order_no);
            tvDate = (TextView) itemView.findViewById(R.id.tvDate);
            tv_details = (TextView) itemView.findViewById(R.id.tv_details);
            tvcompletedDate = (TextView) itemView.findViewById(R.id.tvcompletedDate);

            //set colors
            tv_image_count.setTextColor(JfColors.get("kam_cell_title_fg_color"));
            // Colours set here apply once per holder; bind sets tv_image_count's text colour
            // again, so bind's value is the one shown.
            tv_details.setTextColor(JfColors.get("kam_cell_title_fg_color"));
            order_no.setTextColor(JfColors.get("kam_cell_title_fg_color"));
            tvStatus.setTextColor(JfColors.get("btn_primary_foreground_color"));
            tvDate.setTextColor(JfColors.get("kam_cell_subtitle_fg_color"));
            tvDeliveryDate.setTextColor(JfColors.get("kam_cell_subtitle_fg_color"));
            tvCompanyName.setTextColor(JfColors.get("kam_cell_title_fg_color"));
            tvPersonName.setTextColor(JfColors.get("kam_cell_title_fg_color"));
            tvplaceby.setTextColor(JfColors.get("kam_cell_title_fg_color"));
            tvcompletedDate.setTextColor(JfColors.get("kam_cell_title_fg_color"));
            tvkarigar.setTextColor(JfColors.get("kam_cell_title_fg_color"));
            tvkarigarDate.setTextColor(JfColors.get("kam_cell_title_fg_color"));
        }

        void bind(int position) {
            Log.d("orderList size | Position= ", String.valueOf(orderList.size()) + " | " + String.valueOf(position));
            // Every view is set on each bind because holders are reused for other orders.
            KamOrderDetail detail = orderList.get(position);
            layout.setBackgroundColor(JfColors.get("kam_cell_bg_color"));
            img_layout.setBackgroundColor(JfColors.get("kam_cell_bg_color"));

            // Only the first image name is loaded, appended to the KAM image path prefix; the
            // default image stands in while loading and on failure.
            if (detail.images.size() > 0) {

                String bucketName = SingletonClass.getinstance().BUCKET_NAME;
                String image_path = Common.init().getKamImagePath() + detail.images.get(0);
                JfLogger.logD("UPLOADED_IMAGES", image_path);

                GlideApp.with(ctx)
                        .load(image_path)
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.default_img)
                                .error(R.drawable.default_img))
                        .into(iv_order_images);
            } else {

                // Clearing cancels any Glide load still pending from this holder's previous order,
                // so it cannot overwrite the default image.
                GlideApp.with(ctx).clear(iv_order_images);
                iv_order_images.setImageResource(R.drawable.default_img);
            }

            // Counts images beyond the thumbnail: 4 images give "+3", while 1 image gives 0 and no
            // images give -1, and both of those hide the badge.
            int remainingImg = detail.images.size()-1;
            if (remainingImg > 0) {
                tv_image_count.setText("+"+remainingImg);
                tv_image_count.setVisibility(View.VISIBLE);
            }else{
                tv_image_count.setVisibility(View.GONE);
            }


            tv_image_count.setTextColor(JfColors.get("kam_cell_bg_color"));
            // SRC_IN tints the badge's background in the title colour while its text uses the card
            // background colour.
            tv_image_count.getBackground().setColorFilter(JfColors.get("kam_cell_title_fg_color"), PorterDuff.Mode.SRC_IN);

            order_no.setText(ctx.getString(R.string.ORDER_NO) + " " + detail.getOrder_no());
            String formatedDate = DateUtil.getFormattedDate("dd-MM-yyyy", "dd-MMM-yyyy", detail.getOrder_date());
            tvDate.setText(ctx.getString(R.string.date_label) + " " + formatedDate);

            ll_ref_no.setVisibility(View.GONE);

            // Example with a "range" setting: "Quantity: 2 pcs | Weight: 10 to 12 Gms | ";
            // otherwise only the from-weight appears. Both forms end in " | ".
            String details = "Quantity: " + detail.getQuantity() + " " + detail.getUnit_of_measurement();
            if(SingletonClass.getinstance().settings.get("kam_weight_field_type").equalsIgnoreCase("range")) {
                details += " | " + "Weight: " + detail.getFrom_wt() + " to " + detail.getTo_wt() + " Gms | ";
            }else{
                details += " | " + "Weight: " + detail.getFrom_wt() + " Gms | ";
            }
            // Category is added only when present, and the text still ends with " | " afterwards.
            if (detail.getCat_name() != null && !detail.getCat_name().isEmpty()) {
                details += "Category: " + detail.getCat_name() + " | ";
            }

            // Fields with empty values are skipped. A separator is prepended only if the text does
            // not already end with " | ", so the first field follows the trailing separator
            // directly and later ones get " | " before them, e.g. "...Gms | Size : 7 | Stone :
            // Ruby".
            for (int i = 0; i < detail.selectedValuesList.size(); i++) {
                KamOrderDetail.selectedValues mObj = detail.selectedValuesList.get(i);
                if (!mObj.getField_value().isEmpty()) {
                    if (!details.endsWith(" | "))
                        details += " | " + mObj.getField_name() + " : " + mObj.getField_value();
                    else
                        details += mObj.getField_name() + " : " + mObj.getField_value();
                }
            }

            tv_details.setText(details);

            // The status text depends on the viewer: a user whose type matches the karigar role
            // setting sees the karigar status, and everyone else sees the order status.
            if (SingletonClass.getinstance().userType.equalsIgnoreCase(SingletonClass.getinstance().settings.get("user_role_id_for_karigar")))
                tvStatus.setText(detail.getKarigar_status_name());
            else
                tvStatus.setText(detail.getOrder_status_name());
            // A new rounded drawable is built on every bind so each order gets its own status
            // colour, taken from the RGB string on the order.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setCornerRadius(8f);
            drawable.setColor(JfColors.getColorFromRgbStr(detail.getStatusBgColor()));
            tvStatus.setBackground(drawable);

            // These getters must return non-null strings; comparing against "" is the empty check. A row
            // without a value is hidden, so a recycled row shows none of another order's.
            for (View row : new View[]{tvcompletedDate, tvCompanyName, tvPersonName, tvplaceby}) row.setVisibility(View.GONE);
            if (!detail.getKarigar_completion_date().equalsIgnoreCase("")) {
                tvcompletedDate.setVisibility(View.VISIBLE);
                String formatedDate1 = DateUtil.getFormattedDate("dd-MM-yyyy", "dd-MMM-yyyy", detail.getKarigar_completion_date());
                tvcompletedDate.setText("Karigar Completion Date: " + formatedDate1);
            }

            if (!detail.getCompany_name().equalsIgnoreCase("")) {
                tvCompanyName.setVisibility(View.VISIBLE);
                tvCompanyName.setText("Client Name: " + detail.getCompany_name());
            }

            if (!detail.getUser_name().equalsIgnoreCase("")) {
                tvPersonName.setVisibility(View.VISIBLE);
                tvPersonName.setText("Person Name: " + detail.getUser_name());
            }

            if (!detail.getPlace_by_whom().equalsIgnoreCase("")) {
                tvplaceby.setVisibility(View.VISIBLE);
                tvplaceby.setText("Placed by: " + detail.getPlace_by_whom());
            }

            // The karigar row stays visible only when both the name and the due date are present;
            // if either is missing, both rows are hidden. Each branch sets both rows, so a reused
            // holder never keeps another order's karigar.
            if (!(detail.getKarigarName() == null || detail.getKarigarName().isEmpty())) {
                tvkarigar.setVisibility(View.VISIBLE);
                tvkarigar.setText("Karigar: " + detail.getKarigarName());

                if (!(detail.getKarigar_due_date() == null || detail.getKarigar_due_date().isEmpty())) {
                    tvkarigarDate.setVisibility(View.VISIBLE);
                    String formatedDate1 = DateUtil.getFormattedDate("dd-MM-yyyy", "dd-MMM-yyyy", detail.getKarigar_due_date());
                    tvkarigarDate.setText("Karigar Due Date: " + formatedDate1);
                } else {
                    tvkarigarDate.setVisibility(View.GONE);
                    tvkarigar.setVisibility(View.GONE);
                }
            } else {
                tvkarigar.setVisibility(View.GONE);
                tvkarigarDate.setVisibility(View.GONE);
            }

        }
    }

}
