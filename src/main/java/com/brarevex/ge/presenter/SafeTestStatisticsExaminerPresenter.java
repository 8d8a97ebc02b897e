/*
 * Requests getSafetyExamDetailListDetail and hands the full SafeTestStatisticsBean to
 * SafeTestStatisticsView when the reply is non-null with code 1. The inner object is not checked,
 * so the view gets the bean as returned.
 */
package com.brarevex.ge.presenter;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import com.brarevex.ge.http.retrofit.HttpUtil;
import com.brarevex.ge.http.retrofit.RxUtils;
import com.brarevex.ge.iview.SafeTestStatisticsView;
import com.brarevex.ge.model.bean.SafeTestStatisticsBean;

import java.util.Map;

public class SafeTestStatisticsExaminerPresenter {
    private SafeTestStatisticsView iView;

    public SafeTestStatisticsExaminerPresenter(SafeTestStatisticsView iView) {
        this.iView = iView;
    }

    public void getData(Map<String, Object> map) {
        HttpUtil.getInstance().getSafetyExamDetailListDetail(map)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<SafeTestStatisticsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(SafeTestStatisticsBean safeTestStatisticsBean) {
                        // A code other than 1 sends the server's message to getError.
                        if (safeTestStatisticsBean != null && safeTestStatisticsBean.code == 1) {
                            iView.getSuccess(safeTestStatisticsBean);
                        } else {
                            iView.getError(safeTestStatisticsBean.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike its sibling presenters, this appends the Throwable's message to
                        // the fixed text, so a null message shows as the text followed by "null".
                        iView.getError("网络异常~" + e.getMessage());
                    }
                });
    }


}
