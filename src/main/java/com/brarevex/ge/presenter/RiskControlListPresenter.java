/*
 * Fetches a risk-task list via getRiskTaskByDayAndWeekApp with the caller's map and gives
 * RiskControlListView only the inner list, not the whole bean. Success needs a non-null reply,
 * code 1 and a non-null object.
 */
package com.brarevex.ge.presenter;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import com.brarevex.ge.http.retrofit.HttpUtil;
import com.brarevex.ge.http.retrofit.RxUtils;
import com.brarevex.ge.iview.RiskControlListView;
import com.brarevex.ge.model.bean.RiskControlListBean;

import java.util.Map;

public class RiskControlListPresenter {
    private RiskControlListView iView;

    public RiskControlListPresenter(RiskControlListView iView) {
        this.iView = iView;
    }

    public void getData(Map<String, Object> map) {
        HttpUtil.getInstance().getRiskTaskByDayAndWeekApp(map)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<RiskControlListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(RiskControlListBean riskControlListBean) {
                        if (riskControlListBean != null && riskControlListBean.code == 1 && riskControlListBean.object != null) {
                            // The inner list itself is not checked here, so the view must handle
                            // whatever getList returns.
                            iView.getListSuccess(riskControlListBean.object.getList());
                        } else {
                            // A reply with a code other than 1, or with no object, forwards the
                            // server's message.
                            iView.getListError(riskControlListBean.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures map to one fixed network-error text.
                        iView.getListError("网络异常~");
                    }
                });
    }


}
