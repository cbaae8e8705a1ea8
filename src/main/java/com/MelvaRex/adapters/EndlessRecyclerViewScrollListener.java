package com.MelvaRex.adapters;

import android.support.v7.widget.RecyclerView;

import com.MelvaRex.views.CustomGridLayoutManager;

/**
 * Asks for the next page once the last visible row comes within VISIBLE_THRESHOLD rows of the end
 * of the list, then waits until the list has grown before it asks again. A list that shrank (a new
 * search) starts over from page 0.
 */
public abstract class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {

    private static final int VISIBLE_THRESHOLD = 3;

    private CustomGridLayoutManager mLayoutManager;
    private int currentPage = 0;
    private int previousTotalItemCount = 0;
    private boolean loading = false;

    /**
     * page counts the requests made since the list was filled from scratch, starting at 1;
     * totalItemsCount is the adapter's item count at the time of the request.
     */
    public abstract void onLoadMore(int page, int totalItemsCount);

    public void setmLayoutManager(CustomGridLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int totalItemCount = mLayoutManager.getItemCount();
        if (totalItemCount < previousTotalItemCount) {
            currentPage = 0;
            previousTotalItemCount = totalItemCount;
            loading = false;
        }
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
        }
        int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
        if (!loading && totalItemCount > 0 && lastVisibleItem + VISIBLE_THRESHOLD >= totalItemCount) {
            loading = true;
            previousTotalItemCount = totalItemCount;
            currentPage++;
            onLoadMore(currentPage, totalItemCount);
        }
    }
}
