package com.brarevex.ge.utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SmartFreshUtil {

	public static void finishFresh(SmartRefreshLayout smartRefreshLayout){
		smartRefreshLayout.b(100);
	}

	public static void autoRefresh(SmartRefreshLayout smartRefreshLayout){
		smartRefreshLayout.q(100, 100, 1f, false);
	}

	public static void finishLoad(SmartRefreshLayout smartRefreshLayout){
		smartRefreshLayout.a();
	}

	/**
	 * A true flag makes the same call as finishFresh, and false makes the same call as finishLoad.
	 */
	public static void finishSmart(SmartRefreshLayout smartRefreshLayout, boolean isRrefresh){
		if (isRrefresh){
			smartRefreshLayout.b(100);
		}else {
			smartRefreshLayout.a();
		}
	}

	public static void enableLoadMore(SmartRefreshLayout smartRefreshLayout, boolean isEnable){
		smartRefreshLayout.f(isEnable);
	}

}
