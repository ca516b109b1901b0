/*
 * Feeds setPages from a ViewPager2's callbacks in place of the ViewPager listener used by
 * setViewPager. The dot sizing and drawing are inherited unchanged.
 */
package com.evravan.jewelflowpro.utils.jfview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * The dot indicator for a ViewPager2 (home testimonials, full-screen product images).
 */
public class InkPageIndicatorForViewPager2 extends InkPageIndicator {

    public InkPageIndicatorForViewPager2(Context context) {
        super(context);
    }

    public InkPageIndicatorForViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager2(final ViewPager2 viewPager2) {
        final RecyclerView.Adapter<?> adapter = viewPager2.getAdapter();
        setPages(adapter == null ? 0 : adapter.getItemCount(), viewPager2.getCurrentItem());
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // The count is read again on each page change, so this path also picks up a count
                // change.
                setPages(viewPager2.getAdapter() == null ? 0 : viewPager2.getAdapter().getItemCount(), position);
            }
        });
        if (adapter != null) {
            // The observer is bound to the adapter present at this call. Only onChanged refreshes
            // here, because range notifications fall to the observer's empty defaults.
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    setPages(adapter.getItemCount(), viewPager2.getCurrentItem());
                }
            });
        }
    }
}
