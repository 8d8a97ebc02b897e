/*
 * Requests report statistics for the given map via getWeekReportCountInfoApp, which yields a
 * RiskControlStatisticsBean. It forwards that bean's object to a WeekReportStatisticsView through
 * getSuccess, or a message through getError.
 */
package com.brarevex.ge.presenter;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import com.brarevex.ge.http.retrofit.HttpUtil;
import com.brarevex.ge.http.retrofit.RxUtils;
import com.brarevex.ge.iview.WeekReportStatisticsView;
import com.brarevex.ge.model.bean.RiskControlStatisticsBean;

import java.util.Map;

public class WeekReportStatisticsPresenter {

    private WeekReportStatisticsView iView;

    public WeekReportStatisticsPresenter(WeekReportStatisticsView iView){
        this.iView = iView;
    }

    public void getData(Map<String, Object> map){
        HttpUtil.getInstance().getWeekReportCountInfoApp(map)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<RiskControlStatisticsBean>() {
                    // The disposable is dropped, so the view is called whenever the response
                    // arrives.
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onSuccess(RiskControlStatisticsBean bean) {
                        // Success needs a non-null bean, code 1 and a non-null object. The object
                        // is handed to the view whole, without inspecting its contents.
                        if (bean != null && bean.code == 1 && bean.object != null) {
                            iView.getSuccess(bean.object);
                        } else {
                            iView.getError(bean.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure of the request maps to a fixed network-error text, and the
                        // throwable is discarded.
                        iView.getError("网络异常~");
                    }
                });
    }


}
