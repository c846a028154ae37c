/*
 * Binds the feedback fragment's text field, routes taps on btn_reset to its commitOnClick, and
 * reverses both in unbind.
 */
package com.dorvivex.business.appfragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvivex.business.app.R;

public class ShopsFeedbackFragment_ViewBinding<T extends ShopsFeedbackFragment> implements Unbinder {
  protected T target;

  private View btnResetView;

  public ShopsFeedbackFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.et_feedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'et_feedback'", TextView.class);
    // btn_reset has no field in the fragment; the view is kept only so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'commitOnClick'");
    btnResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_feedback = null;

    btnResetView.setOnClickListener(null);
    btnResetView = null;

    this.target = null;
  }
}
