package com.prilania.tranmission.common;

import okhttp3.Interceptor;

public class RequestConfig {
    /**
     * Asks the matting service for a PNG answer.
     */
    public static final Interceptor REQUEST_TYPE = chain -> chain.proceed(chain.request().newBuilder().header("Accept", "image/png").build());

    /**
     * The matting server's address, ending in /. The system property matting.server points it
     * elsewhere, as runs and tests do at the stand-in on this machine.
     */
    public static String getServerUrl() {
        return System.getProperty("matting.server", "https://picupapi.tukeli.net/");
    }
}
