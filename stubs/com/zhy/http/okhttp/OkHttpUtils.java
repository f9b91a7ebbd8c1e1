// Stand-in for okhttputils (com.zhy:okhttputils, not served): GET requests through okhttp3, with
// the callback answered on the UI thread. initClient sets the client that every request uses.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtils {
    private static OkHttpClient sClient = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Each call replaces the client used by later requests, whereas okhttputils keeps the client
     * from the first initialisation and ignores later calls.
     */
    public static void initClient(OkHttpClient client) {
        sClient = client;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static class GetBuilder {
        private String url;

        public GetBuilder url(String url) {
            this.url = url;
            return this;
        }

        public RequestCall build() {
            return new RequestCall(new Request.Builder().url(url).get().build());
        }
    }

    public static class RequestCall {
        private final Request request;

        RequestCall(Request request) {
            this.request = request;
        }

        public <T> void execute(final Callback<T> callback) {
            sClient.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(final Call call, final IOException e) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(call, e);
                        }
                    });
                }

                @Override
                public void onResponse(final Call call, Response response) {
                    try {
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code());
                        }
                        final T result = callback.parseNetworkResponse(response);
                        MAIN.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResponse(result);
                            }
                        });
                    } catch (final Exception e) {
                        // An exception from parsing that is not an IOException reaches onError
                        // wrapped in an IOException here, whereas okhttputils passes the original
                        // exception on.
                        onFailure(call, e instanceof IOException ? (IOException) e : new IOException(e));
                    } finally {
                        response.close();
                    }
                }
            });
        }
    }

}
