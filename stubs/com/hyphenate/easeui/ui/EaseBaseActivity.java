// Stand-in for the Hyphenate EaseUI kit (com.hyphenate.easeui), written from this app's callers.
package com.hyphenate.easeui.ui;

import android.support.v4.app.FragmentActivity;
import android.view.View;

public class EaseBaseActivity extends FragmentActivity {
    /** The title bar's back button. */
    public void back(View view) {
        finish();
    }
}
