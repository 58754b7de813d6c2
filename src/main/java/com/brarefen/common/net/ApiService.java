/*
 * Declares one Retrofit POST call whose URL, absolute or relative to the base URL, and raw body
 * are supplied per call.
 */
package com.brarefen.common.net;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ApiService {

    @POST
    Observable<ResponseBody> post(@Url String url, @Body RequestBody requestBody);
}
