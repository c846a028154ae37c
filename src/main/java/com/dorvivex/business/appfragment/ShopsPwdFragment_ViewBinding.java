/*
 * Wires a ShopsPwdFragment to its inflated view. The constructor finds the three password text
 * fields and the reset button in source, stores the fields on the target and routes button clicks
 * to target.commitOnClick. unbind reverses all of it.
 */
package com.dorvivex.business.appfragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvivex.business.app.R;

public class ShopsPwdFragment_ViewBinding<T extends ShopsPwdFragment> implements Unbinder {
  protected T target;

  private View btnResetView;

  public ShopsPwdFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view is not a TextView, so a
    // layout missing any of these ids fails at binding time instead of later.
    target.ed_oldpaypassword = Utils.findRequiredViewAsType(source, R.id.ed_oldpaypassword, "field 'ed_oldpaypassword'", TextView.class);
    target.ed_paypassword = Utils.findRequiredViewAsType(source, R.id.ed_paypassword, "field 'ed_paypassword'", TextView.class);
    target.ed_paypassword2 = Utils.findRequiredViewAsType(source, R.id.ed_paypassword2, "field 'ed_paypassword2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'commitOnClick'");
    btnResetView = view;
    // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a double tap
    // does not call commitOnClick twice.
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
    // A second unbind throws, because the first one ends by clearing target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ed_oldpaypassword = null;
    target.ed_paypassword = null;
    target.ed_paypassword2 = null;

    btnResetView.setOnClickListener(null);
    btnResetView = null;

    this.target = null;
  }
}
