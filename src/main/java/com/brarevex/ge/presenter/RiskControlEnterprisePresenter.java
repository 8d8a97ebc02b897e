/*
 * Loads data from getTwoManagerByEnter using the caller's map and returns the whole response bean
 * to RiskControlEnterpriseView. A reply counts as good when it is non-null with code 1. The object
 * inside is not checked, so the view receives the bean as it arrived.
 */
package com.brarevex.ge.presenter;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import com.brarevex.ge.http.retrofit.HttpUtil;
import com.brarevex.ge.http.retrofit.RxUtils;
import com.brarevex.ge.iview.RiskControlEnterpriseView;
import com.brarevex.ge.model.bean.RiskControlEnterpriseBean;

import java.util.Map;

public class RiskControlEnterprisePresenter {
    private RiskControlEnterpriseView iView;

    public RiskControlEnterprisePresenter(RiskControlEnterpriseView iView) {
        this.iView = iView;
    }

    public void getData(Map<String, Object> map) {
        HttpUtil.getInstance().getTwoManagerByEnter(map)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<RiskControlEnterpriseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(RiskControlEnterpriseBean riskControlEnterpriseBean) {
                        if (riskControlEnterpriseBean != null && riskControlEnterpriseBean.code == 1) {
                            iView.getSuccess(riskControlEnterpriseBean);
                        } else {
                            // Any code other than 1 forwards the server's message to getError.
                            iView.getError(riskControlEnterpriseBean.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors show a fixed network-error text instead of the
                        // exception's message.
                        iView.getError("网络异常~");
                    }
                });
    }
}
