/*
 * Base activity that builds each screen in a fixed sequence: onCreate calls bindMvp, stores the
 * saved bundle, lets the subclass pick a theme and layout, builds the content view, then runs
 * init, initView and initData. With any theme except NONE_THEME, the page layout is nested under a
 * shared title bar whose TitleLayout backs the title, right-button and back-click helpers. The
 * activity also hides the soft keyboard on outside touches, on pause and on finish.
 */
package com.brarevex.ge.ui.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.photo.util.WindowUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.brarevex.ge.R;
import com.brarevex.ge.ui.dialog.LoadingDialog;
import com.brarevex.ge.ui.widget.TitleLayout;
import com.brarevex.ge.utils.KeyBoardUtil;
import com.brarevex.ge.utils.inject.ViewInjectUtil;

import java.util.List;

@SuppressLint("Registered")
public class BaseActivity extends BaseAppCompatActivity implements InitAct {

	public static final String TAG = "BaseActivity";
	// 主题
	public enum APP_THEME {
		BLUE_THEME, // 蓝色主题
		WHITE_THEME, // 白色主题
		NONE_THEME,// 无title
		WHITE_BULE_THEME
	}

	public enum RIGHT_BUTTON {
		BUTTON_STRING, BUTTON_IMAGE, BUTTON_LAYOUT
	}

	// 必须先定义在setThemeAndLayoutId函数
	protected boolean needFinishAnim = true;
	public int activity_layoutId;
	public APP_THEME activity_theme = APP_THEME.NONE_THEME;
	protected boolean clickBackFinish = true;
	/**
	 * Stays null unless setMyContentView ran with a theme other than NONE_THEME, so every title
	 * helper below needs such a theme.
	 */
	private TitleLayout titleLayout;
	public LoadingDialog loadingDialog;

	public void getSavedBundle(Bundle savedInstanceState) {
		this.bundle = savedInstanceState;

	}

	@Nullable
	protected Bundle bundle;

	protected void refresh(String s) {

	}

	/**
	 * 标题返回点击触发
	 */
	protected void titleBackClick() {

	}

	/**
	 * 重新设置确认按钮的颜色
	 */
	protected void setRightTextColor(int rgb) {
		titleLayout.setRightTextColor(rgb);

	}

	protected void hideLeftViewArrow(String name) {
		titleLayout.hideLeftViewArrow(name);

	}


	/**
	 * 设置标题名字
	 */
	protected void setTitleStr(String titleStr) {
		if (!TextUtils.isEmpty(titleStr)) {
			titleLayout.setTitleName(titleStr);
		}
	}

	/**
	 * The call is dropped silently when the list is null or empty or the listener is null.
	 */
	protected void setRightClickViews(RIGHT_BUTTON rightButton, List<Object> contentList,
			TitleLayout.OnRightClickViewsListener rightClickViewsListener) {
		if (contentList != null && contentList.size() > 0 && rightClickViewsListener != null) {
			titleLayout.setRightClickViews(rightButton, contentList, rightClickViewsListener);
		}

	}

	/**
	 * With a theme such as WHITE_THEME, the root is a LinearLayout from base_title_layout with the
	 * page layout appended as its last child. With NONE_THEME and a layout id of 0, no content
	 * view is set at all.
	 */
	public void setMyContentView() {
		if (APP_THEME.NONE_THEME != activity_theme) {
			LayoutInflater inflater = LayoutInflater.from(BaseActivity.this);
			LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.base_title_layout, null);
			inflater.inflate(activity_layoutId, linearLayout, true);
			setContentView(linearLayout);
			WindowUtil.initWindow(getWindow());
			initTitleView();

		} else {
			if (activity_layoutId != 0) {
				setContentView(activity_layoutId);
			}
		}
		// 初始化注解框架
		ViewInjectUtil.initInActivity(BaseActivity.this);

		// Injection runs only after the content view exists so annotated views resolve. A new
		// loading dialog is created on each call.
		loadingDialog = new LoadingDialog(this, -1, null);

	}

	public void setRightTextSize(final int mSize) {
		titleLayout.setRightTextSize(mSize);
	}

	private void initTitleView() {
		titleLayout = (TitleLayout) findViewById(R.id.title_layout);
		titleLayout.initView(BaseActivity.this, activity_theme);
		titleLayout.setBackClickListener(view -> handleTitleBackClick(view));

	}

	/**
	 * The back click finishes first when clickBackFinish is true, then calls the titleBackClick
	 * hook in both cases.
	 */
	private void handleTitleBackClick(View v) {
		if (clickBackFinish) {
			finish();
		}
		titleBackClick();
	}



	@Override
	public void setThemeAndLayoutId() {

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

	/**
	 * 重写此方法，设置绑定mvp
	 */
	protected void bindMvp() {

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		try {
			// Only the initial press is checked, and the event always continues to super so the
			// tapped view still receives it. Any exception is printed rather than blocking
			// dispatch.
			if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				View v = getCurrentFocus();
				if (v != null) {
					int[] viewLocation = new int[2];
					v.getLocationInWindow(viewLocation);
					int left = viewLocation[0];
					int top = viewLocation[1];
					int right = left + v.getWidth();
					int bottom = top + v.getHeight();

					// Example: a focused field at window position (100, 200) sized 300 by 50 spans
					// x 100–400 and y 200–250. A press at (50, 220) falls outside it, so the
					// keyboard is hidden.
					if (ev.getX() < left || ev.getX() > right || ev.getY() < top || ev.getY() > bottom) {
						InputMethodManager imm = (InputMethodManager) getSystemService(
								Context.INPUT_METHOD_SERVICE);
						if (imm != null) {
							imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void finish() {
		super.finish();
		KeyBoardUtil.dismissSoftKeyboard(BaseActivity.this);

		// overridePendingTransition comes after the finish call so it applies to this exit.
		if (needFinishAnim) {
			overridePendingTransition(R.anim.trans_pre_in_back, R.anim.trans_pre_out_back);
		}
	}

	public void setEditEnable(EditText et, boolean isEnable) {
		et.setFocusable(isEnable);// 是否获取焦点
		et.setFocusableInTouchMode(isEnable);// 是否获取焦点（指针获取）
		et.setLongClickable(isEnable);// 是否长按复制
		// TYPE_NULL stops the soft keyboard from opening, and enabling restores plain text input,
		// replacing any earlier input type.
		et.setInputType(isEnable ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_NULL);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bindMvp();
		getSavedBundle(savedInstanceState);
		// The subclass sets activity_theme and activity_layoutId here, and setMyContentView reads
		// them next, so this order is required.
		setThemeAndLayoutId();
		setMyContentView();
		init();
		initView();
		initData();

		ImmersionBar mImmersionBar = ImmersionBar.with(this);
		mImmersionBar.statusBarDarkFont(true, 0.2f);
		mImmersionBar.init();

	}

	@Override
	protected void onPause() {
		super.onPause();
		KeyBoardUtil.dismissSoftKeyboard(BaseActivity.this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(loadingDialog != null){
			loadingDialog = null;
		}
	}

	/**
	 * Shows showContent when content is null or empty and content otherwise; setText below behaves
	 * the same way.
	 */
	protected void setContent(TextView tv, String content, String showContent) {
		if (TextUtils.isEmpty(content)) {
			tv.setText(showContent);
		} else {
			tv.setText(content);
		}
	}

	protected void setText(TextView tv, String str, String showStr) {
		if (TextUtils.isEmpty(str)) {
			tv.setText(showStr);
		} else {
			tv.setText(str);
		}
	}

}
