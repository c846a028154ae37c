/*
 * Shows ApplyCodeSegmentFragment full screen, with the launching intent's extras passed in as its
 * arguments.
 */
package com.dorvivex.business.app;

import android.app.Fragment;

import com.dorvivex.business.appfragment.ApplyCodeSegmentFragment;

public class ApplyCodeSegmentActivity extends BaseFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return new ApplyCodeSegmentFragment();
    }
}
