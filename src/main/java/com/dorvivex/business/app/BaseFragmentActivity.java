/*
 * Subclasses supply the screen's fragment through createFragment. onCreate calls it once and adds
 * the fragment under android.R.id.content.
 */
package com.dorvivex.business.app;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

/**
 * Hosts one fragment full screen; the intent's extras become the fragment's arguments.
 */
public abstract class BaseFragmentActivity extends Activity {

    protected abstract Fragment createFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs only on a fresh start, because after recreation the fragment manager restores
        // the earlier fragment and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            Fragment fragment = createFragment();
            fragment.setArguments(getIntent().getExtras());
            getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
