/*
 * Builds one shared OkHttp client, one Retrofit instance and one ApiService lazily in static
 * fields, and gives subclasses helpers that move calls onto background threads and wrap their
 * results. getService asks getRetrofit, which asks getOkHttpClient, so the first call to any of
 * them fixes the interceptor, base URL and cache for the life of the process. Interceptors passed
 * on later calls are ignored. Responses then go through applySchedulers and just before they reach
 * a subscriber.
 */
package com.brarefen.common.net;

import androidx.annotation.NonNull;

import com.brarefen.common.base.VTBApplication;
import com.brarefen.common.error.ApiException;
import com.brarefen.common.net.interceptor.LoggingInterceptor;
import com.prilania.tranmission.common.RequestConfig;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    private static ApiService service = null;
    private static Retrofit retrofit = null;
    private static OkHttpClient okHttpClient = null;


    public static OkHttpClient getOkHttpClient(Interceptor interceptor) {
        // The cache directory sits under the app's cache dir and is capped at 1024 * 1024 * 100 =
        // 104,857,600 bytes.
        if (okHttpClient == null) {
            //okhttp缓存地址
            File cacheFile = new File(VTBApplication.getInstance().getCacheDir(), "cache");
            //100Mb
            Cache cache = new Cache(cacheFile, 1024 * 1024 * 100);

            LoggingInterceptor loggingInterceptor = new LoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY); //请求/响应行 + 头 + 体

            // OkHttp runs application interceptors in the order they were added, so the logging
            // interceptor sees each request before the caller's interceptor changes it. All three
            // timeouts are 240 seconds.
            okHttpClient = new OkHttpClient.Builder()
                    .sslSocketFactory(SSLSocketClient.getSSLSocketFactory(), SSLSocketClient.getTrustManager())
                    .hostnameVerifier(new HostnameVerifier() {
                        @Override
                        public boolean verify(String s, SSLSession sslSession) {
                            return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
                        }
                    })
                    .addInterceptor(loggingInterceptor)
                    .addInterceptor(interceptor)
                    .readTimeout(240, TimeUnit.SECONDS)
                    .connectTimeout(240, TimeUnit.SECONDS)
                    .writeTimeout(240, TimeUnit.SECONDS)
                    .cache(cache) //设置缓存
                    .build();
        }

        return okHttpClient;
    }


    private static Retrofit getRetrofit(Interceptor interceptor) {
        if (retrofit == null) {
            // The synchronous call adapter runs each call on whatever thread subscribes, which is
            // why applySchedulers adds subscribeOn(Schedulers.io()). The base URL is read from
            // RequestConfig only here, once.
            retrofit = new Retrofit.Builder()
                    .client(getOkHttpClient(interceptor))
                    .baseUrl(RequestConfig.getServerUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
                    .build();
        }
        return retrofit;
    }


    public static ApiService getService(Interceptor interceptor) {
        if (service == null) {
            service = getRetrofit(interceptor).create(ApiService.class);
        }
        return service;
    }

    private static Interceptor headerInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request mRequest = chain.request()
                    .newBuilder()
                    .addHeader("X-HB-Client-Type", "ayb-android")
                    .addHeader("Content-Type", "application/json")
                    .build();
            return chain.proceed(mRequest);
        }
    };


    /**
     * The request runs on an IO thread. observeOn moves the flatMap, and with it every emission,
     * completion and error, onto the Android main thread, where each item is wrapped again through
     * just.
     */
    protected <T> Observable<T> applySchedulers(Observable<T> observable) {
        return observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<T, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(@NonNull T t) throws Exception {
                        return just(t);
                    }
                });
    }


    /**
     * Emits a non-null value once and then completes. A null value becomes an ApiException with
     * code 1000 and the message "unknown error." instead. Each emitter call is guarded by
     * isDisposed, so nothing is sent after the subscriber has disposed.
     */
    public <T> Observable<T> just(final T data) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<T> emitter) throws Exception {
                if (data != null) {
                    if (!emitter.isDisposed()) {
                        emitter.onNext(data);
                    }
                    if (!emitter.isDisposed()) {
                        emitter.onComplete();
                    }
                } else {
                    if (!emitter.isDisposed()) {
                        final ApiException exception = new ApiException();
                        exception.setCode(String.valueOf(1000));
                        exception.setMessage("unknown error.");
                        emitter.onError(exception);
                    }
                }
            }
        });
    }

}
