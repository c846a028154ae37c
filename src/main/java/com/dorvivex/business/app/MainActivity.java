/*
 * Shows MainFragment full screen, passing the launching intent's extras in as its arguments.
 */
package com.dorvivex.business.app;

import android.app.Fragment;

import com.dorvivex.business.appfragment.MainFragment;

public class MainActivity extends BaseFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return new MainFragment();
    }
}
