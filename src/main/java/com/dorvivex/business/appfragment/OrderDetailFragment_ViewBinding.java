/*
 * Fills the four TextView fields of OrderDetailFragment from its layout by id and type, failing if
 * any view is missing or has another type. The fields are cleared again in unbind, which can
 * succeed only once.
 */
package com.dorvivex.business.appfragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvivex.business.app.R;

public class OrderDetailFragment_ViewBinding<T extends OrderDetailFragment> implements Unbinder {
  protected T target;

  /**
   * The fields are assigned directly, so they must not be private in OrderDetailFragment.
   */
  public OrderDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.itemOrderCode = Utils.findRequiredViewAsType(source, R.id.item_orderCode, "field 'itemOrderCode'", TextView.class);
    target.itemPrice = Utils.findRequiredViewAsType(source, R.id.itme_price, "field 'itemPrice'", TextView.class);
    target.itemPayType = Utils.findRequiredViewAsType(source, R.id.item_pay_type, "field 'itemPayType'", TextView.class);
    target.itemDate = Utils.findRequiredViewAsType(source, R.id.item_date, "field 'itemDate'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind is rejected here, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemOrderCode = null;
    target.itemPrice = null;
    target.itemPayType = null;
    target.itemDate = null;

    this.target = null;
  }
}
