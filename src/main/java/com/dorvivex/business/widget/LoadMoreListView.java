/*
 * Extends ListView and acts as its own scroll listener. onScroll calls the load-more listener once
 * the last row is on screen. A loading flag then blocks further calls until the owner reports back
 * through notifyMoreFinish. That call also records whether more rows remain and hides the footer.
 * The footer row is added once, as a non-selectable view, and only its text's visibility changes
 * afterwards.
 */
package com.dorvivex.business.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list that asks its listener for more rows once it is scrolled to its last row, while more
 * remain and none are loading; a footer row shows while they load.
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    public enum TaskType {UP, DOWN}

    public interface LoadMoreListener {
        void onLoadMore();
    }

    private LoadMoreListener loadMoreListener;
    /**
     * Starts true, so the first scroll to the end asks for a page before any page has been
     * reported.
     */
    private boolean hasMore = true;
    private boolean loading = false;
    private final TextView footer;

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout footerRow = new LinearLayout(context);
        footer = new TextView(context);
        footer.setText("加载中...");
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, 24, 0, 24);
        footer.setVisibility(GONE);
        footerRow.addView(footer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // The footer row counts toward totalItemCount in onScroll, so the trigger has to allow for
        // it.
        addFooterView(footerRow, null, false);
        setOnScrollListener(this);
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Must follow every onLoadMore, whether it succeeded or not; until then loading stays true and
     * no further request fires. Passing false stops later requests until a call passes true again.
     */
    public void notifyMoreFinish(boolean hasMore) {
        this.hasMore = hasMore;
        this.loading = false;
        footer.setVisibility(GONE);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The footer-count check keeps a list that holds only the footer from asking. With 10 rows
        // plus the footer, total is 11, and a window with first 5 and count 6 reaches 11, so it
        // fires.
        if (loadMoreListener != null && hasMore && !loading && totalItemCount > getFooterViewsCount()
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loading = true;
            footer.setVisibility(VISIBLE);
            loadMoreListener.onLoadMore();
        }
    }
}
