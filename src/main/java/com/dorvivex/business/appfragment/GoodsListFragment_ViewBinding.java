/*
 * Fills GoodsListFragment's listview with the R.id.listview view, as a LoadMoreListView, when
 * constructed. On unbind it clears that field and its own target.
 */
package com.dorvivex.business.appfragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvivex.business.app.R;
import com.dorvivex.business.widget.LoadMoreListView;

public class GoodsListFragment_ViewBinding<T extends GoodsListFragment> implements Unbinder {
  protected T target;

  public GoodsListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", LoadMoreListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, because the first call cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listview = null;

    this.target = null;
  }
}
