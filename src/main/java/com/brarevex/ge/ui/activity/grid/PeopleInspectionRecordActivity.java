/*
 * Shows the inspection details of one grid task from the serialized "pgtb" extra as two text
 * blocks. tv_info holds the task and inspection facts. tv_rate holds the hidden-danger count, then
 * each danger's description, rectification deadline and rectifier. Nothing is requested from the
 * network.
 */
package com.brarevex.ge.ui.activity.grid;

import android.widget.TextView;

import com.brarevex.ge.R;
import com.brarevex.ge.model.response.PeopleGridTasksListRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.utils.inject.ViewInject;

/**
 * The inspection record of one finished grid task, passed as "pgtb", with its hidden dangers.
 */
public class PeopleInspectionRecordActivity extends BaseActivity {

	@ViewInject(id = R.id.tv_info)
	private TextView tv_info;
	@ViewInject(id = R.id.tv_rate)
	private TextView tv_rate;

	@Override
	public void setThemeAndLayoutId() {
		activity_theme = APP_THEME.WHITE_THEME;
		// Reuses the company-info layout, which holds the two text views filled here.
		activity_layoutId = R.layout.own_company_info_fragment;
	}

	@Override
	public void initView() {
		setTitleStr("巡检记录");
	}

	@Override
	public void initData() {
		PeopleGridTasksListRecord.ListBean bean = (PeopleGridTasksListRecord.ListBean) getIntent().getSerializableExtra("pgtb");
		// Without the extra, the layout's default text stays.
		if (bean == null) {
			return;
		}
		tv_info.setText("风险点：" + bean.riskPointName
				+ "\n任务编号：" + bean.taskNo
				+ "\n任务时间：" + bean.startTime + " ~ " + bean.endTime
				+ "\n巡检人：" + bean.inspectUserName
				+ "\n巡检时间：" + bean.inspectDate
				+ "\n巡检结果：" + bean.inspectResult);
		StringBuilder builder = new StringBuilder("隐患数：" + bean.hiddenIdsNum);
		// A null danger list leaves only the count line; each danger is set off by a blank line.
		if (bean.hiddenDangerPoList != null) {
			for (PeopleGridTasksListRecord.HiddenDangerPo po : bean.hiddenDangerPoList) {
				builder.append("\n\n").append(po.getDangerDesc())
						.append("\n整改期限：").append(po.getRectifyTerm())
						.append("\n整改人：").append(po.getRectifyUserName());
			}
		}
		tv_rate.setText(builder.toString());
	}
}
