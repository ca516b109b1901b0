/*
 * Supplies ViewPager pages that show each branding entry either as a looping video or as an image
 * loaded with Picasso. Video views are recorded in viewList as their pages are created and dropped
 * when the page is destroyed. The host calls changeVideoState with the selected position, so that
 * page's video plays and the others pause. Only the page at position 0 starts its video on
 * creation.
 */
package com.evravan.jewelflowpro.feature_home.adapter;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.models.Branding;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.jfview.JfVideoView;

import java.util.ArrayList;

public class BannerViewPagerAdapter extends PagerAdapter {
    private Context ctx;
    private LayoutInflater inflater;
    private final ArrayList<Branding> brandingList;
    /**
     * Holds only video views, in creation order. Each view's tag holds its pager position, which
     * changeVideoState compares with currentPosition.
     */
    private ArrayList<View> viewList=new ArrayList<>();

    /**
     * The context must be an Activity, because instantiateItem casts it to get the layout
     * inflater.
     */
    public BannerViewPagerAdapter(Context context, ArrayList<Branding> list) {
        ctx = context;
        brandingList = list;
    }

    @Override
    public int getCount() {
        return brandingList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view = ((Activity) ctx).getLayoutInflater().inflate(R.layout.branding_custom_viewpager_item, container, false);

        Branding branding = brandingList.get(position);

        final ImageView bannerImage = (ImageView) view.findViewById(R.id.banner_img);
        final JfVideoView videoView = (JfVideoView) view.findViewById(R.id.banner_video);

        // An img_for of "android_video" in any letter case selects the video branch; its URI is
        // the singleton's video branding folder followed by the entry's img value.
        if(branding.img_for.equalsIgnoreCase("android_video")){
            bannerImage.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            videoView.setVideoURI(Uri.parse(SingletonClass.getinstance().VIDEO_BRANDING_FOLDER + branding.img));
            if(position == 0){
                videoView.start();
            }
            // Restarting on completion makes the video loop.
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    videoView.start();
                }
            });
            // The position is boxed into an Integer tag for changeVideoState to match.
            videoView.setTag(position);
            viewList.add(videoView);
        }else{
            videoView.setVisibility(View.GONE);
            bannerImage.setVisibility(View.VISIBLE);
            // The image is fitted to the view's size, and default_img shows while it loads and if
            // loading fails.
            Picasso.get()
                    .load(SingletonClass.getinstance().IMG_BRANDING_FOLDER + branding.img)
                    .placeholder(R.drawable.default_img)
                    .error(R.drawable.default_img)
                    .fit()
                    .into(bannerImage);
        }


        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View videoView = ((View) object).findViewById(R.id.banner_video);
        // remove returns true only for a tracked video view, so image pages skip stopPlayback.
        if (viewList.remove(videoView)) {
            ((JfVideoView) videoView).stopPlayback();
        }
        container.removeView((RelativeLayout) object);
    }

    public void changeVideoState(int currentPosition) {
        for(int i=0;i<viewList.size();i++){
            if(viewList.get(i) instanceof JfVideoView){
                // getTag returns an Object, so the position is boxed and compared with equals
                // rather than ==.
                if(Integer.valueOf(currentPosition).equals(viewList.get(i).getTag())){
                    if(!((JfVideoView) viewList.get(i)).isPlaying()){
                        ((JfVideoView) viewList.get(i)).start();
                    }
                }else{
                    // Any other playing video is sought to 1 ms and paused, so it starts again
                    // near its beginning when its page is selected.
                    if(((JfVideoView) viewList.get(i)).isPlaying()){
                        ((JfVideoView) viewList.get(i)).seekTo(1);
                        ((JfVideoView) viewList.get(i)).pause();
                    }
                }
            }
        }
    }
}
