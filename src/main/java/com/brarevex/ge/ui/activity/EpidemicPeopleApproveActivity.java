/*
 * Form for reviewing one traveller record whose id arrives in the intent. The reviewer picks a
 * decision, optionally a home-or-isolation state and an isolation start date, adds an opinion and
 * submits it all as JSON. The two wheel pickers and the date picker keep index fields and row
 * visibility in step, and the commit handler reads that visibility to decide which optional fields
 * to send. A successful submit returns result code 101 and closes the screen.
 */
package com.brarevex.ge.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.android.volley.VolleyError;
import com.brarevex.ge.R;
import com.brarevex.ge.http.volley.JsonRequest;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.model.bean.EpidemicPeopleApproveBean;
import com.brarevex.ge.model.response.EpidemicPeopleApproveRecord;
import com.brarevex.ge.model.response.LoginRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.dialog.LoadingDialog;
import com.brarevex.ge.ui.dialog.WheelViewBottomDialog;
import com.brarevex.ge.utils.GsonUtil;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 *
 * 出行人员审核
 */

public class EpidemicPeopleApproveActivity extends BaseActivity implements View.OnClickListener{

    public static final String TAG = "EpidemicPeopleApproveActivity";

    @ViewInject(id = R.id.tv_status, needClick = true)
    private TextView tv_status;
    @ViewInject(id = R.id.ll_status2)
    private LinearLayout ll_status2;
    @ViewInject(id = R.id.tv_status2, needClick = true)
    private TextView tv_status2;
    @ViewInject(id = R.id.ll_time)
    private LinearLayout ll_time;
    @ViewInject(id = R.id.tv_time, needClick = true)
    private TextView tv_time;
    @ViewInject(id = R.id.et_content)
    private EditText et_content;
    @ViewInject(id = R.id.card_commit, needClick = true)
    private CardView card_commit;

    private LoadingDialog loadingDialog;
    /**
     * Decision options. The chosen index plus one is sent as status, so 1 for the whitelist and 2
     * for rejection.
     */
    private List<String> statusList;
    /**
     * Options shown only after rejection. Index plus one is sent as state: 1 for normal home stay,
     * 2 for outside observation and isolation.
     */
    private List<String> statusList2;
    private int statusPos;
    private int statusPos2;
    private String id;

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.epidemic_people_approve_activity;
    }

    @Override
    public void init() {
        id = getIntent().getStringExtra("id");
        statusList = new ArrayList<>();
        statusList.add("白名单");
        statusList.add("审核不通过");
        statusPos = 0;
        tv_status.setText(statusList.get(statusPos));
        statusList2 = new ArrayList<>();
        statusList2.add("正常居家");
        statusList2.add("外来留观隔离");
        statusPos2 = 0;
        tv_status2.setText(statusList2.get(statusPos2));
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void initView() {
        setTitleStr("出行人员审核");
        // The date picker starts from today in yyyy-MM-dd, the same form the picker writes back.
        tv_time.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_status:
                new WheelViewBottomDialog(this, statusList, statusPos, (position, text) -> {
                    statusPos = position;
                    tv_status.setText(text);
                    // Whitelisting hides the second choice. Rejecting shows it and resets it to
                    // the first option, so an earlier pick is not submitted.
                    if (statusPos == 0) {
                        ll_status2.setVisibility(View.GONE);
                    } else {
                        ll_status2.setVisibility(View.VISIBLE);
                        statusPos2 = 0;
                        tv_status2.setText(statusList2.get(statusPos2));
                    }
                    // The date row is hidden on any decision change, since the second choice is
                    // reset or hidden and the date belongs only to its second option.
                    ll_time.setVisibility(View.GONE);
                }).show();
                break;
            case R.id.tv_status2:
                new WheelViewBottomDialog(this, statusList2, statusPos2, (position, text) -> {
                    statusPos2 = position;
                    tv_status2.setText(text);
                    // Only the isolation option shows the date row, so a date is sent only for
                    // rejection plus isolation.
                    if (statusPos2 == 0) {
                        ll_time.setVisibility(View.GONE);
                    } else {
                        ll_time.setVisibility(View.VISIBLE);
                    }
                }).show();
                break;
            case R.id.tv_time:
                String date = tv_time.getText().toString();
                // Drops any time part after a space, then splits out year, month and day to seed
                // the picker.
                date = date.split(" ")[0];
                String[] arr = date.split("-");
                showCalendarDialogNoLimit(arr, (view1, year, month, dayOfMonth) -> {
                    // The callback month is zero-based, so it is shifted by one and both parts are
                    // zero-padded: month 2, day 5 is shown as yyyy-03-05.
                    String mon = (month + 1) + "";
                    if (mon.length() == 1) mon = "0" + mon;
                    String day = dayOfMonth + "";
                    if (day.length() == 1) day = "0" + day;
                    tv_time.setText(year + "-" + mon + "-" + day);
                });
                break;
            case R.id.card_commit:
                LoginRecord.object userInfo = LoginUtil.getUserInfo();
                EpidemicPeopleApproveBean bean = new EpidemicPeopleApproveBean();
                bean.id = id;
                // Area code and approver id come from the logged-in user's stored info.
                bean.areaCode = userInfo.areaCode;
                bean.approveUserId = userInfo.id;
                bean.status = statusPos + 1;
                bean.opinion = et_content.getText().toString();
                // Optional fields follow row visibility: state is null unless the second choice is
                // shown, and isolationStart is null unless the date row is shown. Rejection with
                // isolation sends status 2, state 2 and the picked date, while whitelisting sends
                // status 1 with both null.
                bean.state = ll_status2.getVisibility() == View.VISIBLE ? statusPos2 + 1 : null;
                bean.isolationStart = ll_time.getVisibility() == View.VISIBLE ? tv_time.getText().toString() : null;
                loadingDialog.show();
                // The bean is posted as JSON, and the loading dialog shown above is dismissed in
                // whichever callback fires.
                NetClient.request(new JsonRequest<>(false, EpidemicPeopleApproveRecord.Input.buildInput(),
                        GsonUtil.getGson().toJson(bean),
                        record -> onApproveResult(record),
                        error -> onApproveError(error)));
                break;
        }
    }

    private void onApproveResult(EpidemicPeopleApproveRecord record) {
        loadingDialog.dismiss();
        // Code 1 is success. Anything else toasts the server message, or a network-error text if
        // the response is null, and keeps the form open for another try.
        if (record == null || record.code != 1) {
            DebugUtil.toast(record == null ? "网络异常~" : record.message);
        } else {
            DebugUtil.toast("提交成功~");
            // Result code 101 is returned to the launching screen before the form closes.
            setResult(101);
            finish();
        }
    }

    private void onApproveError(VolleyError error) {
        DebugUtil.toast("网络异常~");
        loadingDialog.dismiss();
    }
}
