/*
 * Shows two independent pieces of enterprise data. initData sends one request for registration
 * details and one for this month's rectification figures. Each reply fills its own TextView, so
 * the two can arrive in either order.
 */
package com.brarevex.ge.ui.fragment.company;

import android.os.Bundle;
import android.widget.TextView;

import com.brarevex.ge.R;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.response.EnterpriseInfoRecord;
import com.brarevex.ge.model.response.HiddenRateRecord;
import com.brarevex.ge.ui.base.BaseFragment;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;

import java.util.Calendar;

/**
 * The enterprise's registration data and this month's hidden-danger rectification figures.
 */
public class CompanyInfoFragment extends BaseFragment {

    @ViewInject(id = R.id.tv_info)
    private TextView tv_info;
    @ViewInject(id = R.id.tv_rate)
    private TextView tv_rate;

    private String enterNo;

    public static CompanyInfoFragment getFragment(int index, String id) {
        CompanyInfoFragment fragment = new CompanyInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setLayoutId() {
        layoutId = R.layout.own_company_info_fragment;
    }

    @Override
    public void init() {
        // enterNo comes from the "id" argument set by getFragment and is used by both requests.
        enterNo = getArguments() != null ? getArguments().getString("id") : null;
    }

    @Override
    public void initData() {
        // A failed details request only shows a toast and leaves the rate text alone.
        NetClient.request(new ObjectRequest<>(false, EnterpriseInfoRecord.Input.buildInput(enterNo),
                response -> onInfoLoaded(response), error -> DebugUtil.toast("网络异常~")));
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1: a date in March yields 2 and is sent as "3".
        // Year and month are taken when initData runs.
        NetClient.request(new ObjectRequest<>(false, HiddenRateRecord.Input.buildInput(enterNo, String.valueOf(calendar.get(Calendar.YEAR)), String.valueOf(calendar.get(Calendar.MONTH) + 1), ""),
                response -> onRateLoaded(response), error -> DebugUtil.toast("网络异常~")));
    }

    private void onInfoLoaded(EnterpriseInfoRecord response) {
        // A reply with a code other than 1, or with no object, gets the same toast as a network
        // error.
        if (response == null || response.code != 1 || response.object == null) {
            DebugUtil.toast("网络异常~");
            return;
        }
        EnterpriseInfoRecord.ObjectBean o = response.object;
        // Each line is a fixed label followed by its field values.
        tv_info.setText("企业名称：" + o.getEnterpriseName()
                + "\n企业简称：" + o.getShortName()
                + "\n所属行业：" + o.getRegMainIndustryMax() + " " + o.getRegMainIndustryMin()
                + "\n法人：" + o.getLegalPerson() + "  " + o.getLegalPhone()
                + "\n安全负责人：" + o.getSafetyOfficer() + "  " + o.getSafetyPhone()
                + "\n成立时间：" + o.getSetTime()
                + "\n详细地址：" + o.getRegAddress());
    }

    private void onRateLoaded(HiddenRateRecord response) {
        // Unlike the details reply, a rejected rate reply leaves tv_rate untouched and shows no
        // toast.
        if (response == null || response.getCode() != 1 || response.getObject() == null) {
            return;
        }
        HiddenRateRecord.ObjectBean o = response.getObject();
        // The rate is shown as received with "%" appended, so 85 becomes "85%".
        tv_rate.setText("本月隐患：" + o.getHiddenTotal()
                + "\n未整改：" + o.getNoRectifyNum() + "  逾期未整改：" + o.getOverDueNoRectifyNum()
                + "\n按时整改：" + o.getOnTimeRectifyNum() + "  待验收：" + o.getNoAcceptNum()
                + "\n整改率：" + o.getRectifyRate() + "%");
    }
}
