package com.brarevex.ge.ui.base;

/**
 * BaseActivity.onCreate calls setThemeAndLayoutId, init, initView, initData in order.
 */
public interface InitAct {

	/**
	 * 初始化头部
	 */
	void setThemeAndLayoutId();

	/**
	 * 初始化参数
	 */
	void init();

	/**
	 * 初始化控件
	 */
	void initView();

	/**
	 * 加载数据
	 */
	void loadData();

	/**
	 * 初始化数据
	 */
	void initData();

	/**
	 * 刷新数据
	 */
	void freshData();
}
