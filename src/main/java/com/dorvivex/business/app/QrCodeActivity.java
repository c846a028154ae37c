/*
 * Shows QrCodeFragment full screen, passing the launching intent's extras in as its arguments.
 */
package com.dorvivex.business.app;

import android.app.Fragment;

import com.dorvivex.business.appfragment.QrCodeFragment;

public class QrCodeActivity extends BaseFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return new QrCodeFragment();
    }
}
