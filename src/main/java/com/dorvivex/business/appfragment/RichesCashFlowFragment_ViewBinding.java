/*
 * Looks up the twelve views RichesCashFlowFragment marks with BindView and stores them in its
 * fields. Debounced clicks on the withdraw button go to commitOnClick and clicks on the method row
 * go to selectPayTypeOnClick. unbind nulls all twelve fields and detaches both listeners.
 */
package com.dorvivex.business.appfragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvivex.business.app.R;

public class RichesCashFlowFragment_ViewBinding<T extends RichesCashFlowFragment> implements Unbinder {
	protected T target;

	/**
	 * The two clickable views are kept here so unbind can clear their listeners after the target's
	 * fields are nulled.
	 */
	private View btnToWithdrawView;
	private View llWithdrawTypeView;

	public RichesCashFlowFragment_ViewBinding(final T target, View source) {
		this.target = target;

		target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
		target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
		target.lyName = Utils.findRequiredViewAsType(source, R.id.ly_name, "field 'lyName'", LinearLayout.class);
		target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
		target.tvNamet = Utils.findRequiredViewAsType(source, R.id.tv_name_t, "field 'tvNamet'", TextView.class);
		target.tvNameb = Utils.findRequiredViewAsType(source, R.id.tv_name_b, "field 'tvNameb'", TextView.class);
		// Both input fields are cast to EditText, so the layout must have an EditText at these ids
		// or the lookup fails.
		target.tvNameNum = Utils.findRequiredViewAsType(source, R.id.tv_name_num, "field 'tvNameNum'", EditText.class);
		target.tvWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
		target.tvWithdrawNum = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_num, "field 'tvWithdrawNum'", EditText.class);
		target.tvWithdrawInfo = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_info, "field 'tvWithdrawInfo'", TextView.class);
		View view;
		// A single lookup serves both the field and the click handler: the view is found once,
		// cast for the field, then given the listener.
		view = Utils.findRequiredView(source, R.id.btn_to_withdraw, "field 'btnToWithdraw' and method 'commitOnClick'");
		target.btnToWithdraw = Utils.castView(view, R.id.btn_to_withdraw, "field 'btnToWithdraw'", Button.class);
		btnToWithdrawView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.commitOnClick();
			}
		});

		view = Utils.findRequiredView(source, R.id.ll_withdraw_type, "field 'withdrawType' and method 'selectPayTypeOnClick'");
		target.withdrawType = Utils.castView(view, R.id.ll_withdraw_type, "field 'withdrawType'", LinearLayout.class);
		llWithdrawTypeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.selectPayTypeOnClick();
			}
		});
	}

	@Override
	public void unbind() {
		T target = this.target;
		// Calling unbind twice throws, because target is cleared at the end of the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.tvPay = null;
		target.tvPayType = null;
		target.lyName = null;
		target.tvName = null;
		target.tvNamet = null;
		target.tvNameb = null;
		target.tvNameNum = null;
		target.tvWithdraw = null;
		target.tvWithdrawNum = null;
		target.tvWithdrawInfo = null;
		target.btnToWithdraw = null;
		target.withdrawType = null;

		btnToWithdrawView.setOnClickListener(null);
		btnToWithdrawView = null;
		llWithdrawTypeView.setOnClickListener(null);
		llWithdrawTypeView = null;

		this.target = null;
	}
}
