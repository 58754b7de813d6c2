/*
 * Posts a request body to the given URL through the shared ApiService, doing the network work on
 * an IO thread and delivering on the main thread.
 */
package com.brarefen.common.net;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.Interceptor;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class ApiRepository extends ApiClient{
    public Observable<ResponseBody> post(String url, RequestBody requestBody, Interceptor interceptor) {
        return applySchedulers(getService(interceptor).post(url, requestBody));
    }
}
