/*
 * Binds QrScanVerifyFragment's two text views by id and routes debounced clicks on the
 * btn_to_withdraw view to its commitOnClick. unbind reverses this by nulling those fields and
 * detaching the listener.
 */
package com.dorvivex.business.appfragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvivex.business.app.R;

public class QrScanVerifyFragment_ViewBinding<T extends QrScanVerifyFragment> implements Unbinder {
	protected T target;

	/**
	 * Kept only so unbind can remove the click listener, because the button itself is not stored
	 * on the target.
	 */
	private View btnToWithdrawView;

	public QrScanVerifyFragment_ViewBinding(final T target, View source) {
		this.target = target;

		target.tvNameNum = Utils.findRequiredViewAsType(source, R.id.tv_name_num, "field 'tvNameNum'", TextView.class);
		target.tvWithdrawNum = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_num, "field 'tvWithdrawNum'", TextView.class);
		View view;
		view = Utils.findRequiredView(source, R.id.btn_to_withdraw, "method 'commitOnClick'");
		btnToWithdrawView = view;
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
		// A second unbind finds target already null and throws, so each binding must be unbound
		// exactly once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.tvNameNum = null;
		target.tvWithdrawNum = null;

		btnToWithdrawView.setOnClickListener(null);
		btnToWithdrawView = null;

		this.target = null;
	}
}
