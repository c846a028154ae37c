/*
 * Wires the settle-in form's views into a SettledInFragment and routes their taps to its handler
 * methods. The constructor looks up each view under the given root and stores typed references in
 * the fragment's fields. It attaches click listeners that call back into the fragment, and the
 * private View fields keep the clickable views so unbind can detach those listeners later. unbind
 * may run only once per instance; a second call throws.
 */
package com.dorvivex.business.appfragment;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvivex.business.app.R;

public class SettledInFragment_ViewBinding<T extends SettledInFragment> implements Unbinder {
  /**
   * Holds the fragment while bound; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Each private View field here keeps a view that got a click listener, so unbind can remove the
   * listener without another lookup.
   */
  private View imgHeadView;

  private View evShopClassifyView;

  private View evShopCityView;

  private View evCoordinateView;

  private View evShopRateView;

  private View btShopCaptchaView;

  private View ivSelectView;

  private View btnLoginView;

  private View lySelectView;

  public SettledInFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException carrying this description if img_head is
    // absent, so a layout missing a listed ID fails at bind time rather than at a later tap.
    view = Utils.findRequiredView(source, R.id.img_head, "field 'img_head' and method 'imgHeadOnClick'");
    // castView checks that the found view is an ImageView; the same view object serves both the
    // field and the click handler.
    target.img_head = Utils.castView(view, R.id.img_head, "field 'img_head'", ImageView.class);
    imgHeadView = view;
    // The debouncing listener ignores a tap that arrives before the previous one has been
    // dispatched, so a fast double tap runs imgHeadOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgHeadOnClick();
      }
    });
    // Fields with no handler, such as ev_shop_name, are found and type-checked in one call, and no
    // View is kept for unbind.
    target.ev_shop_name = Utils.findRequiredViewAsType(source, R.id.ev_shop_name, "field 'ev_shop_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ev_shop_classify, "field 'ev_shop_classify' and method 'classifyOnClick'");
    target.ev_shop_classify = Utils.castView(view, R.id.ev_shop_classify, "field 'ev_shop_classify'", TextView.class);
    evShopClassifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.classifyOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ev_shop_city, "field 'ev_shop_city' and method 'cityOnClick'");
    target.ev_shop_city = Utils.castView(view, R.id.ev_shop_city, "field 'ev_shop_city'", TextView.class);
    evShopCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cityOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ev_coordinate, "field 'ev_coordinate' and method 'coordinateOnClick'");
    target.ev_coordinate = Utils.castView(view, R.id.ev_coordinate, "field 'ev_coordinate'", TextView.class);
    evCoordinateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.coordinateOnClick();
      }
    });
    target.ev_shop_addr = Utils.findRequiredViewAsType(source, R.id.ev_shop_addr, "field 'ev_shop_addr'", EditText.class);
    target.ev_shop_intro = Utils.findRequiredViewAsType(source, R.id.ev_shop_intro, "field 'ev_shop_intro'", EditText.class);
    target.ev_shop_phone = Utils.findRequiredViewAsType(source, R.id.ev_shop_phone, "field 'ev_shop_phone'", EditText.class);
    target.ev_shop_perCapita = Utils.findRequiredViewAsType(source, R.id.ev_shop_perCapita, "field 'ev_shop_perCapita'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ev_shop_rate, "field 'ev_shop_rate' and method 'rateOnClick'");
    target.ev_shop_rate = Utils.castView(view, R.id.ev_shop_rate, "field 'ev_shop_rate'", TextView.class);
    evShopRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rateOnClick();
      }
    });
    // ev_shop_captcha is a display field only; the tap handler captchaOnClick sits on
    // bt_shop_captcha below.
    target.ev_shop_captcha = Utils.findRequiredViewAsType(source, R.id.ev_shop_captcha, "field 'ev_shop_captcha'", TextView.class);
    target.rl_coordinate = Utils.findRequiredViewAsType(source, R.id.rl_coordinate, "field 'rl_coordinate'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_shop_captcha, "field 'bt_shop_captcha' and method 'captchaOnClick'");
    target.bt_shop_captcha = Utils.castView(view, R.id.bt_shop_captcha, "field 'bt_shop_captcha'", TextView.class);
    btShopCaptchaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.captchaOnClick();
      }
    });
    // iv_select and ly_select both call selectOnClick, so a tap on either view runs the same
    // handler.
    view = Utils.findRequiredView(source, R.id.iv_select, "field 'iv_select' and method 'selectOnClick'");
    target.iv_select = Utils.castView(view, R.id.iv_select, "field 'iv_select'", ImageView.class);
    ivSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectOnClick();
      }
    });
    target.noScrollgridview = Utils.findRequiredViewAsType(source, R.id.noScrollgridview, "field 'noScrollgridview'", GridView.class);
    // btn_login has no matching field in the fragment; only its listener is attached, and the view
    // is kept so unbind can remove that listener.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'commitOnClick'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_select, "method 'selectOnClick'");
    lySelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these lines the fragment's view fields are null, so any fragment code that reads them
    // after unbind gets a NullPointerException.
    target.img_head = null;
    target.ev_shop_name = null;
    target.ev_shop_classify = null;
    target.ev_shop_city = null;
    target.ev_coordinate = null;
    target.ev_shop_addr = null;
    target.ev_shop_intro = null;
    target.ev_shop_phone = null;
    target.ev_shop_perCapita = null;
    target.ev_shop_rate = null;
    target.ev_shop_captcha = null;
    target.rl_coordinate = null;
    target.bt_shop_captcha = null;
    target.iv_select = null;
    target.noScrollgridview = null;

    // Removing each listener drops the anonymous listener's reference to target, so a view that
    // outlives the binding does not keep the fragment reachable.
    imgHeadView.setOnClickListener(null);
    imgHeadView = null;
    evShopClassifyView.setOnClickListener(null);
    evShopClassifyView = null;
    evShopCityView.setOnClickListener(null);
    evShopCityView = null;
    evCoordinateView.setOnClickListener(null);
    evCoordinateView = null;
    evShopRateView.setOnClickListener(null);
    evShopRateView = null;
    btShopCaptchaView.setOnClickListener(null);
    btShopCaptchaView = null;
    ivSelectView.setOnClickListener(null);
    ivSelectView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    lySelectView.setOnClickListener(null);
    lySelectView = null;

    // Cleared last, after every listener is gone; this null marks the binding as spent.
    this.target = null;
  }
}
