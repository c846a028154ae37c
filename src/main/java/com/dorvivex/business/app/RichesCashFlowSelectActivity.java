/*
 * Shows RichesCashFlowSelectFragment full screen, passing the launching intent's extras in as its
 * arguments, and returns its pick.
 */
package com.dorvivex.business.app;

import android.app.Fragment;

import com.dorvivex.business.appfragment.RichesCashFlowSelectFragment;

public class RichesCashFlowSelectActivity extends BaseFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return new RichesCashFlowSelectFragment();
    }
}
