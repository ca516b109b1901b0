/*
 * Sizes itself from the page count and draws centred dots, refreshed by setPages from three
 * sources. These are the initial pager state, the page-change callback and, when the pager has an
 * adapter, its data-set observer. Only a change in count triggers a new layout, because width
 * depends on count while the current page affects drawing alone.
 */
package com.evravan.jewelflowpro.utils.jfview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Row of dots under a pager, one per page, the current page's dot drawn solid and the others
 * faint. Follows the pager it is given (banner pager on the home screens).
 */
public class InkPageIndicator extends View {

    private final Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Sizes are in pixels, fixed at construction from the screen density.
     */
    private final float dotDiameter;
    private final float gap;
    private int pageCount;
    private int currentPage;

    public InkPageIndicator(Context context) {
        this(context, null);
    }

    public InkPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // At density 2, dots are 16 px wide with 24 px gaps.
        dotDiameter = 8 * density;
        gap = 12 * density;
        unselectedPaint.setColor(Color.argb(0x66, 0x80, 0x80, 0x80));
        selectedPaint.setColor(Color.argb(0xFF, 0x50, 0x50, 0x50));
    }

    public void setViewPager(final ViewPager viewPager) {
        setPages(viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount(), viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A page change keeps the stored count; only the adapter observer refreshes the
                // count.
                setPages(pageCount, position);
            }
        });
        if (viewPager.getAdapter() != null) {
            viewPager.getAdapter().registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    setPages(viewPager.getAdapter().getCount(), viewPager.getCurrentItem());
                }
            });
        }
    }

    protected void setPages(int count, int current) {
        // The width depends on the count, so only a count change needs a new measure; a page
        // change just redraws.
        boolean resize = count != pageCount;
        pageCount = count;
        currentPage = current;
        if (resize) {
            requestLayout();
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Dots plus the gaps between them: 3 pages at density 2 give 3·16 + 2·24 = 96 px plus
        // padding. The height is twice the dot size, leaving room above and below the row.
        int desiredWidth = (int) Math.ceil(getPaddingLeft() + getPaddingRight() + pageCount * dotDiameter + Math.max(0, pageCount - 1) * gap);
        int desiredHeight = (int) Math.ceil(getPaddingTop() + getPaddingBottom() + dotDiameter * 2);
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no pages nothing is drawn. A currentPage outside 0..pageCount−1 leaves every dot
        // faint.
        if (pageCount <= 0) {
            return;
        }
        float total = pageCount * dotDiameter + (pageCount - 1) * gap;
        // The dots are centred in the space left inside the padding. If the view is narrower than
        // the dots, left moves past the padding and the row overflows on both sides.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - total) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float radius = dotDiameter / 2f;
        for (int i = 0; i < pageCount; i++) {
            float cx = left + radius + i * (dotDiameter + gap);
            canvas.drawCircle(cx, cy, radius, i == currentPage ? selectedPaint : unselectedPaint);
        }
    }
}
