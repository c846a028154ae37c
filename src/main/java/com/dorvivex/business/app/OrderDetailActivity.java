/*
 * Shows OrderDetailFragment full screen, passing the launching intent's extras in as its
 * arguments.
 */
package com.dorvivex.business.app;

import android.app.Fragment;

import com.dorvivex.business.appfragment.OrderDetailFragment;

public class OrderDetailActivity extends BaseFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return new OrderDetailFragment();
    }
}
