/*
 * Fetches hidden-danger statistics for a filter map through the Retrofit HttpUtil client and
 * passes either the whole FindStatisticHiddenRecord or an error message to a
 * DangerStatisticsListView.
 */
package com.brarevex.ge.presenter;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import com.brarevex.ge.http.retrofit.HttpUtil;
import com.brarevex.ge.http.retrofit.RxUtils;
import com.brarevex.ge.iview.DangerStatisticsListView;
import com.brarevex.ge.model.response.FindStatisticHiddenRecord;

import java.util.Map;

public class DangerStatisticsPresenter {
    private DangerStatisticsListView iView;

    public DangerStatisticsPresenter(DangerStatisticsListView iView) {
        this.iView = iView;
    }

    /**
     * The filters map goes to getSpecHiddenByEnter as given, and RxUtils.toSimpleSingle is
     * composed onto the Single before the observer subscribes.
     */
    public void getData(Map<String,Object> filters){
        HttpUtil.getInstance().getSpecHiddenByEnter(filters)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<FindStatisticHiddenRecord>() {
                    @Override
                    public void onError(Throwable e) {
                        // Any failure in the chain becomes the generic network text; the Throwable
                        // itself is not passed to the view.
                        iView.getListError("网络异常~");
                    }

                    @Override
                    public void onSuccess(FindStatisticHiddenRecord response) {
                        // Success needs all three conditions: a non-null response, code 1 and a
                        // non-null object. Otherwise the server's own message goes to
                        // getListError.
                        if (response != null && response.getCode() == 1 && response.getObject() != null) {
                            iView.getListSuccess(response);
                        } else {
                            iView.getListError(response.getMessage());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }
                });
    }
}
