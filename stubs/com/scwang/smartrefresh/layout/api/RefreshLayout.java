// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh, JCenter only, not served): the layout's API.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadmore();
}
