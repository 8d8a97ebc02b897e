/*
 * Requests dictionary entries for a map of query parameters via HttpUtil's getSysDicByType. The
 * outcome goes to a SysDicByTypeView through onGetTypeSuccess or onGetTypeError.
 */
package com.brarevex.ge.presenter;

import androidx.annotation.NonNull;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import com.brarevex.ge.http.retrofit.HttpUtil;
import com.brarevex.ge.http.retrofit.RxUtils;
import com.brarevex.ge.iview.SysDicByTypeView;
import com.brarevex.ge.model.bean.SysDicByTypeBean;

import java.util.Map;

public class SysDicByTypePresenter {

    private SysDicByTypeView iView;

    public SysDicByTypePresenter(SysDicByTypeView iView){
        this.iView = iView;
    }

    public void getData(Map<String, Object> map){
        HttpUtil.getInstance().getSysDicByType(map)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<SysDicByTypeBean>() {
                    // The disposable is dropped, so a pending request cannot be cancelled from
                    // here.
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {

                    }

                    @Override
                    public void onSuccess(@NonNull SysDicByTypeBean bean) {
                        // Success needs code 1 and a non-null object, which is handed over whole.
                        // Any other code, or a null object, sends the server's message instead.
                        if (bean.code == 1 && bean.object != null) {
                            iView.onGetTypeSuccess(bean.object);
                        } else {
                            iView.onGetTypeError(bean.message);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failure of the request itself reports a fixed network-error text and
                        // discards the throwable.
                        iView.onGetTypeError("网络异常");
                    }
                });
    }


}
