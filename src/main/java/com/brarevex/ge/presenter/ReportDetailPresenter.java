/*
 * getData reads a WeekReportBean, while submitData sends a ReportDetailBean, so the object sent is
 * a different type from the one received. Each request reports through its own pair of view
 * callbacks, detail or submit. Transport errors give a fixed network-error text; rejected replies
 * give the server's message.
 */
package com.brarevex.ge.presenter;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import com.brarevex.ge.http.retrofit.HttpUtil;
import com.brarevex.ge.http.retrofit.RxUtils;
import com.brarevex.ge.iview.ReportDetailView;
import com.brarevex.ge.model.bean.ReportDetailBean;
import com.brarevex.ge.model.bean.WeekReportBean;
import com.brarevex.ge.model.response.BaseRecord;

import io.reactivex.annotations.NonNull;

import java.util.Map;

/**
 * Fetches one weekly report's detail for the view and sends its opinion and signature.
 */
public class ReportDetailPresenter {
    private ReportDetailView iView;

    public ReportDetailPresenter(ReportDetailView iView) {
        this.iView = iView;
    }

    public void getData(Map<String, Object> weekMonthly) {
        HttpUtil.getInstance().getWeekReportDetail(weekMonthly)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<WeekReportBean>() {
                    @Override
                    public void onSubscribe(
                           @NonNull  Disposable d) {

                    }

                    @Override
                    public void onError(
                             @NonNull Throwable e) {
                            // Network failures use the fixed text, and the exception itself is not
                            // passed on.
                            iView.onDetailError("网络异常");
                    }

                    @Override
                    public void onSuccess(@NonNull WeekReportBean t) {
                        // A code-1 reply with a null object is still treated as an error, using
                        // getMessage rather than the message field.
                        if (t.code == 1 && t.object != null) {
                            iView.onDetailSuccess(t.object);
                        }else {
                            iView.onDetailError(t.getMessage());
                        }
                    }
                });
    }

    /**
     * Passes the bean to saveWeekReport. Nothing is cached here, so repeated calls send repeated
     * requests.
     */
    public void submitData(ReportDetailBean bean) {
        HttpUtil.getInstance().saveWeekReport(bean)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<BaseRecord>() {
                    @Override
                    public void onSubscribe(
                           @NonNull  Disposable d) {

                    }

                    @Override
                    public void onError(
                             @NonNull Throwable e) {
                            iView.onSubmitError("网络异常");
                    }

                    @Override
                    public void onSuccess(@NonNull BaseRecord t) {
                        // Only the code decides the outcome; success and failure both forward the
                        // server's message text.
                        if (t.code == 1) {
                            iView.onSubmitSuccess(t.message);
                        }else {
                            iView.onSubmitError(t.message);
                        }
                    }
                });
    }
}
