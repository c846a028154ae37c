/*
 * Connects ShopsFragment's menu views to its fields and tap handlers, and undoes the link on
 * unbind. Three rows are both fields and tap targets, five display views are fields only, and five
 * rows are tap targets with no field. Every tap target is kept in a private View so unbind can
 * remove its listener. unbind clears the fragment's fields first, then the listeners, then its own
 * target, and throws if called a second time.
 */
package com.dorvivex.business.appfragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvivex.business.app.R;

public class ShopsFragment_ViewBinding<T extends ShopsFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind sets it to null.
   */
  protected T target;

  /**
   * Each private View here keeps a view that got a click listener; there are eight, one for each
   * handler bound below.
   */
  private View rlShopsView;

  private View rlShopsVoucherView;

  private View rlUpdaterateView;

  private View rlStoresView;

  private View rlUpdatepwdView;

  private View rlFeedbackView;

  private View rlGuideView;

  private View rlExitView;

  public ShopsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    // A missing rl_shops makes findRequiredView throw at bind time, with this description in the
    // message.
    view = Utils.findRequiredView(source, R.id.rl_shops, "field 'rl_shops' and method 'shopsOnClick'");
    // The cast must match the RelativeLayout type that ShopsFragment declares for rl_shops; a view
    // of another type in the layout fails here.
    target.rl_shops = Utils.castView(view, R.id.rl_shops, "field 'rl_shops'", RelativeLayout.class);
    rlShopsView = view;
    // The debouncing listener ignores a repeated tap that arrives before the first has been
    // dispatched, so a double tap starts ShopsRefineInfoActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shopsOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shops_voucher, "field 'rl_shops_voucher' and method 'voucherOnClick'");
    target.rl_shops_voucher = Utils.castView(view, R.id.rl_shops_voucher, "field 'rl_shops_voucher'", RelativeLayout.class);
    rlShopsVoucherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.voucherOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_updaterate, "field 'rl_updaterate' and method 'updaterateOnClick'");
    target.rl_updaterate = Utils.castView(view, R.id.rl_updaterate, "field 'rl_updaterate'", RelativeLayout.class);
    rlUpdaterateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updaterateOnClick();
      }
    });
    // These display views need no listener, so each is found and type-checked in one call and
    // nothing is kept for unbind.
    target.line_shops = Utils.findRequiredViewAsType(source, R.id.line_shops, "field 'line_shops'", TextView.class);
    target.line_updaterate = Utils.findRequiredViewAsType(source, R.id.line_updaterate, "field 'line_updaterate'", TextView.class);
    target.line_shops_voucher = Utils.findRequiredViewAsType(source, R.id.line_shops_voucher, "field 'line_shops_voucher'", TextView.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    // rl_stores and the four rows after it are tap targets only; ShopsFragment declares no field
    // for them.
    view = Utils.findRequiredView(source, R.id.rl_stores, "method 'storesOnClick'");
    rlStoresView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.storesOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_updatepwd, "method 'updatepwdOnClick'");
    rlUpdatepwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updatepwdOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "method 'feedbackOnClick'");
    rlFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedbackOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_guide, "method 'guideOnClick'");
    rlGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.guideOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_exit, "method 'exitOnClick'");
    rlExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is cleared at the end, a repeated unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // From here the fragment's view fields are null, so onResume or initView must not run against
    // them again, since they would throw a NullPointerException.
    target.tv_shop_name = null;
    target.rl_shops = null;
    target.rl_shops_voucher = null;
    target.rl_updaterate = null;
    target.line_shops = null;
    target.line_updaterate = null;
    target.line_shops_voucher = null;
    target.tv_version = null;

    // Removing each listener drops that anonymous listener's reference to target.
    rlShopsView.setOnClickListener(null);
    rlShopsView = null;
    rlShopsVoucherView.setOnClickListener(null);
    rlShopsVoucherView = null;
    rlUpdaterateView.setOnClickListener(null);
    rlUpdaterateView = null;
    rlStoresView.setOnClickListener(null);
    rlStoresView = null;
    rlUpdatepwdView.setOnClickListener(null);
    rlUpdatepwdView = null;
    rlFeedbackView.setOnClickListener(null);
    rlFeedbackView = null;
    rlGuideView.setOnClickListener(null);
    rlGuideView = null;
    rlExitView.setOnClickListener(null);
    rlExitView = null;

    this.target = null;
  }
}
