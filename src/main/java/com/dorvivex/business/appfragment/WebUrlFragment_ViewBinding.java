/*
 * Binds a WebUrlFragment's wv_url field to the WebView with that id in source, throwing if the
 * view is absent or of another type. unbind clears the field and the target, and a second unbind
 * throws.
 */
package com.dorvivex.business.appfragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvivex.business.app.R;

public class WebUrlFragment_ViewBinding<T extends WebUrlFragment> implements Unbinder {
  protected T target;

  public WebUrlFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.wv_url = Utils.findRequiredViewAsType(source, R.id.wv_url, "field 'wv_url'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wv_url = null;

    this.target = null;
  }
}
