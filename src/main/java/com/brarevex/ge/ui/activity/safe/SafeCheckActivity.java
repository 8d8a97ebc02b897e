/*
 * Hosts two pages, a patrol-check fragment and a statistics fragment, in a ViewPager and keeps
 * them in step with a two-button RadioGroup. Swiping checks the matching button, and checking a
 * button moves the pager. Both fragments are created once with the activity and returned by the
 * adapter for positions 0 and 1.
 */
package com.brarevex.ge.ui.activity.safe;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brarevex.ge.R;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.fragment.check.SaveCheckFragment;
import com.brarevex.ge.ui.fragment.check.StatisticsFragment;
import com.brarevex.ge.utils.inject.ViewInject;

public class SafeCheckActivity extends BaseActivity implements View.OnClickListener {



	@ViewInject(id = R.id.back_ll, needClick = true)
	LinearLayout back;
	@ViewInject(id = R.id.rg)
	RadioGroup rg;//安全巡检选择RadioGroup
	@ViewInject(id = R.id.safe_rb, needClick = true)
	RadioButton safe_rb;//安全巡检
	@ViewInject(id = R.id.statistics_rb, needClick = true)
	RadioButton statistics_rb;//巡检统计
	@ViewInject(id = R.id.vp)
	ViewPager vp;

	private final SaveCheckFragment saveCheckFragment = SaveCheckFragment.newInstance();
	private final StatisticsFragment statisticsFragment = StatisticsFragment.newInstance();

	@Override
	public void initView() {
		FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()){

			@Override
			public Fragment getItem(int i) {
				switch (i){
					case 0:
						return saveCheckFragment;
					case 1:
						return statisticsFragment;
				}
				// Not reached while getCount returns 2; any other position would get an empty
				// fragment.
				return new Fragment();
			}

			@Override
			public int getCount() {
				return 2;
			}
		};
		vp.setOverScrollMode(View.OVER_SCROLL_NEVER);
		// A limit above the page count keeps both fragments alive instead of destroying the one
		// off screen.
		vp.setOffscreenPageLimit(3);
		vp.setAdapter(adapter);
		vp.setCurrentItem(0);
		vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i1) {

			}

			@Override
			public void onPageSelected(int i) {
				// Checks the button for the page swiped to; the explicit setChecked calls leave
				// exactly one of the two buttons checked.
				switch (i){
					case 0:
						rg.check(R.id.safe_rb);
						safe_rb.setChecked(true);
						statistics_rb.setChecked(false);
						break;
					case 1:
						rg.check(R.id.statistics_rb);
						safe_rb.setChecked(false);
						statistics_rb.setChecked(true);
						break;
				}
			}

			@Override
			public void onPageScrollStateChanged(int i) {

			}
		});

		// Maps the checked button back to its page index; any other id leaves the pager where it
		// is.
		rg.setOnCheckedChangeListener((radioGroup, i) -> {
			switch (i){
				case R.id.safe_rb:
					vp.setCurrentItem(0);
					break;
				case R.id.statistics_rb:
					vp.setCurrentItem(1);
					break;
			}
		});
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.back_ll:
				finish();
				break;
		}
	}

	@Override
	public void setThemeAndLayoutId() {
		activity_theme = APP_THEME.NONE_THEME;
		activity_layoutId = R.layout.safe_check_activity;
	}

}
