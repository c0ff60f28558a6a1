// Stand-in for SmartRefreshLayout 1.1.x (not served): a header view shown while refreshing.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
