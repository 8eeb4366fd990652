package com.talsatra.app.locker.applock.data.network.core;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the API client once. The host is the system property "applock.api.host", else the
 * app's own.
 */
public class ApiBuilder {

    private static Retrofit mRetrofit;

    public static Retrofit getApiBuilder() {
        if (mRetrofit == null) {
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("applock.api.host", "https://api.example"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return mRetrofit;
    }
}
