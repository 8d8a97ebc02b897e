/*
 * Requests getSpecDataDetailList with the caller's map and hands the full SpecialDeviceAreaBean to
 * SpecialDeviceAreaView on a non-null, code-1 reply. Its contents are not inspected here, so the
 * view decides what an empty result means.
 */
package com.brarevex.ge.presenter;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import com.brarevex.ge.http.retrofit.HttpUtil;
import com.brarevex.ge.http.retrofit.RxUtils;
import com.brarevex.ge.iview.SpecialDeviceAreaView;
import com.brarevex.ge.model.bean.SpecialDeviceAreaBean;

import java.util.Map;

public class SpecialDeviceAreaPresenter {
    private SpecialDeviceAreaView iView;

    public SpecialDeviceAreaPresenter(SpecialDeviceAreaView iView) {
        this.iView = iView;
    }

    /**
     * The map is passed through as given; no keys are added or checked.
     */
    public void getData(Map<String, Object> map) {
        HttpUtil.getInstance().getSpecDataDetailList(map)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<SpecialDeviceAreaBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(SpecialDeviceAreaBean specialDeviceAreaBean) {
                        if (specialDeviceAreaBean != null && specialDeviceAreaBean.code == 1) {
                            iView.getSuccess(specialDeviceAreaBean);
                        } else {
                            // A reply with another code sends its message field to getError.
                            iView.getError(specialDeviceAreaBean.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures show a fixed text, and the exception is dropped.
                        iView.getError("网络异常~");
                    }
                });
    }


}
