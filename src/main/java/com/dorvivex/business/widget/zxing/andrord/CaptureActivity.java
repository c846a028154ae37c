package com.dorvivex.business.widget.zxing.andrord;

import android.app.Activity;

public class CaptureActivity extends Activity {
}
