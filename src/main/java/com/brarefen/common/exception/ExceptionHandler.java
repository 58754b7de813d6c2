/*
 * Turns any failure thrown during a network call into an ApiException with a string code and a
 * short English message, after printing the stack trace and logging the throwable. The instanceof
 * chain is checked from top to bottom and the first match wins, so the order of the branches
 * decides the code.
 */
package com.brarefen.common.exception;

import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.brarefen.common.error.ApiException;
import com.brarefen.common.permission.LogUtils;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.HttpException;

public class ExceptionHandler {
    public static ApiException handleException(Throwable e) {
        e.printStackTrace();
        e.printStackTrace();
        LogUtils.d("okhttp请求异常",e.toString());

        ApiException apiException;
        // HTTP errors keep their status as the code. A 404 response yields code "404" with the
        // connection-failed message, and only status 302 gets the redirection message.
        if (e instanceof HttpException) {
            //均视为网络错误
            apiException = new ApiException(e, String.valueOf(((HttpException) e).code()));
            if (((HttpException) e).code() != 302) {
                apiException.setMessage("The server connection failed.");
            } else {
                apiException.setMessage("request redirections");
            }
            return apiException;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            apiException = new ApiException(e, String.valueOf(1001));
            apiException.setMessage("Data parsing exception");
            return apiException;
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            apiException = new ApiException(e, String.valueOf(1002));
            apiException.setMessage("Network request failed, please check the network.");
            return apiException;
        } else if (e instanceof SocketTimeoutException) {
            apiException = new ApiException(e, String.valueOf(1002));
            apiException.setMessage("Network connection timeout, please check the network.");
            return apiException;
        } else if (e instanceof SocketException) {
            apiException = new ApiException(e, String.valueOf(1002));
            apiException.setMessage("Server Port Exception.");
            return apiException;
        } else {
            // Anything not matched above, including runtime errors, falls back to code 1000.
            apiException = new ApiException(e, String.valueOf(1000));
            apiException.setMessage("Unknown network request error.");
            return apiException;
        }
    }
}
