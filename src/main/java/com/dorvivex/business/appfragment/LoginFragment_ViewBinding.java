/*
 * Connects LoginFragment to its layout by view id: three containers, the login button and the two
 * text fields. It attaches debouncing listeners that send clicks on btn_login, tv_care, tv_settled
 * and tv_forget to commitOnClick, careOnClick, settledOnClick and forgetOnClick. unbind nulls the
 * fragment's fields, detaches each listener and clears target, so it can run only once.
 */
package com.dorvivex.business.appfragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvivex.business.app.R;

public class LoginFragment_ViewBinding<T extends LoginFragment> implements Unbinder {
	protected T target;

	/**
	 * These four views are kept only so unbind can remove their click listeners.
	 */
	private View btnLoginView;

	private View tvCareView;

	private View tvSettledView;

	private View tvForgetView;

	public LoginFragment_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		target.rl_account = Utils.findRequiredViewAsType(source, R.id.rl_account, "field 'rl_account'", RelativeLayout.class);
		target.rl_password = Utils.findRequiredViewAsType(source, R.id.rl_password, "field 'rl_password'", RelativeLayout.class);
		target.rl_foot = Utils.findRequiredViewAsType(source, R.id.rl_foot, "field 'rl_foot'", RelativeLayout.class);
		// btn_login is found once and then cast, because it is both a field and a click target.
		view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'commitOnClick'");
		target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
		btnLoginView = view;
		// ButterKnife's DebouncingOnClickListener ignores further clicks until a reset it posts to
		// the main thread has run, so a fast double tap starts one login request.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.commitOnClick();
			}
		});
		target.ed_account = Utils.findRequiredViewAsType(source, R.id.ed_account, "field 'ed_account'", TextView.class);
		target.ed_password = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'ed_password'", TextView.class);
		// tv_care, tv_settled and tv_forget have no fields in the fragment; they are bound only
		// for their clicks.
		view = Utils.findRequiredView(source, R.id.tv_care, "method 'careOnClick'");
		tvCareView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.careOnClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_settled, "method 'settledOnClick'");
		tvSettledView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.settledOnClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_forget, "method 'forgetOnClick'");
		tvForgetView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.forgetOnClick();
			}
		});
	}

	@Override
	public void unbind() {
		T target = this.target;
		// target is nulled at the end, so a second unbind throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.rl_account = null;
		target.rl_password = null;
		target.rl_foot = null;
		target.btn_login = null;
		target.ed_account = null;
		target.ed_password = null;

		// Listeners are removed from the kept views, because the fragment's own fields were just
		// cleared.
		btnLoginView.setOnClickListener(null);
		btnLoginView = null;
		tvCareView.setOnClickListener(null);
		tvCareView = null;
		tvSettledView.setOnClickListener(null);
		tvSettledView = null;
		tvForgetView.setOnClickListener(null);
		tvForgetView = null;

		this.target = null;
	}
}
