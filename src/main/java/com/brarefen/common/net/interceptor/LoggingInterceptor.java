/*
 * Adds request logging to an OkHttp client: intercept hands each call to HttpLoggingInterceptor,
 * which writes its lines through LogUtils.d under the okhttp tag.
 */
package com.brarefen.common.net.interceptor;

import com.brarefen.common.permission.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Logs each request and answer through OkHttp's logging interceptor into the app's log.
 */
public class LoggingInterceptor implements Interceptor {
    private final HttpLoggingInterceptor logger = new HttpLoggingInterceptor(message -> LogUtils.d("okhttp", message));

    /**
     * HttpLoggingInterceptor starts at level NONE, so nothing is logged until this is set.
     */
    public void setLevel(HttpLoggingInterceptor.Level level) {
        logger.setLevel(level);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return logger.intercept(chain);
    }
}
