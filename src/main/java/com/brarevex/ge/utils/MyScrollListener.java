/*
 * Forwards each scroll-state change to the overridable scroll hook and ignores per-frame position
 * updates; subclasses override scroll.
 */
package com.brarevex.ge.utils;

import android.widget.AbsListView;

public class MyScrollListener implements AbsListView.OnScrollListener {

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        scroll(scrollState);
    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    protected void scroll(int state) {

    }
}
