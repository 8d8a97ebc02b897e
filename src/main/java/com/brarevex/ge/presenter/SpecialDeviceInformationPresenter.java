/*
 * Calls getDeviceDetail with the caller's map and passes only the inner object to
 * SpecialDeviceInformationView through onSuccess, or a message through onError.
 */
package com.brarevex.ge.presenter;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import com.brarevex.ge.http.retrofit.HttpUtil;
import com.brarevex.ge.http.retrofit.RxUtils;
import com.brarevex.ge.iview.SpecialDeviceInformationView;
import com.brarevex.ge.model.bean.SpecialDeviceInformationBean;

import io.reactivex.annotations.NonNull;

import java.util.Map;

public class SpecialDeviceInformationPresenter {
    private SpecialDeviceInformationView iView;

    public SpecialDeviceInformationPresenter(SpecialDeviceInformationView iView) {
        this.iView = iView;
    }

    /**
     * The parameter is forwarded as the request map without being read or changed.
     */
    public void getData(Map<String, Object> weekMonthly) {
        HttpUtil.getInstance().getDeviceDetail(weekMonthly)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<SpecialDeviceInformationBean>() {
                    @Override
                    public void onSubscribe(
                           @NonNull  Disposable d) {

                    }

                    @Override
                    public void onError(
                             @NonNull Throwable e) {
                            // Any transport failure gives one fixed network-error text; the
                            // Throwable is not inspected.
                            iView.onError("网络异常");
                    }

                    @Override
                    public void onSuccess(@NonNull SpecialDeviceInformationBean t) {
                        // Success needs both code 1 and a non-null object; a code-1 reply without
                        // an object goes to onError with the server's message.
                        if (t.code == 1 && t.object != null) {
                            iView.onSuccess(t.object);
                        }else {
                            iView.onError(t.message);
                        }
                    }
                });
    }
}
