package com.brarefen.common.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brarefen.common.error.ApiException;
import com.brarefen.common.exception.ExceptionHandler;
import com.bumptech.glide.load.HttpException;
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

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    @Test
    public void postDeliversTheAnswerOnTheMainThread() throws Exception {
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
            new ApiRepository().post(url, RequestBody.create("hello", MediaType.parse("text/plain")), chain -> chain.proceed(chain.request()))
                    .subscribe(body -> {
                        thread.set(Thread.currentThread());
                        answer.set(body.string());
                    });
            for (int i = 0; i < 200 && answer.get() == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("got hello", answer.get());
            assertSame(Looper.getMainLooper().getThread(), thread.get());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void exceptionsMapToTheirCodes() {
        assertEquals("1001", ExceptionHandler.handleException(new JsonParseException("bad")).getCode());
        assertEquals("1002", ExceptionHandler.handleException(new ConnectException("refused")).getCode());
        assertEquals("1002", ExceptionHandler.handleException(new SocketTimeoutException("slow")).getCode());
        assertEquals("1000", ExceptionHandler.handleException(new IllegalStateException()).getCode());
        ApiException notFound = ExceptionHandler.handleException(new HttpException("not found", 404));
        assertEquals("404", notFound.getCode());
        assertEquals("The server connection failed.", notFound.getMessage());
        assertEquals("request redirections", ExceptionHandler.handleException(new HttpException("moved", 302)).getMessage());
    }
}
