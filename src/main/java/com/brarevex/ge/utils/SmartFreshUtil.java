/*
 * Thin wrappers that start or end SmartRefreshLayout's refresh and load-more states with fixed
 * timings.
 */
package com.brarevex.ge.utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SmartFreshUtil {

	public static void finishFresh(SmartRefreshLayout smartRefreshLayout){
		smartRefreshLayout.finishRefresh(100);
	}

	public static void autoRefresh(SmartRefreshLayout smartRefreshLayout){
		// Waits 100 ms, animates for 100 ms at drag rate 1, and, with animationOnly false, also
		// fires the refresh listener.
		smartRefreshLayout.autoRefresh(100, 100, 1f, false);
	}

	public static void finishLoad(SmartRefreshLayout smartRefreshLayout){
		smartRefreshLayout.finishLoadMore();
	}

	public static void finishSmart(SmartRefreshLayout smartRefreshLayout, boolean isRrefresh){
		if (isRrefresh){
			smartRefreshLayout.finishRefresh(100);
		}else {
			smartRefreshLayout.finishLoadMore();
		}
	}

	public static void enableLoadMore(SmartRefreshLayout smartRefreshLayout, boolean isEnable){
		smartRefreshLayout.setEnableLoadMore(isEnable);
	}

}
