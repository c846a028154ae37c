/*
 * Shows ShopsVoucherFragment full screen, passing the launching intent's extras in as its
 * arguments.
 */
package com.dorvivex.business.app;

import android.app.Fragment;

import com.dorvivex.business.appfragment.ShopsVoucherFragment;

public class ShopsVoucherActivity extends BaseFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return new ShopsVoucherFragment();
    }
}
