package com.po.nimtTeamSpace.widgets;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Asks for the next page when the list is scrolled to its last item, unless a page is already
 * loading or the last page has been reached.
 */
public abstract class PaginationScrollListener extends RecyclerView.OnScrollListener {

    private LinearLayoutManager layoutManager;

    public PaginationScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (isLoading() || isLastPage()) {
            return;
        }
        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        int visibleCount = layoutManager.getChildCount();
        int totalCount = layoutManager.getItemCount();
        if (firstVisible >= 0 && firstVisible + visibleCount >= totalCount) {
            loadMoreItems();
        }
    }

    protected abstract void loadMoreItems();

    public abstract int getTotalPageCount();

    public abstract boolean isLastPage();

    public abstract boolean isLoading();
}
