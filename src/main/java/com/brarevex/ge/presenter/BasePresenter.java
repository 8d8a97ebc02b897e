/*
 * Contract for presenters: a single hook to detach their view.
 */
package com.brarevex.ge.presenter;

public interface BasePresenter<T> {
    void detachView();
}
