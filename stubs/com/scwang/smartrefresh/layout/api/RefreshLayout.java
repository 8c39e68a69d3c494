// Stand-in for SmartRefreshLayout's RefreshLayout (com.scwang.smartrefresh), written from this app's callers.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout setPrimaryColorsId(int... primaryColorId);

    RefreshLayout finishRefresh(boolean success);

    RefreshLayout setNoMoreData(boolean noMoreData);
}
