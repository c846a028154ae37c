/*
 * Binds the four views of the version-update popup onto a MainFragment.ViewHolder and clears them
 * again. The constructor looks each view up by id in the source view and stores it in the holder's
 * matching field. unbind nulls those fields and drops the target, so it can succeed only once.
 */
package com.dorvivex.business.appfragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvivex.business.app.R;

public class MainFragment$ViewHolder_ViewBinding<T extends MainFragment.ViewHolder> implements Unbinder {
  protected T target;

  public MainFragment$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the popup layout or the view is not
    // a TextView, and the quoted field text names the field in that error.
    target.tv_version_title = Utils.findRequiredViewAsType(source, R.id.tv_version_title, "field 'tv_version_title'", TextView.class);
    target.tv_version_detail = Utils.findRequiredViewAsType(source, R.id.tv_version_detail, "field 'tv_version_detail'", TextView.class);
    target.bt_version_old = Utils.findRequiredViewAsType(source, R.id.bt_version_old, "field 'bt_version_old'", Button.class);
    target.bt_version_new = Utils.findRequiredViewAsType(source, R.id.bt_version_new, "field 'bt_version_new'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind lands here, because the first one set target to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_version_title = null;
    target.tv_version_detail = null;
    target.bt_version_old = null;
    target.bt_version_new = null;

    this.target = null;
  }
}
