/*
 * Shows month and quarter comparison figures on four bar charts, with a percentage line under each
 * chart. init reads the request parameters from the intent, styles all four charts, and then
 * starts one of two requests depending on the "hidden" extra. The full request returns two
 * objects: type 1 feeds charts 1 and 2, and any other type feeds charts 3 and 4. The other request
 * returns one object that feeds only charts 3 and 4. handBarData2 decides by chart identity
 * whether to read month or quarter fields, and setBarChartData either refills the chart's existing
 * data set or creates it on the first fill.
 */
package com.brarevex.ge.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import com.android.volley.VolleyError;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.brarevex.ge.R;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.response.FindNohiddenYearOnYearRecord;
import com.brarevex.ge.model.response.FindYearOnYearRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.dialog.LoadingDialog;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明:年同比
 */

public class YearOnYearActivity extends BaseActivity  {
	public static final String TAG = "YearOnYearGriddingActivity";
	@ViewInject(id = R.id.xjLayout)
	private LinearLayout xjLayout;


	@ViewInject(id = R.id.mBarChart1)
	private BarChart mBarChart1;
	@ViewInject(id = R.id.mBarChart2)
	private BarChart mBarChart2;
	@ViewInject(id = R.id.mBarChart3)
	private BarChart mBarChart3;
	@ViewInject(id = R.id.mBarChart4)
	private BarChart mBarChart4;
	@ViewInject(id = R.id.tv1)
	private TextView tv1;
	@ViewInject(id = R.id.tv2)
	private TextView tv2;
	@ViewInject(id = R.id.tv3)
	private TextView tv3;
	@ViewInject(id = R.id.tv4)
	private TextView tv4;
	@ViewInject(id = R.id.tv1_label)
	private TextView tv1_label;
	@ViewInject(id = R.id.tv2_label)
	private TextView tv2_label;
	@ViewInject(id = R.id.tv3_label)
	private TextView tv3_label;
	@ViewInject(id = R.id.tv4_label)
	private TextView tv4_label;

	/**
	 * Shown by getData and dismissed in both callbacks of each request, on success and on failure.
	 */
	private LoadingDialog loadingDialog;

	@Override
	public void setThemeAndLayoutId() {
        activity_theme = BaseActivity.APP_THEME.WHITE_BULE_THEME;
        activity_layoutId = R.layout.year_on_year_activity;
	}

	/**
	 * These intent values are passed through unchanged as request parameters; only hiddenType is
	 * limited to the getData2 request.
	 */
	private String enterpriseId;
	private String hiddenType;
	private String hidden;
	private String max;
	private String min;
	private String enterNo;

	private String name;
	private String areaCode;

	@Override
	public void init() {
		// Only the exact string "true" selects the single-object request; null or any other value
		// takes the full request path.
		hidden=getIntent().getStringExtra("hidden");
		areaCode=getIntent().getStringExtra("areaCode");
		name=getIntent().getStringExtra("name");
		enterpriseId=getIntent().getStringExtra("enterpriseId");
		hiddenType=getIntent().getStringExtra("hiddenType");
		max=getIntent().getStringExtra("max");
		min=getIntent().getStringExtra("min");
		enterNo=getIntent().getStringExtra("enterNo");

		// When name is null, the title is just the fixed suffix without a leading name.
		setTitleStr(name==null?"管控环同比":name + " 管控环同比");
		loadingDialog=new LoadingDialog(this,-1,null);

		// Charts are styled before any request, so each one shows its no-data text until a
		// response fills it.
		initBarChart(mBarChart1);
		initBarChart(mBarChart2);
		initBarChart(mBarChart3);
		initBarChart(mBarChart4);
		if (TextUtils.equals(hidden,"true")){
			// On this path only charts 3 and 4 are ever filled, because onNoHiddenLoaded writes to
			// no other chart.
			xjLayout.setVisibility(View.GONE);
			getData2();
		}else {
			getData();
		}

	}

	private void onYearOnYearLoaded(FindYearOnYearRecord bean) {
		loadingDialog.dismiss();
		// Code 1 means success; any other code shows the server's message, and the charts stay as
		// they were.
		if(bean.code == 1){
			// Exactly two objects are required; a response with one or three objects updates no
			// chart at all.
			if(bean.object == null || bean.object.size() != 2){
				DebugUtil.toast("返回数据错误");
				return;
			}

			for (int i = 0; i < bean.object.size(); i++) {
				FindYearOnYearRecord.ObjectBean objectBean = bean.object.get(i);
				// The same object is drawn twice, because handBarData2 reads month fields for
				// charts 1 and 3 and quarter fields for charts 2 and 4.
				if(objectBean.type == 1){
					handBarData2(mBarChart1, objectBean);
					handBarData2(mBarChart2, objectBean);
				}else{
					handBarData2(mBarChart3, objectBean);
					handBarData2(mBarChart4, objectBean);
				}

			}
		}else{
			DebugUtil.toast(bean.message);
		}
	}

	private void onYearOnYearError(VolleyError error) {
		loadingDialog.dismiss();
		DebugUtil.toast("网络异常~");
	}

	private void getData() {
		loadingDialog.show();
		NetClient.request(new ObjectRequest<FindYearOnYearRecord>(false,
				FindYearOnYearRecord.Input.buildInput(areaCode,enterNo,max,min),
				bean -> onYearOnYearLoaded(bean),
				error -> onYearOnYearError(error)));
	}

	/**
	 * Unlike getData, this does not show loadingDialog, but its callbacks still dismiss it.
	 */
	private void getData2() {
		NetClient.request(new ObjectRequest<FindNohiddenYearOnYearRecord>(false,
				FindNohiddenYearOnYearRecord.Input.buildInput(areaCode,enterNo,hiddenType,max,min),
				bean -> onNoHiddenLoaded(bean),
				error -> onNoHiddenError(error)));
	}
	private void onNoHiddenLoaded(FindNohiddenYearOnYearRecord bean) {
		loadingDialog.dismiss();
		if(bean.code == 1){
			// Here object is a single record rather than a list, so no size check is needed beyond
			// null.
			if(bean.object == null){
				DebugUtil.toast("返回数据错误");
				return;
			}
			handBarData2(mBarChart3, bean.object);
			handBarData2(mBarChart4, bean.object);

		}else{
			DebugUtil.toast(bean.message);
		}
	}
	private void onNoHiddenError(VolleyError error) {
		loadingDialog.dismiss();
		DebugUtil.toast("网络异常~");
	}
	/**
	 * bean  内容类
	 */
	private void handBarData2(BarChart barChart, FindYearOnYearRecord.ObjectBean bean) {
		// The month or quarter branch is chosen by comparing chart references, so passing a chart
		// other than the four fields leaves the text views untouched and still draws month bars.
		List<String> labels = new ArrayList<>();
		List<ArrayList<BarEntry>> values = new ArrayList<>();
		ArrayList<BarEntry> value = new ArrayList<>();
		String[] labelstrs;
		// Bars run left to right as same period last year, previous period, current period, and
		// labelstrs below must follow the same order.
		int[] valuest = new int[3];
		if(barChart == mBarChart2 || barChart == mBarChart4){
			labelstrs = new String[]{"去年同季度", "上季度" , "本季度"};
			valuest[0] = bean.totalLastQuarter;
			valuest[1] = bean.lastQuarter;
			valuest[2] = bean.quarter;
			if(barChart == mBarChart2)
				labels.add("季度巡检环同比");
			else
				labels.add("季度隐患环同比");
		}else{
			labelstrs = new String[]{"去年同期", "上月" , "本月"};
			valuest[0] = bean.totalLast;
			valuest[1] = bean.lastMonth;
			valuest[2] = bean.month;
			if(barChart == mBarChart1)
				labels.add("月度巡检环同比");
			else
				labels.add("月度隐患环同比");
		}

		// Each bar's x is its index 0, 1 or 2, which the formatter below maps back to a label.
		for (int i = 0; i < 3; i ++) {
			value.add(new BarEntry(i, valuest[i]));
		}
		values.add(value);
		// Forcing three labels gives each bar exactly one x-axis label.
		barChart.getXAxis().setLabelCount(3);
		barChart.getXAxis().setValueFormatter(new ValueFormatter() {
			@Override
			public String getFormattedValue(float xValue) {
				try {
					// The x value is rounded to the nearest index; for example, 1.0 gives the
					// middle label ("上季度" or "上月"). Positions outside 0..2 throw, are caught, and
					// get an empty label.
					return labelstrs[Math.round(xValue)];
				} catch (Exception e) {
					e.printStackTrace();
				}
				return "";
			}
		});
		// labels and values each hold one entry here, so the chart gets a single data set.
		setBarChartData(barChart, labels, values);


		// Month charts show chain and down; quarter charts show chainQuarter and downQuarter, each
		// followed by a percent sign.
		if(barChart == mBarChart1){
			tv1_label.setText(labels.get(0));
			tv1.setText("环比: "+bean.chain+"%          同比: "+bean.down+"%");
		}else if(barChart == mBarChart2){
			tv2_label.setText(labels.get(0));
			tv2.setText("环比: "+bean.chainQuarter+"%          同比: "+bean.downQuarter+"%");
		}else if(barChart == mBarChart3){
			tv3_label.setText(labels.get(0));
			tv3.setText("环比: "+bean.chain+"%          同比: "+bean.down+"%");
		}else if(barChart == mBarChart4){
			tv4_label.setText(labels.get(0));
			tv4.setText("环比: "+bean.chainQuarter+"%          同比: "+bean.downQuarter+"%");
		}
	}

	/**
	 * Applies only appearance settings; data is attached later by setBarChartData.
	 */
	private void initBarChart(BarChart mBarChart) {
		mBarChart.getDescription().setEnabled(false);
		mBarChart.setPinchZoom(false);
		mBarChart.setDrawGridBackground(false);
		//设置空话暂无数据
		mBarChart.setNoDataText("暂无数据");  //没有数据时显示的文字


		XAxis xAxis = mBarChart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setDrawGridLines(false);

		mBarChart.getAxisLeft().setDrawGridLines(false);

		mBarChart.getLegend().setEnabled(false);

	}

	/**设置数据到chart*/
	private void setBarChartData(BarChart barChart, List<String> labels, List<ArrayList<BarEntry>> values){
		// A chart that already has data is refilled in place, so on this branch labels are ignored
		// and the data set keeps its original name and colors.
		ChartData data = barChart.getData();
		if(data != null && barChart.getData().getDataSetCount()>0){
			for (int i = 0, j = barChart.getData().getDataSetCount(); i < j; i++) {
				DataSet set = ((com.github.mikephil.charting.data.BarDataSet) barChart.getData().getDataSetByIndex(i));
				// Existing data sets with no matching entry in values keep their old entries.
				if(i < values.size()){
					set.setValues(values.get(i));
				}
			}
            //进行图表全部刷新
            barChart.getData().notifyDataChanged();
            //重绘
            barChart.notifyDataSetChanged();
        }else{
			// On the first fill there is one BarDataSet per values entry, named by labels.get(i),
			// so labels must be at least as long as values.
			ArrayList dataSets = new ArrayList<>();
			for (int i = 0; i < values.size(); i++) {
				com.github.mikephil.charting.data.BaseDataSet<BarEntry> barDataSet = new com.github.mikephil.charting.data.BarDataSet(values.get(i), labels.get(i));
				barDataSet.setColors(com.github.mikephil.charting.utils.ColorTemplate.VORDIPLOM_COLORS);

                //显示值
                barDataSet.setDrawValues(true);
                barDataSet.setValueTextSize(10);

                dataSets.add(barDataSet);
			}

            com.github.mikephil.charting.data.BarData mBarData = new com.github.mikephil.charting.data.BarData(dataSets);
            //填充图表
            barChart.setData(mBarData);

            // Pads the x range by half a bar on each side so the outer bars are not cut off.
            barChart.setFitBars(true);
        }

		//重画
		barChart.invalidate();
		//设置动画
		barChart.animateXY(1500, 1500);
	}

	/**设置数据到chart*/
	private void setLineChartData(LineChart lineChart, List<String> labels, List<ArrayList<Entry>> values){
		ChartData data = lineChart.getData();
		if(data != null && lineChart.getData().getDataSetCount()>0){
			for (int i = 0, j = lineChart.getData().getDataSetCount(); i < j; i++) {
				DataSet set = ((LineDataSet) lineChart.getData().getDataSetByIndex(i));
				if(i < values.size()){
					set.setValues(values.get(i));
				}
			}

            //进行图表全部刷新
            lineChart.getData().notifyDataChanged();
            //重绘
            lineChart.notifyDataSetChanged();
        }else{
            LineData mLineData;

			ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
			for (int i = 0; i < values.size(); i++) {
				LineDataSet lineDataSet = new LineDataSet(values.get(i), labels.get(i));
				if(i < com.github.mikephil.charting.utils.ColorTemplate.VORDIPLOM_COLORS.length) {
					lineDataSet.setColors(new int[]{com.github.mikephil.charting.utils.ColorTemplate.VORDIPLOM_COLORS[i]});
				}else{
					lineDataSet.setColors(new int[]{com.github.mikephil.charting.utils.ColorTemplate.VORDIPLOM_COLORS[0]});
				}
                lineDataSet.setDrawValues(true);
                lineDataSet.setValueTextSize(9f);
                lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

                dataSets.add(lineDataSet);
			}

            mLineData = new LineData(dataSets);
            //填充图表
            lineChart.setData(mLineData);

        }


        //重画
        lineChart.invalidate();
		//设置动画
        lineChart.animateXY(300, 300);
	}

}
