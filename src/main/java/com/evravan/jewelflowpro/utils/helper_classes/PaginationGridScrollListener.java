/*
 * Calls loadMoreItems when a grid list scrolls close enough to its end, so that a subclass can
 * fetch the next page; isLoading and isLastPage decide whether the call may happen.
 */
package com.evravan.jewelflowpro.utils.helper_classes;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PaginationGridScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Defaults to 0, meaning the next page is requested only once the last item is on screen.
     */
    private int threshold = 0;
    private GridLayoutManager layoutManager;

    public PaginationGridScrollListener(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * @param t number of items before the end at which the next page is requested
     */
    public PaginationGridScrollListener(GridLayoutManager layoutManager, int t) {
        this.layoutManager = layoutManager;
        this.threshold = t;
    }




    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

        // isLoading must turn true once loadMoreItems starts a fetch; otherwise every scroll event
        // near the end triggers it again.
        if (!isLoading() && !isLastPage()) {
            // Example: 12 items shown from position 84, threshold 4, 100 items: 12+84+4=100
            // reaches 100, so a page loads. A position of -1 means no item is laid out.
            if ((visibleItemCount + firstVisibleItemPosition + threshold) >= totalItemCount
                    && firstVisibleItemPosition >= 0) {
                loadMoreItems();
            }
        }
    }

    protected abstract void loadMoreItems();

    public abstract boolean isLastPage();

    public abstract boolean isLoading();

}
