/*
 * Pages through a product's media in a full-screen pager, showing each entry either as a looping
 * video or as an image, and a default picture when there are no entries. Each entry whose name
 * contains a video extension gets its own ExoPlayer, which bind stores in viewList keyed by
 * adapter position. The host drives playback: onPageChange or onResume with the visible page,
 * onPause when hidden, and releaseAllPlayer to free the players. Images load with Glide from the
 * PATH prefix, which changePath can replace. Tapping an image can open ZoomImage on the same list.
 */
package com.evravan.jewelflowpro.feature_fsv.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.squareup.picasso.Picasso;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.feature_other.ZoomImage;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.helper_classes.GlideApp;
import com.evravan.jewelflowpro.utils.jflib.JfColors;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FullScreenViewPagerAdapter extends RecyclerView.Adapter<FullScreenViewPagerAdapter.ProductImageViewHolder> {
    /**
     * Stays -1 with the list constructor; tap-to-zoom is wired up only while it is -1.
     */
    private int default_img = -1;
    /**
     * Folder prefixes for image names: PATH is prepended when loading each image, and both are
     * handed to the zoom screen.
     */
    private String PATH = SingletonClass.getinstance().IMG_ZOOM_FOLDER;
    private String PATH_SMALL = SingletonClass.getinstance().IMG_SMALL_FOLDER;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Maps a position to the video player created for it; only video pages get an entry, and each
     * position keeps at most one player.
     */
    HashMap<Integer, SimpleExoPlayer> viewList;
    private ArrayList<String> imgArr;

    /**
     * Leaves imgArr null, so the pager shows a single page with the default drawable.
     */
    public FullScreenViewPagerAdapter(Activity mContext, int default_img) {
        this.mContext = mContext;
        this.default_img = default_img;
        this.inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        viewList = new HashMap<>();
    }

    public FullScreenViewPagerAdapter(Activity mContext, ArrayList<String> imgArr) {
        this.mContext = mContext;
        this.imgArr = imgArr;
        this.inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        viewList = new HashMap<>();
    }

    public FullScreenViewPagerAdapter.ProductImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = this.inflater.inflate(R.layout.custom_viewpager_item, viewGroup, false);
        return new ProductImageViewHolder(view);
    }

    public void onBindViewHolder(FullScreenViewPagerAdapter.ProductImageViewHolder productImageViewHolder, int i) {
        productImageViewHolder.bind(i);
    }

    public int getItemCount() {
        ArrayList<String> images = this.imgArr;
        // Returns 1 when there are no entries, so bind still gets one position on which to draw
        // the placeholder.
        if (images == null || images.size() <= 0) {
            return 1;
        }
        return this.imgArr.size();
    }

    /**
     * Affects only pages bound and zoom intents started after the call; pages already shown keep
     * their loaded image.
     */
    public void changePath(String path, String pathSmall) {
        this.PATH = path;
        this.PATH_SMALL = pathSmall;
    }

    public void onPageChange(int i) {
        // Resumes the player at the visible page and pauses all the others; if page i is an image,
        // every video pauses.
        for (Map.Entry<Integer, SimpleExoPlayer> entry : this.viewList.entrySet()) {
            if (entry.getValue() != null) {
                if (entry.getKey().intValue() == i) {
                    resumePlayer(entry.getValue());
                } else {
                    pausePlayer(entry.getValue());
                }
            }
        }
    }

    public void onResume(int i) {
        onPageChange(i);
    }

    public void onPause() {
        for (Map.Entry<Integer, SimpleExoPlayer> entry : this.viewList.entrySet()) {
            if (entry.getValue() != null) {
                pausePlayer(entry.getValue());
            }
        }
    }

    /**
     * Releases every stored player; the map keeps its entries.
     */
    public void releaseAllPlayer() {
        HashMap<Integer, SimpleExoPlayer> players = this.viewList;
        if (players != null) {
            for (Map.Entry<Integer, SimpleExoPlayer> entry : players.entrySet()) {
                releasePlayer(entry.getValue());
            }
        }
    }

    private void releasePlayer(Player player) {
        if (player != null) {
            player.release();
        }
    }

    private void pausePlayer(Player player) {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    private void resumePlayer(Player player) {
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    class ProductImageViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_watermark;
        ImageView imgSlide;
        PlayerView banner_video;
        ProgressBar pb_loader;
        RelativeLayout layout_main_pager;

        public ProductImageViewHolder(View view) {
            super(view);
            this.iv_watermark = (ImageView) view.findViewById(R.id.iv_watermark);
            this.imgSlide = (ImageView) view.findViewById(R.id.bannr_img);
            this.banner_video = (PlayerView) view.findViewById(R.id.banner_video);
            this.pb_loader = (ProgressBar) view.findViewById(R.id.pb_loader);
            this.layout_main_pager = (RelativeLayout) view.findViewById(R.id.layout_main_pager);
            this.layout_main_pager.setBackgroundColor(JfColors.get("body_background"));
            // A tap handler is added only when default_img is -1, which is the case for the list
            // constructor, since the handler reads entries from imgArr.
            if (FullScreenViewPagerAdapter.this.default_img == -1) {
                this.layout_main_pager.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        String lowerCase = FullScreenViewPagerAdapter.this.imgArr.get(ProductImageViewHolder.this.getBindingAdapterPosition()).toLowerCase();
                        // Videos never open the zoom screen, and images open it only when
                        // show_zoom_view is Yes; the two upload settings decide whether the folder
                        // prefixes are passed along as well.
                        if (!lowerCase.contains(".mp4") && !lowerCase.contains(".avi") && !lowerCase.contains(".mkv") && !lowerCase.contains(".mov") && !lowerCase.contains(".wmv") && SingletonClass.getinstance().settings.get("show_zoom_view").equalsIgnoreCase("Yes")) {
                            Intent intent = new Intent(FullScreenViewPagerAdapter.this.mContext, ZoomImage.class);
                            intent.putExtra("img_names", FullScreenViewPagerAdapter.this.imgArr);
                            intent.putExtra("position_vp", ProductImageViewHolder.this.getBindingAdapterPosition());
                            if (SingletonClass.getinstance().settings.get("allow_image_upload_from_app_im").equalsIgnoreCase("Yes") || SingletonClass.getinstance().settings.get("allow_image_upload_from_app_dm").equalsIgnoreCase("Yes")) {
                                intent.putExtra("path_small", FullScreenViewPagerAdapter.this.PATH_SMALL);
                                intent.putExtra("path_zoom", FullScreenViewPagerAdapter.this.PATH);
                            }
                            FullScreenViewPagerAdapter.this.mContext.startActivity(intent);
                        }
                    }
                });
            }
        }

        void bind(int i) {
            // Placeholder page for a null or empty list: the default drawable is shown, and the
            // spinner and video view are hidden.
            if (FullScreenViewPagerAdapter.this.imgArr == null || FullScreenViewPagerAdapter.this.imgArr.size() == 0) {
                Picasso.get().load(R.drawable.default_img).placeholder(R.drawable.default_img).error(R.drawable.default_img).into(this.imgSlide);
                this.imgSlide.setVisibility(View.VISIBLE);
                this.pb_loader.setVisibility(View.GONE);
                this.banner_video.setVisibility(View.GONE);
                return;
            }
            String lowerCase = FullScreenViewPagerAdapter.this.imgArr.get(i).toLowerCase();
            // Video files are played with ExoPlayer, everything else is loaded as an image
            if (lowerCase.contains(".mp4") || lowerCase.contains(".avi") || lowerCase.contains(".mkv") || lowerCase.contains(".mov") || lowerCase.contains(".wmv")) {
                // The spinner shows until the player is ready; the video view is INVISIBLE rather
                // than GONE, so it keeps its layout space while loading.
                this.imgSlide.setVisibility(View.GONE);
                this.pb_loader.setVisibility(View.VISIBLE);
                this.banner_video.setVisibility(View.INVISIBLE);
                SimpleExoPlayer player = new SimpleExoPlayer.Builder(FullScreenViewPagerAdapter.this.mContext).build();
                DefaultDataSourceFactory defaultDataSourceFactory = new DefaultDataSourceFactory(FullScreenViewPagerAdapter.this.mContext, Util.getUserAgent(FullScreenViewPagerAdapter.this.mContext, FullScreenViewPagerAdapter.this.mContext.getString(R.string.app_name)), new DefaultBandwidthMeter.Builder(FullScreenViewPagerAdapter.this.mContext).build());
                // Video names are resolved against the cdn setting plus uploads/design_video/
                // rather than PATH, so changePath does not affect videos.
                player.setMediaSource(new ProgressiveMediaSource.Factory(defaultDataSourceFactory).createMediaSource(MediaItem.fromUri(Uri.parse((String) SingletonClass.getinstance().settings.get("cdn") + "uploads/design_video/" + FullScreenViewPagerAdapter.this.imgArr.get(i)))));
                player.prepare();
                // 2 is ExoPlayer's REPEAT_MODE_ALL, so the video loops.
                player.setRepeatMode(2);
                // Only the first page starts playing on its own; other pages wait for onPageChange
                // to resume them.
                player.setPlayWhenReady(getBindingAdapterPosition() == 0);
                player.addListener(new Player.Listener() {
                    public void onPlaybackStateChanged(int state) {
                        // State 3 is ExoPlayer's STATE_READY, at which point the spinner is
                        // swapped for the video view.
                        if (state == 3) {
                            ProductImageViewHolder.this.pb_loader.setVisibility(View.GONE);
                            ProductImageViewHolder.this.banner_video.setVisibility(View.VISIBLE);
                        }
                    }
                });
                this.banner_video.setPlayer(player);
                // put returns any player previously stored for this position, and that player is
                // released, so rebinding a page does not leave an old player holding its
                // resources.
                releasePlayer(FullScreenViewPagerAdapter.this.viewList.put(Integer.valueOf(i), player));
                return;
            }
            // A recycled holder may have shown a video, so the player is detached and its view
            // hidden before the image loads.
            this.iv_watermark.setVisibility(View.GONE);
            this.banner_video.setVisibility(View.GONE);
            this.banner_video.setPlayer(null);
            // Integer.MIN_VALUE is Glide's SIZE_ORIGINAL, so the image is decoded at full size in
            // ARGB_8888 and, with dontTransform, is not scaled or cropped by Glide.
            GlideApp.with(FullScreenViewPagerAdapter.this.mContext).asBitmap().load(FullScreenViewPagerAdapter.this.PATH + FullScreenViewPagerAdapter.this.imgArr.get(i)).placeholder(R.drawable.default_img).error(R.drawable.default_img).apply(new RequestOptions().override(Integer.MIN_VALUE).format(DecodeFormat.PREFER_ARGB_8888)).dontTransform().listener(new RequestListener<Bitmap>() {
                public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    if (SingletonClass.getinstance().settings.get("set_image_bg_based_on_product_image").equalsIgnoreCase("Yes")) {
                        // Samples the pixel at (1,1), near the top-left corner, and paints the
                        // page background with it, so the area around the image matches the
                        // image's own background.
                        int pixel = bitmap.getPixel(1, 1);
                        int argb = Color.argb(Color.alpha(pixel), Color.red(pixel), Color.green(pixel), Color.blue(pixel));
                        ProductImageViewHolder.this.layout_main_pager.setBackgroundColor(argb);
                    }
                    // Returning false lets Glide go on to set the bitmap into imgSlide as usual.
                    return false;
                }

                public boolean onLoadFailed(GlideException glideException, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    return false;
                }
            }).into(this.imgSlide);
            this.imgSlide.setVisibility(View.VISIBLE);
            this.pb_loader.setVisibility(View.GONE);
        }
    }
}
