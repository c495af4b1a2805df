package com.belnofen.saral.retrofit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit clients for ServiceRequest. Each factory builds a Retrofit for the given base URL
 * (taken from Constants at call time, so a changed server address is followed) with the Gson
 * converter; the "WitHeader" ones send JSON accept/content-type headers on every call. Answers
 * are delivered on the main thread, as Retrofit does on a device.
 */
public class ApiClient {

    private static final Executor MAIN_THREAD = new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    private static OkHttpClient plainClient;
    private static OkHttpClient jsonHeaderClient;

    /** Lead service: states, problems, times, create-lead, slots, booking. */
    public static Retrofit getcreatelead(Context context, String baseUrl) {
        return build(baseUrl, plainClient());
    }

    /** Lead service: send, resend and verify OTP. */
    public static Retrofit getOtpServices(Context context, String baseUrl) {
        return build(baseUrl, plainClient());
    }

    /** Customer-service endpoints (customer, service, solution and feedback info). */
    public static Retrofit getClientWitHeaderForValidateSubmit(Context context, String baseUrl) {
        return build(baseUrl, jsonHeaderClient());
    }

    /** Lead creation by reference (refer a friend). */
    public static Retrofit getClientWitHeaderForVaastuVisits(Context context, String baseUrl) {
        return build(baseUrl, jsonHeaderClient());
    }

    private static Retrofit build(String baseUrl, OkHttpClient client) {
        String url = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        return new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .callbackExecutor(MAIN_THREAD)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    private static synchronized OkHttpClient plainClient() {
        if (plainClient == null) {
            plainClient = newBuilder().build();
        }
        return plainClient;
    }

    private static synchronized OkHttpClient jsonHeaderClient() {
        if (jsonHeaderClient == null) {
            jsonHeaderClient = newBuilder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request request = chain.request().newBuilder()
                                    .header("Accept", "application/json")
                                    .header("Content-Type", "application/json")
                                    .build();
                            return chain.proceed(request);
                        }
                    })
                    .build();
        }
        return jsonHeaderClient;
    }

    private static OkHttpClient.Builder newBuilder() {
        return new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS);
    }
}
