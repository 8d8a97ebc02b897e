/*
 * Fetches a device list for a map of request parameters through HttpUtil's getDeviceByEnter and
 * reports the result to a SpecialDeviceUnitView. Each getData call starts one request, which ends
 * in either getSuccess with the inner list or getError with a message.
 */
package com.brarevex.ge.presenter;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import com.brarevex.ge.http.retrofit.HttpUtil;
import com.brarevex.ge.http.retrofit.RxUtils;
import com.brarevex.ge.iview.SpecialDeviceUnitView;
import com.brarevex.ge.model.bean.SpecialDeviceUnitBean;

import java.util.Map;

public class SpecialDeviceUnitPresenter {

    private SpecialDeviceUnitView iView;

    public SpecialDeviceUnitPresenter(SpecialDeviceUnitView iView){
        this.iView = iView;
    }

    public void getData(Map<String, Object> map){
        HttpUtil.getInstance().getDeviceByEnter(map)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<SpecialDeviceUnitBean>() {
                    // The disposable is not stored, so this class cannot cancel a request that is
                    // still running.
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onSuccess(SpecialDeviceUnitBean bean) {
                        // Success needs a non-null bean, code 1, a non-null object and a non-null
                        // list. An empty list still passes and reaches getSuccess.
                        if (bean != null && bean.code == 1 && bean.object != null && bean.object.getList() != null) {
                            iView.getSuccess(bean.object.getList());
                        } else {
                            iView.getError(bean.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every transport or conversion failure maps to one fixed network-error
                        // text, and the throwable is not passed on.
                        iView.getError("网络异常~");
                    }
                });
    }


}
