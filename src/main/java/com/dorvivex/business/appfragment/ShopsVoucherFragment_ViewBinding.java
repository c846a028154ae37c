/*
 * Binds the views of a ShopsVoucherFragment layout to its fields and click methods, and undoes
 * that binding. The constructor looks up img_head, noScrollgridview and btn_login in the given
 * root view, stores the two fields on the fragment and routes clicks to imgHeadOnClick and
 * commitOnClick. unbind may run only once; it clears the fields and listeners the constructor set.
 */
package com.dorvivex.business.appfragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvivex.business.app.R;

public class ShopsVoucherFragment_ViewBinding<T extends ShopsVoucherFragment> implements Unbinder {
  protected T target;

  private View imgHeadView;

  private View btnLoginView;

  public ShopsVoucherFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the field and method when the id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.img_head, "field 'img_head' and method 'imgHeadOnClick'");
    target.img_head = Utils.castView(view, R.id.img_head, "field 'img_head'", ImageView.class);
    imgHeadView = view;
    // A debouncing listener drops rapid repeat clicks, so one tap opens the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgHeadOnClick();
      }
    });
    target.noScrollgridview = Utils.findRequiredViewAsType(source, R.id.noScrollgridview, "field 'noScrollgridview'", GridView.class);
    // btn_login has no field; its view is kept only so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'commitOnClick'");
    btnLoginView = view;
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
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img_head = null;
    target.noScrollgridview = null;

    imgHeadView.setOnClickListener(null);
    imgHeadView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;

    this.target = null;
  }
}
