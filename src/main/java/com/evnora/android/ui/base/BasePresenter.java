package com.evnora.android.ui.base;

/**
 * Presenter that can be attached to and detached from a view.
 */
public interface BasePresenter<V> {

    /**
     * The view is kept until detachView is called.
     */
    void attachView(V view);

    void detachView();
}
