/*
 * Connects ForgetSetPwdFragment to its layout. It fills both password fields and routes clicks on
 * btn_logon, through a debouncing listener, to commitOnClick; unbind clears the fields and the
 * listener.
 */
package com.dorvivex.business.appfragment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvivex.business.app.R;

public class ForgetSetPwdFragment_ViewBinding<T extends ForgetSetPwdFragment> implements Unbinder {
	protected T target;

	private View btnLogonView;

	public ForgetSetPwdFragment_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		target.ed_password = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'ed_password'", EditText.class);
		target.ed_password_affirm = Utils.findRequiredViewAsType(source, R.id.ed_password_affirm, "field 'ed_password_affirm'", EditText.class);
		// btn_logon is bound only for its click, so it gets no fragment field; the view is kept
		// just for unbind.
		view = Utils.findRequiredView(source, R.id.btn_logon, "method 'commitOnClick'");
		btnLogonView = view;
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
		// Because target is nulled last, unbinding twice throws rather than failing on cleared
		// views.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.ed_password = null;
		target.ed_password_affirm = null;

		btnLogonView.setOnClickListener(null);
		btnLogonView = null;

		this.target = null;
	}
}
