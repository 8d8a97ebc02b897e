/*
 * Requests data via getTwoManagerByArea and passes the complete RiskControlBean to RiskControlView
 * when the reply is non-null with code 1. Unlike the list presenters, the inner object is not
 * checked before success.
 */
package com.brarevex.ge.presenter;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import com.brarevex.ge.http.retrofit.HttpUtil;
import com.brarevex.ge.http.retrofit.RxUtils;
import com.brarevex.ge.iview.RiskControlView;
import com.brarevex.ge.model.bean.RiskControlBean;

import java.util.Map;

public class RiskControlPresenter {
    private RiskControlView iView;

    public RiskControlPresenter(RiskControlView iView) {
        this.iView = iView;
    }

    /**
     * The caller's map is passed through unchanged as the query.
     */
    public void getData(Map<String, Object> map) {
        HttpUtil.getInstance().getTwoManagerByArea(map)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<RiskControlBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(RiskControlBean riskControlBean) {
                        if (riskControlBean != null && riskControlBean.code == 1) {
                            iView.getSuccess(riskControlBean);
                        } else {
                            // Other codes forward the server's message to getError.
                            iView.getError(riskControlBean.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures use the fixed text rather than the exception's message.
                        iView.getError("网络异常~");
                    }
                });
    }


}
