/*
 * Builds one shared Retrofit instance for the ad API on the first call to Getnative and returns
 * that same instance on later calls. The base URL comes from the ads.base.url system property,
 * with a fixed fallback. Every request passes through an interceptor that adds two headers and
 * uses 100-second connect and read timeouts. Gson parses the responses.
 */
package com.sysanor.shortvideoapp.custom_ads.nativead;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NativeClient {


    private static Retrofit retrofit = null;

    public static Retrofit Getnative() {

        // Creates the instance lazily, so changing the system property after the first call has no
        // effect.
        if (retrofit == null) {
            Retrofit.Builder builder
                    = new Retrofit.Builder()
                    .baseUrl(System.getProperty("ads.base.url", "https://ads.example/api/temp-ads/"));


            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

            // Start: Alter Each request
            Interceptor interceptor = new Interceptor() {
                @Override
                public Response intercept(Interceptor.Chain chain) throws IOException {
                    Request original = chain.request();

                    // addHeader appends rather than replaces, so a request that already sets
                    // either name sends both values.
                    Request.Builder requestBuilder = original.newBuilder()
                            .addHeader("Authorization", "YOUR_AUTHORIZATION_KEY")
                            .addHeader("content-type", "application/json");

                    Request request = requestBuilder.build();
                    return chain.proceed(request);
                }
            };

            httpClient.addInterceptor(interceptor);

            httpClient.connectTimeout(100, TimeUnit.SECONDS);
            httpClient.readTimeout(100, TimeUnit.SECONDS);



            // Use the configured HTTP client
            builder.client(httpClient.build());



            Gson gson =
                    new Gson();

            // Adding GSON Converter
            builder.addConverterFactory(GsonConverterFactory.create(gson));

            // Finally building the Retrofit
            retrofit = builder.build();
        }
        return retrofit;
    }


}
