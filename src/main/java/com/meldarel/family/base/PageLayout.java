/*
 * Page contract: supply a layout resource id and load initial data.
 */
package com.meldarel.family.base;

import android.os.Bundle;

public interface PageLayout {
    int getLayoutId();
    void initData(Bundle savedInstanceState);
}
