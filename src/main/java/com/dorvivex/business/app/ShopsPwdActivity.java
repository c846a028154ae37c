/*
 * Shows ShopsPwdFragment full screen, passing the launching intent's extras in as its arguments.
 */
package com.dorvivex.business.app;

import android.app.Fragment;

import com.dorvivex.business.appfragment.ShopsPwdFragment;

public class ShopsPwdActivity extends BaseFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return new ShopsPwdFragment();
    }
}
