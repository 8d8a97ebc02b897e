/*
 * Fetches the monthly meeting list for MonthMeetingView through HttpUtil's shared instance,
 * passing the caller's query map unchanged. The reply reaches the view either through onSuccess
 * with the bare list or through onError with a message.
 */
package com.brarevex.ge.presenter;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import com.brarevex.ge.http.retrofit.HttpUtil;
import com.brarevex.ge.http.retrofit.RxUtils;
import com.brarevex.ge.iview.MonthMeetingView;
import com.brarevex.ge.model.bean.MonthMeetingBean;

import io.reactivex.annotations.NonNull;

import java.util.Map;

public class MonthMeetingPresenter {
    private MonthMeetingView iView;

    public MonthMeetingPresenter(MonthMeetingView iView) {
        this.iView = iView;
    }

    public void getData(Map<String, Object> weekMonthly) {
        HttpUtil.getInstance().getMonthMeetingList(weekMonthly)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<MonthMeetingBean>() {
                    @Override
                    public void onSubscribe(
                           @NonNull  Disposable d) {

                    }

                    @Override
                    public void onError(
                             @NonNull Throwable e) {
                            // Transport failures replace the exception's text with a fixed
                            // network-error message.
                            iView.onError("网络异常");
                    }

                    @Override
                    public void onSuccess(@NonNull MonthMeetingBean t) {
                        // All three checks must pass: code 1, a non-null object and a non-null
                        // inner list. An empty list still counts as success.
                        if (t.getCode() == 1 && t.getObject() != null && t.getObject().getList() != null) {
                            iView.onSuccess(t.getObject().getList());
                        }else {
                            iView.onError(t.getMessage());
                        }
                    }
                });
    }


}
