/*
 * Sends POST requests through one shared OkHttpClient; the three public methods differ only in the
 * body they build. All of them end in request, which calls onBeforeRequest on the caller's thread
 * and enqueues the call. It reads the body on OkHttp's thread, then posts to the main thread:
 * onResponse first, then exactly one of onError or onSuccess. Transport failures, including a
 * failed body read, go to onFailure instead.
 */
package com.dorrivik.jtk.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dorrivik.jtk.bean.BaseBean;
import com.dorrivik.jtk.utils.ToastUtil;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The one HTTP client of the app. post sends a form, post_json a JSON body, post_file a multipart
 * body; the answer is parsed with Gson into the callback's bean and handed over on the main thread.
 * An answer whose result is "1" is a refused request: its note is shown and onError is called.
 */
public class OkHttpHelper {

    private static OkHttpHelper mInstance;
    private final OkHttpClient mHttpClient;
    private final Gson mGson = new Gson();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private OkHttpHelper() {
        // Connecting gives up after 10 s, reads and writes after 30 s each; a timeout arrives as
        // an IOException in onFailure.
        mHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public static synchronized OkHttpHelper getInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpHelper();
        }
        return mInstance;
    }

    public <T> void post(Context context, String url, Map<String, Object> params, BaseCallback<T> callback) {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // Null values are left out of the form; other values are sent as their String.valueOf
            // text, for example the Integer 3 as "3".
            if (entry.getValue() != null) {
                builder.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        request(new Request.Builder().url(url).post(builder.build()).build(), callback);
    }

    public <T> void post_json(Context context, String url, Map<String, Object> params, BaseCallback<T> callback) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mGson.toJson(params));
        request(new Request.Builder().url(url).post(body).build(), callback);
    }

    public <T> void post_file(Context context, String url, Map<String, List<File>> files, BaseCallback<T> callback) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, List<File>> entry : files.entrySet()) {
            // Each file becomes its own part under the map key, so a key with three files sends
            // three parts of the same name.
            for (File file : entry.getValue()) {
                builder.addFormDataPart(entry.getKey(), file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
            }
        }
        // An empty map would leave the multipart body with no part, which OkHttp refuses to build,
        // so a single empty "files" field is added instead.
        if (files.isEmpty()) {
            builder.addFormDataPart("files", "");
        }
        request(new Request.Builder().url(url).post(builder.build()).build(), callback);
    }

    private <T> void request(final Request request, final BaseCallback<T> callback) {
        callback.onBeforeRequest(request);
        mHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(request, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String body;
                try {
                    // The body is read here, off the main thread, since string() does network I/O;
                    // a missing body counts as an empty string.
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Called before any outcome so subclasses such as SpotsCallBack can close
                        // their loading state on every path.
                        callback.onResponse(response);
                        if (!response.isSuccessful()) {
                            // A non-2xx status skips parsing and reports the code with no
                            // exception.
                            callback.onError(response, response.code(), null);
                            return;
                        }
                        T bean;
                        try {
                            // mType is the type argument of the callback's subclass, so the body
                            // is parsed straight into that bean.
                            bean = mGson.fromJson(body, callback.mType);
                        } catch (Exception e) {
                            callback.onError(response, response.code(), e);
                            return;
                        }
                        // Only a BaseBean with result "1" is refused; for example, an HTTP 200
                        // with result "1" and note "x" shows x and calls onError with code 200,
                        // while any other result goes to onSuccess.
                        if (bean instanceof BaseBean && "1".equals(((BaseBean) bean).result)) {
                            ToastUtil.show(((BaseBean) bean).resultNote);
                            callback.onError(response, response.code(), null);
                            return;
                        }
                        callback.onSuccess(response, bean);
                    }
                });
            }
        });
    }
}
