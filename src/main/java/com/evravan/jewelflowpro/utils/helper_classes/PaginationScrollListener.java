/*
 * Linear-list version of the same paging trigger: after each scroll it compares the visible range
 * with the adapter size and asks the subclass for the next page once the end is near.
 */
package com.evravan.jewelflowpro.utils.helper_classes;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PaginationScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Number of items ahead of the end at which loading starts; 0 waits until the last item is
     * visible.
     */
    private int threshold = 0;
    private LinearLayoutManager layoutManager;

    /**
     * Supporting only LinearLayoutManager for now.
     */
    public PaginationScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * Supporting only LinearLayoutManager for now.
     *
     * @param t number of items before the end at which the next page is requested
     */
    public PaginationScrollListener(LinearLayoutManager layoutManager, int t) {
        this.layoutManager = layoutManager;
        this.threshold = t;
    }




    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

        // Both flags are read on every scroll event, so the subclass must set loading before or
        // inside loadMoreItems to stop repeated triggers.
        if (!isLoading() && !isLastPage()) {
            // Example: 8 children from position 30, threshold 2 and 40 items give 8+30+2=40, so
            // loading begins; findFirstVisibleItemPosition returns -1 on an empty list, and the
            // second test rejects that.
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
