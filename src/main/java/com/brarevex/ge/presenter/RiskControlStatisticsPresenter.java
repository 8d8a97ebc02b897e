/*
 * Serves two statistics requests, getSpecTaskCountInfoApp and getSpecHiddenCountInfo, which share
 * one response type and report to the same getSuccess and getError view callbacks. Because the
 * callbacks are shared, the view cannot tell from the callback alone which request produced a
 * result. Each request delivers only the inner object, and only when the reply is non-null with
 * code 1 and a non-null object.
 */
package com.brarevex.ge.presenter;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import com.brarevex.ge.http.retrofit.HttpUtil;
import com.brarevex.ge.http.retrofit.RxUtils;
import com.brarevex.ge.iview.RiskControlStatisticsView;
import com.brarevex.ge.model.bean.RiskControlStatisticsBean;

import java.util.Map;

public class RiskControlStatisticsPresenter {
    private RiskControlStatisticsView iView;

    public RiskControlStatisticsPresenter(RiskControlStatisticsView iView) {
        this.iView = iView;
    }

    /**
     * Sends the map to getSpecTaskCountInfoApp; results arrive on the shared view callbacks.
     */
    public void getData(Map<String, Object> map){
        HttpUtil.getInstance().getSpecTaskCountInfoApp(map)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<RiskControlStatisticsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(RiskControlStatisticsBean riskControlStatisticsBean) {
                        // All three checks must pass; a code-1 reply with no object is reported
                        // through getError with its message.
                        if (riskControlStatisticsBean != null && riskControlStatisticsBean.code == 1 && riskControlStatisticsBean.object != null) {
                            iView.getSuccess(riskControlStatisticsBean.object);
                        } else {
                            iView.getError(riskControlStatisticsBean.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        iView.getError("网络异常~");
                    }
                });
    }

    /**
     * Same flow as getData, but against getSpecHiddenCountInfo. Its result looks identical at the
     * view, so callers that use both must track which request they issued.
     */
    public void getDangerStatistics(Map<String, Object> map){
        HttpUtil.getInstance().getSpecHiddenCountInfo(map)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<RiskControlStatisticsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(RiskControlStatisticsBean riskControlStatisticsBean) {
                        if (riskControlStatisticsBean != null && riskControlStatisticsBean.code == 1 && riskControlStatisticsBean.object != null) {
                            iView.getSuccess(riskControlStatisticsBean.object);
                        } else {
                            iView.getError(riskControlStatisticsBean.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors give the fixed text, as in getData.
                        iView.getError("网络异常~");
                    }
                });
    }
}
