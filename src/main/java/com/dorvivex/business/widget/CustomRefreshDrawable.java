/*
 * Draws the pull-to-refresh indicator as a 270-degree arc whose start angle follows the uptime
 * clock, so each frame is drawn a little further round. start() sets the running flag and asks for
 * a redraw. While the flag holds, draw() schedules the next redraw itself. stop() only clears the
 * flag, so the loop ends after the frame already in flight.
 */
package com.dorvivex.business.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;

import com.baoyz.widget.PullRefreshLayout;
import com.baoyz.widget.RefreshDrawable;
import com.dorvivex.business.app.R;

/**
 * The pull-to-refresh indicator: a turning arc in the app's colour, centred at the top.
 */
public class CustomRefreshDrawable extends RefreshDrawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean running;

    public CustomRefreshDrawable(Context context, PullRefreshLayout layout) {
        super(context, layout);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 4 density-independent pixels wide, e.g. 8 px at density 2.
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        paint.setColor(context.getResources().getColor(R.color.app_color));
    }

    @Override
    public void draw(Canvas canvas) {
        // The radius is a quarter of the bounds' height, so the arc spans half the height; a 200
        // px bound gives a 50 px radius.
        float radius = getBounds().height() / 4f;
        float cx = getBounds().centerX();
        float cy = getBounds().centerY();
        // The angle advances one degree per 3 ms. At uptime 3000 ms the start is 1000 % 360 = 280
        // degrees, and a full turn takes 1080 ms.
        float start = (SystemClock.uptimeMillis() / 3) % 360;
        canvas.drawArc(new RectF(cx - radius, cy - radius, cx + radius, cy + radius), start, 270, false, paint);
        // Requesting another draw from inside draw() keeps the spin going. Once the flag is false,
        // the next draw paints a still arc and schedules nothing.
        if (running) {
            invalidateSelf();
        }
    }

    @Override
    public void start() {
        running = true;
        invalidateSelf();
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }
}
