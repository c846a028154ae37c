/*
 * Counts 60 seconds down in one-second ticks on the given TextView. While counting, it disables
 * the view, uses the counting colour and shows whole seconds left. When finished, it re-enables
 * the view and restores the normal colour and the text that was captured at construction.
 */
package com.dorvivex.business.widget;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts 60 seconds down on a captcha button: disabled and showing the seconds left while it counts.
 */
public class MyCountTimer extends CountDownTimer {
    private final TextView view;
    private final int normalColor;
    private final int countingColor;
    private final CharSequence normalText;

    public MyCountTimer(TextView view, int normalColorRes, int countingColorRes) {
        super(60000, 1000);
        this.view = view;
        this.normalColor = view.getResources().getColor(normalColorRes);
        this.countingColor = view.getResources().getColor(countingColorRes);
        // The text is read when the timer is built, so onFinish restores whatever label showed at
        // that moment.
        this.normalText = view.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        view.setEnabled(false);
        view.setTextColor(countingColor);
        // Integer division floors, so 59400 ms left shows 59.
        view.setText((millisUntilFinished / 1000) + "秒");
    }

    @Override
    public void onFinish() {
        view.setEnabled(true);
        view.setTextColor(normalColor);
        view.setText(normalText);
    }
}
