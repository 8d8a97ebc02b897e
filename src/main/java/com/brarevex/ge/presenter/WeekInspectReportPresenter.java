/*
 * Loads the report list for the given request map via getWeekReportListApp. It passes the inner
 * list of the resulting WeekInspectReportBean to a WeekInspectReportView's onSuccess, or a message
 * to its onError.
 */
package com.brarevex.ge.presenter;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import com.brarevex.ge.http.retrofit.HttpUtil;
import com.brarevex.ge.http.retrofit.RxUtils;
import com.brarevex.ge.iview.WeekInspectReportView;

import io.reactivex.annotations.NonNull;

import java.util.Map;

public class WeekInspectReportPresenter {

    private WeekInspectReportView iView;

    public WeekInspectReportPresenter(WeekInspectReportView iView){
        this.iView = iView;
    }

    public void getData(Map<String, Object> map){
        HttpUtil.getInstance().getWeekReportListApp(map)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<WeekInspectReportBean>() {
                    // The disposable is not kept, so a running request cannot be cancelled from
                    // this class.
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {

                    }

                    @Override
                    public void onSuccess(@NonNull WeekInspectReportBean bean) {
                        // Success needs code 1 and a non-null list inside the object. The view
                        // then receives the same list reference the bean holds, so an empty list
                        // still counts as success.
                        if (bean.getCode() == 1 && bean.getObject().getList() != null) {
                            iView.onSuccess(bean.getObject().getList());
                        } else {
                            iView.onError(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed request reports a fixed network-error text; the throwable is
                        // not forwarded.
                        iView.onError("网络异常");
                    }
                });
    }


}
