/*
 * Hooks a fragment implements: BaseFragment calls setLayoutId in onCreateView, then init, initView
 * and initData after the view is created.
 */
package com.brarevex.ge.ui.base;

public interface InitFrag {

    /**
     * 初始化布局id
     */
    void setLayoutId();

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
