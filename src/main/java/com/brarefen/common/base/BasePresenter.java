/*
 * Runs a screen's requests: a presenter holds its view and its own ApiRepository, and request
 * subscribes to an Observable and passes each item to onSuccess.
 */
package com.brarefen.common.base;

import com.brarefen.common.exception.ExceptionHandler;
import com.brarefen.common.net.ApiCallback;
import com.brarefen.common.net.ApiRepository;

import io.reactivex.rxjava3.core.Observable;

public class BasePresenter<V extends BaseView> {
    protected V mView;
    protected ApiRepository mApiService = new ApiRepository();

    public BasePresenter(V view) {
        this.mView = view;
    }

    /**
     * Hands the answer to the callback, or the error as ExceptionHandler maps it.
     */
    protected <T> void request(Observable<T> observable, ApiCallback<T> callback) {
        // No schedulers are applied here, so the callbacks run on the thread the observable emits
        // on.
        observable.subscribe(callback::onSuccess, e -> callback.onError(ExceptionHandler.handleException(e)));
    }
}
