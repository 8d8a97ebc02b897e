/*
 * Requests getSafetyExamList with the caller's map and hands the whole SafeTestStatisticsBean to
 * SafeTestStatisticsView on a non-null code-1 reply. It shares that view type and response type
 * with the other safety-exam presenters, which differ mainly in the endpoint each calls.
 */
package com.brarevex.ge.presenter;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import com.brarevex.ge.http.retrofit.HttpUtil;
import com.brarevex.ge.http.retrofit.RxUtils;
import com.brarevex.ge.iview.SafeTestStatisticsView;
import com.brarevex.ge.model.bean.SafeTestStatisticsBean;

import java.util.Map;

public class SafeTestStatisticsDetailPresenter {
    private SafeTestStatisticsView iView;

    public SafeTestStatisticsDetailPresenter(SafeTestStatisticsView iView) {
        this.iView = iView;
    }

    public void getData(Map<String, Object> map) {
        HttpUtil.getInstance().getSafetyExamList(map)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<SafeTestStatisticsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(SafeTestStatisticsBean safeTestStatisticsBean) {
                        if (safeTestStatisticsBean != null && safeTestStatisticsBean.code == 1) {
                            iView.getSuccess(safeTestStatisticsBean);
                        } else {
                            // Other codes forward the server's message.
                            iView.getError(safeTestStatisticsBean.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors give a fixed text, and the exception message is dropped
                        // here.
                        iView.getError("网络异常~");
                    }
                });
    }


}
