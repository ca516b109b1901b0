/*
 * Binds a caller-owned list of image-upload entries to RecyclerView cards, each showing a 200x200
 * thumbnail and a status badge whose text and tint follow the entry's upload state. Taps on a card
 * go to the supplied listener with the row position, so the owning screen decides what a tap does.
 */
package com.evravan.jewelflowpro.feature_product.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.models.ProductImageUploadHelper;
import com.evravan.jewelflowpro.utils.helper_classes.GlideApp;

import java.io.File;
import java.util.ArrayList;

public class ImageUploadAdapter extends RecyclerView.Adapter<ImageUploadAdapter.ViewHolder> {

    private Activity act;
    /**
     * Held by reference, not copied, so changes the caller makes to this list appear here once the
     * adapter is notified.
     */
    private ArrayList<ProductImageUploadHelper> images;
    private onImageCardClickedListener listener;

    public ImageUploadAdapter(Activity act, ArrayList<ProductImageUploadHelper> images, onImageCardClickedListener listener) {
        this.act = act;
        this.images = images;
        this.listener = listener;
    }

    @Override
    public ImageUploadAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_image_upload, parent, false);
        return new ImageUploadAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        ProductImageUploadHelper helper = images.get(position);

        // An id of -1 hands the path to Glide as a plain string model; any other id wraps it in a
        // File. Both decode at 200x200 rather than full size.
        if (helper.getImage().getId() == -1) {
            GlideApp.with(act)
                    .load(helper.getImage().getPath())
                    .apply(new RequestOptions().override(200, 200))
                    .into(holder.ivImage);
        } else {
            GlideApp.with(act)
                    .load(new File(helper.getImage().getPath()))
                    .apply(new RequestOptions().override(200, 200))
                    .into(holder.ivImage);
        }

        // The four states are checked in turn; a state matching none of them leaves whatever text
        // and tint this recycled holder last showed.
        if (helper.getState() == ProductImageUploadHelper.IN_QUEUE) {
            holder.tvStatusBadge.setText(R.string.in_queue);
            // SRC_IN tints the badge's background drawable while keeping its shape's outline.
            holder.tvStatusBadge.getBackground().setColorFilter(Color.parseColor("#CC000000"), PorterDuff.Mode.SRC_IN);
        } else if (helper.getState() == ProductImageUploadHelper.UPLOADING) {
            holder.tvStatusBadge.setText(R.string.uploading);
            holder.tvStatusBadge.getBackground().setColorFilter(Color.parseColor("#CC000000"), PorterDuff.Mode.SRC_IN);
        } else if (helper.getState() == ProductImageUploadHelper.UPLOADED) {
            holder.tvStatusBadge.setText(R.string.success);
            holder.tvStatusBadge.getBackground().setColorFilter(Color.parseColor("#006B3F"), PorterDuff.Mode.SRC_IN);
        } else if (helper.getState() == ProductImageUploadHelper.FAILED) {
            holder.tvStatusBadge.setText(R.string.retry);
            holder.tvStatusBadge.getBackground().setColorFilter(Color.parseColor("#E94B3C"), PorterDuff.Mode.SRC_IN);
        }

        // A new listener replaces the previous one on every bind; it reports the position from
        // this bind and does nothing when no listener was supplied.
        holder.cvHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onImageCardClicked(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivImage;
        private TextView tvStatusBadge;
        private CardView cvHolder;

        public ViewHolder(View itemView) {
            super(itemView);
            cvHolder = itemView.findViewById(R.id.cvHolder);
            ivImage = itemView.findViewById(R.id.ivImage);
            tvStatusBadge = itemView.findViewById(R.id.tvStatusBadge);
        }
    }

    /**
     * Receives the adapter position of the tapped card.
     */
    public interface onImageCardClickedListener {
        void onImageCardClicked(int pos);
    }

}
