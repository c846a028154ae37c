/*
 * Shows WebUrlFragment full screen, passing the launching intent's extras in as its arguments.
 */
package com.dorvivex.business.app;

import android.app.Fragment;

import com.dorvivex.business.appfragment.WebUrlFragment;

public class WebUrlActivity extends BaseFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return new WebUrlFragment();
    }
}
