package com.brarevex.ge.http.retrofit;

import c.a.l;
import c.a.q;
import c.a.u;
import c.a.w;
import c.a.y.b.a_2;

public class RxUtils {

    public static <T> w<T> toSimpleSingle(u<T> upstream) {
        return upstream.h(c.a.g0.a_2.b()).f(a_2.a());
    }

    /**
     * Same shape as above: subscribeOn c.a.g0.a_2.b(), then observeOn a_2.a().
     */
    public static <T> q<T> toSimpleSingle(l<T> upstream) {
        return upstream.subscribeOn(c.a.g0.a_2.b()).observeOn(a_2.a());
    }
}
