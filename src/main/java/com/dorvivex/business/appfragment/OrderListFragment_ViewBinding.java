/*
 * Fills OrderListFragment's listview and refreshLayout from R.id.listview and R.id.pull_refresh on
 * construction, requiring each to exist with the given type. Both fields are cleared on unbind.
 */
package com.dorvivex.business.appfragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baoyz.widget.PullRefreshLayout;
import com.dorvivex.business.app.R;
import com.dorvivex.business.widget.LoadMoreListView;

public class OrderListFragment_ViewBinding<T extends OrderListFragment> implements Unbinder {
  protected T target;

  public OrderListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", LoadMoreListView.class);
    // pull_refresh must be a PullRefreshLayout, or the lookup fails.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_refresh, "field 'refreshLayout'", PullRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listview = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
