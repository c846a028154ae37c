/*
 * Stand-in for the PullRefreshLayout library (com.baoyz.widget), which no registry serves: a layout
 * around one list that calls its OnRefreshListener when the list is pulled down from its top, and
 * draws the RefreshDrawable while refreshing. Only the members the app calls.
 */
package com.baoyz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class PullRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private final int touchSlop;
    private final int refreshDistance;
    private OnRefreshListener onRefreshListener;
    private RefreshDrawable refreshDrawable;
    private boolean refreshing;
    private float downY;

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshDistance = (int) (64 * context.getResources().getDisplayMetrics().density);
        setWillNotDraw(false);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void setRefreshDrawable(RefreshDrawable drawable) {
        this.refreshDrawable = drawable;
        drawable.setCallback(this);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        if (refreshDrawable != null) {
            if (refreshing) {
                refreshDrawable.start();
            } else {
                refreshDrawable.stop();
            }
        }
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && getChildCount() > 0
                && ev.getY() - downY > touchSlop && !getChildAt(0).canScrollVertically(-1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                && !refreshing && ev.getY() - downY >= refreshDistance) {
            setRefreshing(true);
            if (onRefreshListener != null) {
                onRefreshListener.onRefresh();
            }
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (refreshing && refreshDrawable != null) {
            refreshDrawable.setBounds(0, 0, getWidth(), refreshDistance);
            refreshDrawable.draw(canvas);
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == refreshDrawable || super.verifyDrawable(who);
    }
}
