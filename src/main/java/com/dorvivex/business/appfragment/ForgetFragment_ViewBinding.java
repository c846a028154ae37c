/*
 * Connects ForgetFragment to its layout: it looks up the phone and code fields and the send
 * control by id. It attaches debouncing click listeners that call captchaOnClick and
 * commitOnClick, and unbind reverses all of it.
 */
package com.dorvivex.business.appfragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvivex.business.app.R;

public class ForgetFragment_ViewBinding<T extends ForgetFragment> implements Unbinder {
	protected T target;

	private View tvSendView;

	private View btnLogonView;

	public ForgetFragment_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		target.ed_phone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'ed_phone'", EditText.class);
		target.ed_send = Utils.findRequiredViewAsType(source, R.id.ed_send, "field 'ed_send'", EditText.class);
		// tv_send is looked up once and then cast, because the same view serves as a field and as
		// a click target.
		view = Utils.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'captchaOnClick'");
		target.tv_send = Utils.castView(view, R.id.tv_send, "field 'tv_send'", TextView.class);
		// The view is kept here so unbind can detach the listener after the fragment's field has
		// been cleared.
		tvSendView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.captchaOnClick();
			}
		});
		// btn_logon has no field in the fragment; it is bound only for its click.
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
		// target is nulled at the end of unbind, so a second call is detected and throws instead
		// of touching cleared views.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.ed_phone = null;
		target.ed_send = null;
		target.tv_send = null;

		tvSendView.setOnClickListener(null);
		tvSendView = null;
		btnLogonView.setOnClickListener(null);
		btnLogonView = null;

		this.target = null;
	}
}
