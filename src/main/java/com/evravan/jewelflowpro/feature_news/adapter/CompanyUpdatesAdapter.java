/*
 * Binds news and update entries to cards showing an optional title, date, description and square
 * media area, and reports taps on the play overlay to a listener supplied by the caller.
 * onCreateViewHolder stores the parent's context in ctx before building a ViewMaker. That order
 * matters, because the ViewMaker constructor reads ctx to size its images. onBindViewHolder hands
 * all work to ViewMaker.bind, which reads the entry at the holder's current adapter position.
 */
package com.evravan.jewelflowpro.feature_news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.interfaces.OnCompanyUpdateClickListener;
import com.evravan.jewelflowpro.common.models.CompanyUpdateHelper;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.ViewUtil;
import com.evravan.jewelflowpro.utils.helper_classes.GlideApp;

import java.util.ArrayList;

public class CompanyUpdatesAdapter extends RecyclerView.Adapter<CompanyUpdatesAdapter.ViewMaker> {

    private Context ctx;
    private ArrayList<CompanyUpdateHelper> updateList;
    private OnCompanyUpdateClickListener listener;

    public CompanyUpdatesAdapter(ArrayList<CompanyUpdateHelper> updateList, OnCompanyUpdateClickListener listener) {
        this.updateList = updateList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewMaker onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ctx = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.company_update_item, parent, false);
        return new ViewMaker(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewMaker holder, int position) {
        holder.bind();
    }

    @Override
    public int getItemCount() {
        return updateList.size();
    }

    class ViewMaker extends RecyclerView.ViewHolder {

        ImageView iv_img, iv_play;
        TextView tv_title, tv_date, tv_message;

        public ViewMaker(@NonNull View itemView) {
            super(itemView);

            iv_img = itemView.findViewById(R.id.iv_img);
            iv_play = itemView.findViewById(R.id.iv_play);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_message = itemView.findViewById(R.id.tv_message);

            // Both image views get a height equal to the screen width minus the value ViewUtil
            // returns for 16. For example, if that value were 48 on a 1080-pixel-wide screen, the
            // media area would be 1032 pixels tall while its width fills the parent.
            int screenWidth = ctx.getResources().getDisplayMetrics().widthPixels;
            int mediaWidth = screenWidth - ViewUtil.init().getPixelsInDP(ctx, 16);
            int mediaHight = mediaWidth;

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, mediaHight);
            iv_play.setLayoutParams(layoutParams);
            iv_img.setLayoutParams(layoutParams);

            iv_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens, so a holder no longer bound to a
                    // row ignores the tap. A null listener means taps do nothing.
                    if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    if (listener != null) {
                        listener.onCompanyUpdateClicked(updateList.get(getBindingAdapterPosition()));
                    }
                }
            });
        }

        void bind() {
            CompanyUpdateHelper helper = updateList.get(getBindingAdapterPosition());

            // Each text field is hidden when its value is empty and shown again otherwise, which
            // also resets any visibility left over from the entry this recycled holder showed
            // before.
            if (helper.getTitle().isEmpty()) {
                tv_title.setVisibility(View.GONE);
            } else {
                tv_title.setVisibility(View.VISIBLE);
                tv_title.setText(helper.getTitle());
            }

            if (helper.getNews_date().isEmpty()) {
                tv_date.setVisibility(View.GONE);
            } else {
                tv_date.setVisibility(View.VISIBLE);
                tv_date.setText(helper.getNews_date());
            }

            if (helper.getDescription().isEmpty()) {
                tv_message.setVisibility(View.GONE);
            } else {
                tv_message.setVisibility(View.VISIBLE);
                tv_message.setText(helper.getDescription());
            }

            // media_type 0 hides both image views, 1 shows only the image, and 2 shows the image
            // together with the play overlay. For both 1 and 2, the image comes from the cdn
            // setting joined with image_name; video_name is not read here.
            if (helper.getMedia_type().equalsIgnoreCase("0")) {
                iv_img.setVisibility(View.GONE);
                iv_play.setVisibility(View.GONE);
            } else if (helper.getMedia_type().equalsIgnoreCase("1")) {
                iv_img.setVisibility(View.VISIBLE);
                iv_play.setVisibility(View.GONE);

                String mediaPath = SingletonClass.getinstance().settings.get("cdn") + helper.getImage_name();

                GlideApp.with(ctx)
                        .load(mediaPath)
                        .into(iv_img);
            } else if (helper.getMedia_type().equalsIgnoreCase("2")) {
                iv_play.setVisibility(View.VISIBLE);
                iv_img.setVisibility(View.VISIBLE);

                String mediaPath = SingletonClass.getinstance().settings.get("cdn") + helper.getImage_name();

                GlideApp.with(ctx)
                        .load(mediaPath)
                        .into(iv_img);
            }
        }
    }
}
