/*
 * Shows RichesFragment full screen, passing the launching intent's extras in as its arguments.
 */
package com.dorvivex.business.app;

import android.app.Fragment;

import com.dorvivex.business.appfragment.RichesFragment;

public class RichesActivity extends BaseFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return new RichesFragment();
    }
}
