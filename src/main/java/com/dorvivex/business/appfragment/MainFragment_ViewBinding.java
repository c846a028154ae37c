/*
 * Connects MainFragment to its layout. It looks up the cash row and separator for the fragment's
 * fields and puts a click listener on seven views, each forwarding the click to the matching
 * fragment method. Every view that gets a listener is also kept in its own field, so unbind can
 * remove the listener and release the view. unbind also nulls the fragment's fields and can
 * succeed only once.
 */
package com.dorvivex.business.appfragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvivex.business.app.R;

public class MainFragment_ViewBinding<T extends MainFragment> implements Unbinder {
  protected T target;

  /**
   * These views are kept only so unbind can take their listeners off. rl_cash is both a field and
   * a click target, which is why rlCashView exists alongside target.relativeLayout.
   */
  private View rlCashView;

  private View scanView;

  private View rlBarcodeView;

  private View rlShopsView;

  private View rlOrderlistView;

  private View rlGoodsView;

  private View rlApplyView;

  public MainFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler. castView then checks that the view
    // is a RelativeLayout, and the description text names both uses in any error.
    view = Utils.findRequiredView(source, R.id.rl_cash, "field 'relativeLayout' and method 'richesOnclick'");
    target.relativeLayout = Utils.castView(view, R.id.rl_cash, "field 'relativeLayout'", RelativeLayout.class);
    rlCashView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap does not start the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.richesOnclick();
      }
    });
    target.line_cash = Utils.findRequiredViewAsType(source, R.id.line_cash, "field 'line_cash'", TextView.class);
    // The views from here on have no field in the fragment, so findRequiredView is enough and no
    // cast is needed.
    view = Utils.findRequiredView(source, R.id.scan, "method 'scanOnclick'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanOnclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_barcode, "method 'qrCodeOnclick'");
    rlBarcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qrCodeOnclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shops, "method 'shopsOnclick'");
    rlShopsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shopsOnclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_orderlist, "method 'orderListOnclick'");
    rlOrderlistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderListOnclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_goods, "method 'goodsOnclick'");
    rlGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goodsOnclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_apply, "method 'applyCodeOnclick'");
    rlApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applyCodeOnclick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call is rejected here, after target was set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.relativeLayout = null;
    target.line_cash = null;

    // Each listener holds the final target, so clearing the listeners stops the views from keeping
    // the fragment reachable.
    rlCashView.setOnClickListener(null);
    rlCashView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    rlBarcodeView.setOnClickListener(null);
    rlBarcodeView = null;
    rlShopsView.setOnClickListener(null);
    rlShopsView = null;
    rlOrderlistView.setOnClickListener(null);
    rlOrderlistView = null;
    rlGoodsView.setOnClickListener(null);
    rlGoodsView = null;
    rlApplyView.setOnClickListener(null);
    rlApplyView = null;

    this.target = null;
  }
}
