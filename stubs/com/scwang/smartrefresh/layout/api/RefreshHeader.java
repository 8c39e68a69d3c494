// Stand-in for SmartRefreshLayout's RefreshHeader (com.scwang.smartrefresh), written from this app's callers.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();

    void setPrimaryColors(int... colors);
}
