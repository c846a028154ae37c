/*
 * Opens RichesCashFlowActivity with the CashFlowType of the tapped row and leaves the flow itself
 * to that screen.
 */
package com.dorvivex.business.appfragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvivex.business.app.R;
import com.dorvivex.business.app.RichesCashFlowActivity;

/**
 * The cash menu: withdraw, recharge and binding a payout account, each in RichesCashFlowActivity.
 */
public class RichesFragment extends AbstractFragment {
    public static final String TAG = RichesFragment.class.getName();

    @Override
    protected void initView(View view) {
        // The row order must match CashFlowType's declaration order: index 0 (rl_withdraw) pairs
        // with CashFlowWithdraw, 1 with CashFlowRecharge and 2 with CashFlowBindPayType.
        int[] rows = {R.id.rl_withdraw, R.id.rl_recharge, R.id.rl_bind};
        for (int i = 0; i < rows.length; i++) {
            // values()[i] ties each row to the enum constant at the same index.
            final CashFlowType type = CashFlowType.values()[i];
            view.findViewById(rows[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), RichesCashFlowActivity.class);
                    // The type is sent as an extra keyed by RichesCashFlowFragment.TAG, and
                    // BaseFragmentActivity hands the extras over as fragment arguments.
                    intent.putExtra(RichesCashFlowFragment.TAG, type);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public View onCreateSubView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_riches, container, false);
    }
}
