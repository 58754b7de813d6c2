/*
 * Checks the shared network layer in three ways. A POST through ApiRepository must reach a local
 * HTTP server and deliver its body on the main thread. ExceptionHandler must turn exception types
 * into error codes. HTTP statuses must reach a presenter's ApiCallback.onError as an ApiException
 * code and message. Each network test starts a JDK HttpServer on a free loopback port and stops it
 * in finally.
 */
package com.brarefen.common.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brarefen.common.base.BasePresenter;
import com.brarefen.common.base.BaseView;
import com.brarefen.common.error.ApiException;
import com.brarefen.common.exception.ExceptionHandler;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    @Test
    public void postDeliversTheAnswerOnTheMainThread() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress; the
        // /echo handler answers with "got " followed by the request body.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo", exchange -> {
            byte[] body = ("got " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            AtomicReference<String> answer = new AtomicReference<>();
            AtomicReference<Thread> thread = new AtomicReference<>();
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/echo";
            // The interceptor passes the request on unchanged.
            new ApiRepository().post(url, RequestBody.create("hello", MediaType.parse("text/plain")), chain -> chain.proceed(chain.request()))
                    .subscribe(body -> {
                        thread.set(Thread.currentThread());
                        answer.set(body.string());
                    });
            // Waits at most 200 × 20 ms, about 4 s. Each pass runs the tasks queued on the main
            // looper, where the answer is delivered; without idle() the callback would not run.
            for (int i = 0; i < 200 && answer.get() == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("got hello", answer.get());
            // The callback must have run on the main looper's thread, not on the network thread.
            assertSame(Looper.getMainLooper().getThread(), thread.get());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void exceptionsMapToTheirCodes() {
        // JSON parse errors map to 1001, refused connections and timeouts both map to 1002, and
        // any other exception falls back to 1000.
        assertEquals("1001", ExceptionHandler.handleException(new JsonParseException("bad")).getCode());
        assertEquals("1002", ExceptionHandler.handleException(new ConnectException("refused")).getCode());
        assertEquals("1002", ExceptionHandler.handleException(new SocketTimeoutException("slow")).getCode());
        assertEquals("1000", ExceptionHandler.handleException(new IllegalStateException()).getCode());
    }

    @Test
    public void serverStatusesReachTheCallbackWithTheirCodes() throws Exception {
        // Only /moved is registered, so /missing gets the server's own 404; /moved sends 302 with
        // length -1, which means no body.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/moved", exchange -> {
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort();
            assertEquals("404 The server connection failed.", failure(url + "/missing"));
            assertEquals("302 request redirections", failure(url + "/moved"));
        } finally {
            server.stop(0);
        }
    }

    /** Posts through a presenter, as the screens do, and answers the error's code and message. */
    private static String failure(String url) throws InterruptedException {
        AtomicReference<ApiException> error = new AtomicReference<>();
        // An anonymous subclass whose instance initialiser calls the inherited request with the
        // inherited mApiService, as a screen's presenter would. The view is null because only the
        // callback is checked.
        new BasePresenter<BaseView>(null) {{
            // Sends an empty body with no media type; only onError matters here, so onSuccess is
            // left empty.
            request(mApiService.post(url, RequestBody.create("", null), chain -> chain.proceed(chain.request())), new ApiCallback<ResponseBody>() {
                @Override
                public void onSuccess(ResponseBody model) {
                }

                @Override
                public void onError(ApiException e) {
                    error.set(e);
                }
            });
        }};
        // The same bounded wait as above. error.get() is read right after it, so the callback must
        // fire within about 4 s.
        for (int i = 0; i < 200 && error.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return error.get().getCode() + " " + error.get().getMessage();
    }
}
