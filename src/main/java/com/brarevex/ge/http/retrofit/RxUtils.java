/*
 * Moves a Single's or Observable's subscription onto the IO scheduler and delivers its results on
 * the Android main thread; both signatures fit compose(RxUtils::toSimpleSingle).
 */
package com.brarevex.ge.http.retrofit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RxUtils {

    /**
     * Retrofit's synchronous RxJava2 adapter sends the request on the subscribing thread, so
     * subscribeOn(io) keeps network work off the main thread.
     */
    public static <T> SingleSource<T> toSimpleSingle(Single<T> upstream) {
        return upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same shape as above: subscribeOn Schedulers.io(), then observeOn AndroidSchedulers.mainThread().
     */
    public static <T> ObservableSource<T> toSimpleSingle(Observable<T> upstream) {
        return upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
