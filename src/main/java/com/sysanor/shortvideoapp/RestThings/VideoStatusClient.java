/*
 * Lazily builds one Retrofit instance for the status server and caches it in a static field, so
 * every caller shares the same OkHttp client, which adds headers through the interceptor, waits
 * 100 seconds to connect and to read, and turns JSON bodies into objects with Gson.
 */
package com.sysanor.shortvideoapp.RestThings;

import app.network.headers.HeaderInterceptor;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class VideoStatusClient {

    private static Retrofit retrofit = null;

    public static Retrofit getClientstatus() {

        if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(System.getProperty("status.base.url", "https://status.example/api/"));

            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

            // Adds the authorization and content-type headers to every request.
            httpClient.addInterceptor(HeaderInterceptor.INSTANCE);

            httpClient.connectTimeout(100, TimeUnit.SECONDS);
            httpClient.readTimeout(100, TimeUnit.SECONDS);

            builder.client(httpClient.build());
            builder.addConverterFactory(GsonConverterFactory.create(new Gson()));

            retrofit = builder.build();
        }
        return retrofit;
    }
}
