/*
 * Stand-in for the pull-to-refresh library (not served by any registry): own code, written from
 * the app's calls. The listener a SwipeToLoadLayout calls when a pull starts a refresh.
 */
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
