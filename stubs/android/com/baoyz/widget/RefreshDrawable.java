/*
 * Stand-in for the PullRefreshLayout library's RefreshDrawable (com.baoyz.widget): the base of the
 * indicator that PullRefreshLayout draws while refreshing.
 */
package com.baoyz.widget;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public abstract class RefreshDrawable extends Drawable implements Animatable {
    private final Context context;
    private final PullRefreshLayout refreshLayout;

    public RefreshDrawable(Context context, PullRefreshLayout layout) {
        this.context = context;
        this.refreshLayout = layout;
    }

    public Context getContext() {
        return context;
    }

    public PullRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
