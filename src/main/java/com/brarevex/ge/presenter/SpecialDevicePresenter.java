/*
 * Requests getSpecDataList with the caller's map and gives SpecialDeviceView the whole
 * SpecialDevicesBean when the reply is non-null with code 1, without checking the object inside.
 * Other codes send the server's message, and transport failures send a fixed network-error text.
 */
package com.brarevex.ge.presenter;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import com.brarevex.ge.http.retrofit.HttpUtil;
import com.brarevex.ge.http.retrofit.RxUtils;
import com.brarevex.ge.iview.SpecialDeviceView;
import com.brarevex.ge.model.bean.SpecialDevicesBean;

import java.util.Map;

public class SpecialDevicePresenter {
    private SpecialDeviceView iView;

    public SpecialDevicePresenter(SpecialDeviceView iView) {
        this.iView = iView;
    }

    public void getData(Map<String, Object> map) {
        HttpUtil.getInstance().getSpecDataList(map)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<SpecialDevicesBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(SpecialDevicesBean specialDevicesBean) {
                        if (specialDevicesBean != null && specialDevicesBean.code == 1) {
                            // The view receives the wrapper, not its inner data, so it must unpack
                            // the data itself.
                            iView.getSuccess(specialDevicesBean);
                        } else {
                            iView.getError(specialDevicesBean.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable's message is dropped in favor of the fixed text.
                        iView.getError("网络异常~");
                    }
                });
    }


}
