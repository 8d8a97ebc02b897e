/*
 * Base fragment that inflates a layout chosen by the subclass, injects annotated views, then calls
 * bindMVP, init, initView and initData in that order once the view exists. Its hidden flag is
 * saved in onSaveInstanceState and reapplied in onCreate, so a recreated fragment comes back
 * hidden or shown as before.
 */
package com.brarevex.ge.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInjectUtil;

public class BaseFragment extends Fragment implements InitFrag {

	protected Bundle bundle;

	private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";

	protected int layoutId;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 恢复保存的隐藏状态
		if (savedInstanceState != null) {
			boolean isSupportHidden = savedInstanceState.getBoolean(STATE_SAVE_IS_HIDDEN);

			// A saved bundle is present on recreation, and the committed transaction hides or
			// shows this fragment to match the saved flag.
			FragmentTransaction transaction = getFragmentManager().beginTransaction();
			if (isSupportHidden) {
				transaction.hide(this);
			} else {
				transaction.show(this);
			}
			transaction.commit();
		}

	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		this.bundle = savedInstanceState;
		setLayoutId();
		if (layoutId != 0) {
			// Inflating with a null parent leaves the view unattached to container. A layoutId
			// left at 0 falls back to the default Fragment view.
			return inflater.inflate(layoutId, null);
		} else {
			return super.onCreateView(inflater, container, savedInstanceState);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden());
		super.onSaveInstanceState(outState);
	}

	@Override
	public void setLayoutId() {

	}

	@Override
	public void init() {

	}

	@Override
	public void initView() {

	}

	@Override
	public void loadData() {

	}

	@Override
	public void initData() {

	}

	@Override
	public void freshData() {

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewInjectUtil.initNotInActivity(BaseFragment.this, view);
		bindMVP();
		init();
		initView();
		initData();
	}

	/**
	 * 重写此方法，设置绑定mvp
	 */
	protected void bindMVP() {

	}

	public void tabClick() {
		DebugUtil.logTest("tabClick", "tab4");
	}
}
