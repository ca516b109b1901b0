/*
 * Builds the full image addresses once in onCreate by prefixing each name in img_names with a base
 * chosen from the mode extra. ZoomAdapter then loads each address into a full-screen page of a
 * ViewPager2 with Glide. Each page's holder owns a ScaleGestureDetector that zooms by scaling the
 * ImageView itself. While an image is zoomed or two fingers are down, the touch listener keeps the
 * pager from taking the gesture. A counter above the pager shows the current page number out of
 * the total.
 */
package com.evravan.jewelflowpro.feature_other;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.utils.Common;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.jflib.JfColors;

import java.util.ArrayList;

/**
 * Images shown one per page, swiped and pinched to zoom, starting at position_vp. img_names are
 * file names: of the product's zoom folder (path_zoom, else IMG_ZOOM_FOLDER), of the KAM uploads
 * (mode "kamOrder"), of the necklace builder's saved images (mode "nb"), or, for mode "uri+url",
 * local paths and full addresses as they are.
 */
public class ZoomImage extends AppCompatActivity {

    /**
     * Filled once in onCreate and read by the adapter and the page counter; its size is the page
     * count.
     */
    private ArrayList<String> urls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom_image);
        findViewById(R.id.zoom_main).setBackgroundColor(JfColors.get("body_background"));
        ArrayList<String> names = getIntent().getStringArrayListExtra("img_names");
        // A missing mode becomes "", which falls through to the product zoom-folder branch.
        String mode = getIntent().getStringExtra("mode") == null ? "" : getIntent().getStringExtra("mode");
        String base;
        if (mode.equals("kamOrder")) {
            base = Common.init().getKamImagePath();
        } else if (mode.equals("nb")) {
            base = "https://s3-ap-southeast-1.amazonaws.com/" + SingletonClass.getinstance().BUCKET_NAME + "/necklace_builder/";
        } else if (mode.equals("uri+url")) {
            // Names in this mode are already complete local paths or addresses, so nothing is
            // prefixed.
            base = "";
        } else {
            // The path_zoom extra takes precedence; without it the shared IMG_ZOOM_FOLDER is used.
            base = getIntent().getStringExtra("path_zoom") != null ? getIntent().getStringExtra("path_zoom") : SingletonClass.getinstance().IMG_ZOOM_FOLDER;
        }
        // With no img_names the list stays empty, and the pager shows no pages.
        if (names != null) {
            for (String name : names) {
                urls.add(base + name);
            }
        }
        final TextView tvPage = findViewById(R.id.tv_page);
        ViewPager2 pager = findViewById(R.id.vp_zoom);
        pager.setAdapter(new ZoomAdapter());
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // One-based for display: position 2 of 10 images reads "3 / 10".
                tvPage.setText((position + 1) + " / " + urls.size());
            }
        });
        // Jumps straight to the requested start page without an animation; the default is the
        // first image.
        pager.setCurrentItem(getIntent().getIntExtra("position_vp", 0), false);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private class ZoomAdapter extends RecyclerView.Adapter<ZoomAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(ZoomImage.this);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            return new Holder(imageView);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // Holders are recycled, so a page that was zoomed elsewhere is reset to 1x before the
            // next image loads.
            holder.image.setScaleX(1f);
            holder.image.setScaleY(1f);
            Glide.with(ZoomImage.this).load(urls.get(position)).placeholder(R.drawable.default_img).error(R.drawable.default_img).into(holder.image);
        }

        @Override
        public int getItemCount() {
            return urls.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final ImageView image;

            Holder(ImageView image) {
                super(image);
                this.image = image;
                // Pinching scales the image between 1x and 5x.
                final ScaleGestureDetector detector = new ScaleGestureDetector(ZoomImage.this, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector d) {
                        // The new scale is the current scale times the gesture's factor, clamped:
                        // 4.5 x 1.2 = 5.4 becomes 5, and 0.9 x 0.8 = 0.72 becomes 1.
                        float scale = Math.max(1f, Math.min(5f, image.getScaleX() * d.getScaleFactor()));
                        image.setScaleX(scale);
                        image.setScaleY(scale);
                        return true;
                    }
                });
                image.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        detector.onTouchEvent(event);
                        // While zoomed in, the pager does not take the swipe.
                        v.getParent().requestDisallowInterceptTouchEvent(image.getScaleX() > 1f || event.getPointerCount() > 1);
                        // Consuming every touch keeps the event stream flowing to this view, which
                        // the detector needs to follow a pinch.
                        return true;
                    }
                });
            }
        }
    }
}
