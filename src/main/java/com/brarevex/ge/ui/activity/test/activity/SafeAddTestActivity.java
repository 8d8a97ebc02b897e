/*
 * Screen for creating a new exam: the user types a unit name, picks an industry and sub-industry,
 * chooses an exam classification, and enters counts, scores and a time. init loads the top-level
 * industry list and the exam-classification dictionary. Each edit of unit_edt sends an enterprise
 * search whose results fill a dropdown list, and picking a row fills the officer fields. Industry
 * and classification choices trigger count queries whose result lands in stzs_tv. The shared flags
 * isBig and isShow decide how asynchronous responses are applied, and checkContent validates
 * everything before posting the exam and opening its detail screen.
 */
package com.brarevex.ge.ui.activity.test.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import com.google.gson.Gson;
import com.brarevex.ge.R;
import com.brarevex.ge.http.retrofit.HttpUtil;
import com.brarevex.ge.http.retrofit.RxUtils;
import com.brarevex.ge.iview.SysDicByTypeView;
import com.brarevex.ge.model.bean.AddExamBean;
import com.brarevex.ge.model.bean.NumByExamTypeBean;
import com.brarevex.ge.model.bean.SafeEnterInfoBean;
import com.brarevex.ge.model.bean.SafeIndustryBean;
import com.brarevex.ge.model.bean.SysDicByTypeBean;
import com.brarevex.ge.model.response.BaseRecord2;
import com.brarevex.ge.presenter.SysDicByTypePresenter;
import com.brarevex.ge.ui.activity.test.adapter.SafeSearchPopAdapter;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.dialog.WheelViewBottomDialog;
import com.brarevex.ge.ui.dialog.WheelViewZhyDialog;
import com.brarevex.ge.utils.CollectionUtil;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.MyEvent;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own click listener, as the dropdown adapter's item callback (toDetail), and as the
 * view for the dictionary presenter (onGetTypeSuccess and onGetTypeError).
 */
public class SafeAddTestActivity extends BaseActivity implements View.OnClickListener, SafeSearchPopAdapter.ItemClick, SysDicByTypeView {

	@ViewInject(id = R.id.unit_edt)
	EditText unit_edt;
	@ViewInject(id = R.id.hy_choose_ll, needClick = true)
	LinearLayout hy_choose_ll;
	@ViewInject(id = R.id.hy_tv)
	TextView hy_tv;
	@ViewInject(id = R.id.zhy_choose_ll, needClick = true)
	LinearLayout zhy_choose_ll;
	@ViewInject(id = R.id.zhy_tv)
	TextView zhy_tv;
	@ViewInject(id = R.id.fzr_edt)
	EditText fzr_edt;
	@ViewInject(id = R.id.lxfs_edt)
	EditText lxfs_edt;
	@ViewInject(id = R.id.cqts_edt)
	EditText cqts_edt;
	@ViewInject(id = R.id.mtfs_edt)
	EditText mtfs_edt;
	@ViewInject(id = R.id.jgf_edt)
	EditText jgf_edt;
	@ViewInject(id = R.id.zf_tv)
	TextView zf_tv;
	@ViewInject(id = R.id.submit_cv, needClick = true)
	CardView submit_cv;
	@ViewInject(id = R.id.recycler_view)
	RecyclerView recyclerView;
	@ViewInject(id = R.id.unit_choose_cv, needClick = true)
	CardView unit_choose_cv;
	@ViewInject(id = R.id.et_test_time)
	EditText et_test_time;
	@ViewInject(id = R.id.ll_exam_type, needClick = true)
	LinearLayout ll_exam_type;
	@ViewInject(id = R.id.tv_select_classify, needClick = true)
	TextView tv_select_classify;
	@ViewInject(id = R.id.stzs_tv)
	TextView stzs_tv;
	@ViewInject(id = R.id.tv_exam_type)
	TextView tv_exam_type;
	private SysDicByTypePresenter sysDicByTypePresenter;

	/**
	 * bigIndustry is replaced wholesale by the first getIndustryMsg response. smallIndustry is
	 * replaced each time the sub-industry wheel opens.
	 */
	private List<String> bigIndustry = new ArrayList<>();
	private List<String> smallIndustry = new ArrayList<>();
	/**
	 * Decides where a getIndustryMsg response goes. When true it is stored in bigIndustry; when
	 * false the sub-industry wheel opens on it.
	 */
	private boolean isBig = true;
	/**
	 * Remembered wheel indexes, so that each dialog reopens on the last choice. smallPostion is
	 * reset to 0 whenever the big industry changes.
	 */
	private int bigPostion = 0;
	private int smallPostion = 0;
	SafeSearchPopAdapter adapter;
	/**
	 * Replaced by each successful enterprise search and handed to the adapter through setList.
	 */
	List<SafeEnterInfoBean.ObjectBean> list = new ArrayList<>();

	/**
	 * Set only by toDetail, so typing a name without picking a dropdown row leaves the previously
	 * picked enterNo in place.
	 */
	String enterNo = "";
	String enterName = "";

	private List<String> list_examTypeName = new ArrayList<>();
	/**
	 * list_examType is filled by onGetTypeSuccess and passed to the classification picker.
	 * list_result holds the picker's returned selection and is sent back on the next launch.
	 */
	private ArrayList<SysDicByTypeBean.ObjectBean> list_examType = new ArrayList<>();
	private ArrayList<SysDicByTypeBean.ObjectBean> list_result = new ArrayList<>();

	private int examTypePosition = 0;
	/**
	 * Set to 1 by typing and to 0 by toDetail. A search response changes the dropdown's visibility
	 * only while it is 1.
	 */
	private int isShow;

	@Override
	protected void bindMvp() {
		// init uses this presenter, so it must be created before init runs.
		sysDicByTypePresenter = new SysDicByTypePresenter(this);
	}

	@Override
	public void init() {
		super.init();
		setTitleStr("新增考试");
		// isBig is still true at this point, so the response fills bigIndustry instead of opening
		// the sub-industry wheel.
		getIndustryMsg("");

		// Requests the dictionary of type examClass for the user's govId. The result arrives in
		// onGetTypeSuccess or onGetTypeError.
		Map<String, Object> map = new HashMap<>();
		map.put("dtype","examClass");
		map.put("govId", LoginUtil.getUserInfo().govId);
		sysDicByTypePresenter.getData(map);
	}

	@Override
	public void initView() {

		unit_edt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Hides the dropdown when the unit field loses focus, even if results are pending.
				if (!hasFocus) {
					recyclerView.setVisibility(View.GONE);
				}
			}
		});

		unit_edt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Every change sends a new search, and whichever response arrives last fills the
				// list. Marking isShow lets that response reveal the dropdown.
				isShow = 1;
				getEnterInfo(s.toString(), LoginUtil.getUserInfo().dataId);
			}
		});

		mtfs_edt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Total score is the product of the two fields, e.g. cqts_edt 20 and mtfs_edt 5
				// give zf_tv 100. It is blank unless both fields have text, and the cqts_edt
				// watcher below repeats the calculation so editing either field keeps zf_tv
				// current.
				if (StringUtils.isNoneBlank(cqts_edt.getText().toString()) && StringUtils.isNoneBlank(mtfs_edt.getText().toString())) {
					int zf = Integer.parseInt(cqts_edt.getText().toString()) * Integer.parseInt(mtfs_edt.getText().toString());
					zf_tv.setText(zf + "");
				} else {
					zf_tv.setText("");
				}
			}
		});

		cqts_edt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (StringUtils.isNoneBlank(mtfs_edt.getText().toString()) && StringUtils.isNoneBlank(cqts_edt.getText().toString())) {
					int zf = Integer.parseInt(cqts_edt.getText().toString()) * Integer.parseInt(mtfs_edt.getText().toString());
					zf_tv.setText(zf + "");
				} else {
					zf_tv.setText("");
				}
			}
		});

		LinearLayoutManager manager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(manager);

		adapter = new SafeSearchPopAdapter(list, this, this);
		recyclerView.setAdapter(adapter);
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the classification picker's request code 10004 with result code 101 is handled. Its
        // extras replace the selection, the id and the label.
        if (requestCode == 10004 && resultCode == 101) {
            list_result = data.getParcelableArrayListExtra("list_result");
            examTypeId = data.getStringExtra("examTypeId");
            tv_exam_type.setText(data.getStringExtra("examTypeName"));
            // Re-queries the question count, now filtered by the chosen exam type.
            getNumByExamType();
        }
    }

    @Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.hy_choose_ll:
				isBig = true;
				// The wheel shows bigIndustry as loaded by init, and a pick goes to
				// selectBigIndustry.
				new WheelViewBottomDialog(this, bigIndustry, bigPostion,
						(postion, desc) -> selectBigIndustry(postion, desc)).show();
                break;
            case R.id.ll_exam_type:
			case R.id.tv_select_classify:
				// The classification picker opens only after some unit text is present.
				if (TextUtils.isEmpty(unit_edt.getText().toString())) {
					DebugUtil.toast("请先输入考试单位");
					return;
				}
                Intent intent = new Intent(this, SelectTestClassifyActivity.class);
                intent.putExtra("list_result", list_result);
                intent.putExtra("data", list_examType);
                startActivityForResult(intent, 10004);
				break;
			case R.id.zhy_choose_ll:
				// isBig is cleared before the request, so the response opens the sub-industry
				// wheel and bigIndustry is left as it is.
				isBig = false;
				if (bigIndustry != null && bigIndustry.size() > 0) {
					if (StringUtils.isBlank(hy_tv.getText().toString())) {
						DebugUtil.toast("请选择行业");
						return;
					}
					getIndustryMsg(hy_tv.getText().toString());
				} else {
					DebugUtil.toast("无行业类型数据，暂无法选择子行业");
				}

				break;
			case R.id.submit_cv:
				checkContent();
				break;
		}
	}

	/**
	 * Checks run in a fixed order, and the first failure shows its toast and stops. Numeric rules:
	 * an extraction count of "0" is refused. stzs_tv must be all digits, because a pending or
	 * failed count leaves it non-numeric. The count may not exceed stzs_tv (30 against 25 is
	 * refused), and the pass score may not exceed zf_tv.
	 */
	private void checkContent() {
		if(StringUtils.isBlank(unit_edt.getText().toString())){
			DebugUtil.toast("请输入或选择考试单位！");
			return;
		}
		if(StringUtils.isBlank(hy_tv.getText().toString())){
			DebugUtil.toast("请选择行业！");
			return;
		}
		if(StringUtils.isBlank(zhy_tv.getText().toString())){
			DebugUtil.toast("请选择子行业！");
			return;
		}

        if (StringUtils.isBlank(tv_exam_type.getText().toString())) {
            DebugUtil.toast("请选择试题分类！");
            return;
        }

		if(StringUtils.isBlank(fzr_edt.getText().toString())){
			DebugUtil.toast("请输入负责人！");
			return;
		}
		if(StringUtils.isBlank(lxfs_edt.getText().toString())){
			DebugUtil.toast("请输入联系方式！");
			return;
		}
		if(StringUtils.isBlank(cqts_edt.getText().toString())){
			DebugUtil.toast("请输入抽取题数！");
			return;
		}
		if(StringUtils.isBlank(mtfs_edt.getText().toString())){
			DebugUtil.toast("请输入每题分数！");
			return;
		}
		if(StringUtils.isBlank(jgf_edt.getText().toString())){
			DebugUtil.toast("请输入及格分！");
			return;
		}
		if(StringUtils.isBlank(et_test_time.getText().toString())){
			DebugUtil.toast("请输入考试时间！");
			return;
		}
		if (stzs_tv.getText().toString().equals("0")) {
			DebugUtil.toast("试题总数为0，请先维护该行业下的试题！");
			return;
		}
		if (cqts_edt.getText().toString().equals("0")) {
			DebugUtil.toast("抽取题数不能为0！");
			return;
		}
		if (!StringUtils.isNumeric(stzs_tv.getText().toString())) {
			DebugUtil.toast("试题总数获取失败，请重新选择行业！");
			return;
		}
		if (Integer.parseInt(cqts_edt.getText().toString()) > Integer.parseInt(stzs_tv.getText().toString())) {
			DebugUtil.toast("抽取题数不能大于试题总数！");
			return;
		}
		// zf_tv has text here because both of its factor fields passed the blank checks above.
		if(Integer.parseInt(jgf_edt.getText().toString()) > Integer.parseInt(zf_tv.getText().toString())){
			DebugUtil.toast("及格分不能大于总分！");
			return;
		}
		// The label "其它(特设)" is sent to the server as "其它", as in getNumByExamType and queryNum.
		String industry = hy_tv.getText().toString();
		if (TextUtils.equals("其它(特设)", industry)) {
			industry = "其它";
		}
		AddExamBean bean = new AddExamBean();
		bean.totalCount = stzs_tv.getText().toString();
		// govId in the request takes the user's dataId, while the dictionary and count-by-type
		// requests send the user's govId.
		bean.govId = LoginUtil.getUserInfo().dataId;
		bean.enterNo = enterNo;
		bean.enterName = unit_edt.getText().toString();
		bean.industry = industry;
		bean.industrySub = zhy_tv.getText().toString();
		bean.officer = fzr_edt.getText().toString();
		bean.officerPhone = lxfs_edt.getText().toString();
		bean.quesCount = cqts_edt.getText().toString();
		bean.eachScore = mtfs_edt.getText().toString();
		bean.passScore = jgf_edt.getText().toString();
		bean.totalScore = zf_tv.getText().toString();
		bean.examinerId = LoginUtil.getUserInfo().id;
		bean.examiner = LoginUtil.getUserInfo().userName;
		bean.examType = examTypeId;
		bean.ksTime = et_test_time.getText().toString();

		DebugUtil.log("data=", new Gson().toJson(bean));
		// On code 1 the screen broadcasts the "eventSafeTest" event and opens the detail screen
		// with the new exam id from record.object. It then reports RESULT_OK and closes. Any other
		// code only shows the server message.
		HttpUtil.getInstance().addExam(bean).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<BaseRecord2>() {
			@Override
			public void onSubscribe(Disposable disposable) {

			}

			@Override
			public void onError(Throwable e) {
				DebugUtil.toast("网络异常~" + e.getMessage());
			}

			@Override
			public void onSuccess(BaseRecord2 record) {
				DebugUtil.toast(record.message);
				if (record != null && record.code == 1) {
					EventBus.getDefault().post(new MyEvent("eventSafeTest"));
					int examId = record.object;
					Intent intent = new Intent(SafeAddTestActivity.this, SafeTestDetailActivity.class);
					intent.putExtra("id", examId);
					startActivity(intent);
					setResult(RESULT_OK);
					finish();
				}
			}
		});
	}

	/**
	 * The selected classification depends on the industry pair, so both industry selectors call
	 * this to drop it along with the returned selection.
	 */
	private void clearExamType() {
		tv_exam_type.setText("");
		examTypeId = null;
		examTypePosition = 0;
		list_result.clear();
	}

	// 选择大行业
	private void selectBigIndustry(int postion, String desc) {
		bigPostion = postion;
		hy_tv.setText(desc);
		// This big industry has a fixed sub-industry, so the count is queried at once without the
		// sub-industry wheel. Any other choice clears the sub-industry and the count until a
		// sub-industry is picked.
		if (TextUtils.equals(desc, "其它(特设)")) {
			zhy_tv.setText("特种设备");
			queryNum();
		} else {
			zhy_tv.setText("");
			stzs_tv.setText("");
		}
		smallPostion = 0;
		clearExamType();
	}

	// 选择小行业
	private void selectSmallIndustry(int postion, String desc) {
		// Choosing a sub-industry invalidates the classification and fetches the total question
		// count for the new pair.
		smallPostion = postion;
		zhy_tv.setText(desc);
		clearExamType();
		queryNum();
	}

	private void getEnterInfo(String enterName, int dataId) {
		HttpUtil.getInstance().getEnterInfo(enterName, dataId).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<SafeEnterInfoBean>() {
			@Override
			public void onSubscribe(Disposable disposable) {

			}

			@Override
			public void onError(Throwable e) {
				DebugUtil.toast("网络异常~");
			}

			@Override
			public void onSuccess(SafeEnterInfoBean bean) {
				// The search result replaces the list, and the dropdown shows only when results
				// exist and the user has been typing.
				if (bean != null && bean.code == 1 && bean.object != null) {
					list.clear();
					list = bean.object;
					if (isShow == 1) {
						recyclerView.setVisibility(CollectionUtil.notEmpty(list) ? View.VISIBLE : View.GONE);
					}
					adapter.setList(list);
				} else {
					DebugUtil.toast(bean.message);
				}
			}
		});
	}

	/**
	 * Fetches the industry list for the given parent. With isBig set, the list is stored as the
	 * big-industry options; otherwise the sub-industry wheel opens on it. The label "其他(特设)" is
	 * sent as "其他".
	 */
	private void getIndustryMsg(String industry) {
		String industrySub = industry;
		if (TextUtils.equals("其他(特设)", industry)) {
			industrySub = "其他";
		}
		HttpUtil.getInstance().getIndustryMsg(industrySub).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<SafeIndustryBean>() {
			@Override
			public void onSubscribe(Disposable disposable) {

			}

			@Override
			public void onError(Throwable e) {
				DebugUtil.toast("网络异常~");
			}

			@Override
			public void onSuccess(SafeIndustryBean bean) {
				if (bean != null && bean.code == 1 && bean.object != null) {
					if (isBig) {
						bigIndustry = bean.object;
					} else {
						showChildIndustry(bean.object);
					}
				} else {
					DebugUtil.toast(bean.message);
				}
			}
		});
	}

    /**
     * Set from the picker's result and cleared by clearExamType. When it is empty,
     * getNumByExamType omits examType from the request.
     */
    private String examTypeId;
    /**
     * Counts the questions for the current industry, sub-industry and, if set, exam type, and
     * writes the number into stzs_tv for checkContent to compare against.
     */
    private void getNumByExamType() {
		String industry = hy_tv.getText().toString();
		if (TextUtils.equals("其它(特设)", industry)) {
			industry = "其它";
		}
		Map map = new HashMap<>();
		map.put("govId", LoginUtil.getUserInfo().govId);
		map.put("industry", industry);
		map.put("industrySub", zhy_tv.getText().toString());
		if (!TextUtils.isEmpty(examTypeId)) {
			map.put("examType", examTypeId);
		}
		DebugUtil.gsonString(map);
		HttpUtil.getInstance().getNumByExamType(map)
				.compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<NumByExamTypeBean>() {
			@Override
			public void onSubscribe(Disposable disposable) {

			}

			@Override
			public void onError(Throwable e) {
				DebugUtil.toast("网络异常~");
			}

			@Override
			public void onSuccess(NumByExamTypeBean bean) {
				if (bean != null && bean.code == 1) {
					stzs_tv.setText(bean.object + "");
				} else {
					DebugUtil.toast(bean.message);
				}
			}
		});
	}

	// 总题数查询
	private void queryNum() {
		String industry = hy_tv.getText().toString();
		if (TextUtils.equals("其它(特设)", industry)) {
			industry = "其它";
		}
		HttpUtil.getInstance().getTestTotalNum(industry, zhy_tv.getText().toString(), LoginUtil.getUserInfo().dataId).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<BaseRecord2>() {
			@Override
			public void onSubscribe(Disposable disposable) {

			}

			@Override
			public void onError(Throwable e) {
				DebugUtil.toast("网络异常~");
			}

			@Override
			public void onSuccess(BaseRecord2 record) {
				if (record != null && record.code == 1) {
					setText(stzs_tv, record.object + "", "");
				} else {
					DebugUtil.toast(record.message);
				}
			}
		});
	}

	/**
	 * Stores the fetched sub-industries and opens the wheel on the remembered index, and a pick
	 * goes to selectSmallIndustry.
	 */
	private void showChildIndustry(List<String> child) {
		smallIndustry = child;
		new WheelViewZhyDialog(this, smallIndustry, smallPostion, (postion, desc) -> selectSmallIndustry(postion, desc)).show();
	}

	@Override
	public void setThemeAndLayoutId() {
		activity_theme = APP_THEME.WHITE_BULE_THEME;
		activity_layoutId = R.layout.safe_add_layout;
	}

	@Override
	public void onGetTypeError(String str) {
		DebugUtil.toast(str);
	}

	@Override
	public void onGetTypeSuccess(ArrayList<SysDicByTypeBean.ObjectBean> data) {
		// An empty or null result leaves the previous list in place. Names are appended on each
		// call without clearing.
		if (CollectionUtil.notEmpty(data)) {
			list_examType = data;
			for (int i = 0; i < list_examType.size(); i++) {
				list_examTypeName.add(list_examType.get(i).getDname());
			}
		}
	}

	@Override
	public void toDetail(SafeEnterInfoBean.ObjectBean bean) {
		setText(fzr_edt, bean.getSafetyOfficer(), "");
		setText(lxfs_edt, bean.getSafetyPhone(), "");
		setText(unit_edt, bean.getEnterName() + "", "");
		unit_edt.setSelection(unit_edt.getText().toString().length());
		enterNo = bean.getEnterNo();
		enterName = bean.getEnterName();
		recyclerView.setVisibility(View.GONE);
		isShow = 0;
		getNumByExamType();
	}
}
