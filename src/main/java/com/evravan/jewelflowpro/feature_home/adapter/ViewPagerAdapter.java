package com.evravan.jewelflowpro.feature_home.adapter;

import android.content.Context;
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

import java.util.HashMap;

/**
 * Pages come from a map keyed by position as a string, "0" up to size minus one; every position in
 * that range needs an entry.
 */
public class ViewPagerAdapter extends PagerAdapter {

    private HashMap<String, Branding> brandingList;
    private LayoutInflater inflater;

    // Viewpager Constructor
    public ViewPagerAdapter(Context context, HashMap<String, Branding> brandList) {
        this.brandingList = brandList;
        // Layout Inflater
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }


    // Returns the number of pages
    @Override
    public int getCount() {

        int len = brandingList.size();
        return len;


    }

    // Returns true if a page is a View Object
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is identified by the inflated view itself, which instantiateItem returns as
        // its key.
        return view == object;
    }


    // Called when the a Page of the ViewPager is instantiated
    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // Not attached on inflate; the view is added to the container explicitly below.
        View itemView = inflater.inflate(R.layout.custom_viewpager_item, container,
                false);
        // Branding entries are keyed by their position as a string
        Branding branding = brandingList.get("" + position);

        final ImageView imageView = itemView.findViewById(R.id.bannr_img);
        // fit() scales to the ImageView's measured size; default_img shows while loading and again
        // if the load fails.
        Picasso.get().load(SingletonClass.getinstance().IMG_BRANDING_FOLDER + branding.img).placeholder(R.drawable.default_img).fit().error(R.drawable.default_img).into(imageView);


        (container).addView(itemView);

        return itemView;
    }

    // Removes the page from the container for the given position.
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        (container).removeView((RelativeLayout) object);
    }


}
