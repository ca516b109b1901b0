/*
 * Each bind reads one TestimonialHelper by position and fills the three views of testimonial_item.
 * The image URL is rebuilt on every bind from the shared settings map, so a changed cdn value
 * applies to pages bound afterwards.
 */
package com.evravan.jewelflowpro.feature_home.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.models.TestimonialHelper;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.jflib.JfColors;

import java.util.ArrayList;

/**
 * Pages of the home screen's testimonial pager (ViewPager2), one client per page: the client's
 * picture (from cdn + "uploads/testimonial_uploads/"), what they said and their name.
 */
public class TestimonialAdapter extends RecyclerView.Adapter<TestimonialAdapter.ViewHolder> {
    /**
     * Used as the inflater's context when creating pages.
     */
    private final Activity activity;
    private final ArrayList<TestimonialHelper> testimonialList;

    public TestimonialAdapter(Activity activity, ArrayList<TestimonialHelper> testimonialList) {
        this.activity = activity;
        this.testimonialList = testimonialList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the page view itself.
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.testimonial_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TestimonialHelper item = testimonialList.get(position);
        holder.tv_testimonial.setText(item.getTestimonial_data());
        holder.tv_testimonial.setTextColor(JfColors.get("highlight_color"));
        holder.tv_client_name.setText(item.getClient_name());
        // No separator is added after the cdn value, so it must end with "/": image "a.jpg" gives
        // cdn + "uploads/testimonial_uploads/a.jpg". default_img shows while the image loads and
        // stays if the load fails.
        Picasso.get().load(SingletonClass.getinstance().settings.get("cdn") + "uploads/testimonial_uploads/" + item.getClient_image_name())
                .placeholder(R.drawable.default_img)
                .error(R.drawable.default_img)
                .into(holder.iv_client);
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must not be null, since its size is read directly.
        return testimonialList.size();
    }

    /**
     * Being static, the holder keeps no reference to the adapter and only caches the three views
     * found once per inflated page.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_client;
        TextView tv_testimonial, tv_client_name;

        ViewHolder(View view) {
            super(view);
            iv_client = view.findViewById(R.id.iv_client);
            tv_testimonial = view.findViewById(R.id.tv_testimonial);
            tv_client_name = view.findViewById(R.id.tv_client_name);
        }
    }
}
