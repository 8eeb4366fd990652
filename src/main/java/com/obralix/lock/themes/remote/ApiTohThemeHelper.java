/*
 * Sends one store request through Retrofit and turns its outcome into exactly one listener call: a
 * parsed ResponseThemes on success, or an error message. The single instance builds its API client
 * once, so the host is read only at that point.
 */
package com.obralix.lock.themes.remote;

import com.obralix.lock.themes.remote.core.ApiThemeListener;
import com.obralix.lock.themes.remote.response.ResponseThemes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Asks the API host for the theme store's list. The host is the app's: the system property
 * "applock.api.host", else https://api.example.
 */
public class ApiTohThemeHelper {
    private static ApiTohThemeHelper instance;
    private final ThemeApi mThemeApi;

    interface ThemeApi {
        /**
         * The leading slash makes Retrofit resolve the path from the host root, dropping any path
         * in the base URL.
         */
        @GET("/misc_api.php?function_id=2")
        Call<ResponseThemes> allThemes(@Query("language") String language);
    }

    public static ApiTohThemeHelper getInstance() {
        if (instance == null) {
            instance = new ApiTohThemeHelper();
        }
        return instance;
    }

    private ApiTohThemeHelper() {
        // The property is read once; changing it later has no effect on the instance that already
        // exists.
        mThemeApi = new Retrofit.Builder()
                .baseUrl(System.getProperty("applock.api.host", "https://api.example"))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ThemeApi.class);
    }

    public void allThemes(String language, final ApiThemeListener<ResponseThemes> listener) {
        // enqueue runs the call in the background; on Android, Retrofit delivers both callbacks on
        // the main thread.
        mThemeApi.allThemes(language).enqueue(new Callback<ResponseThemes>() {
            @Override
            public void onResponse(Call<ResponseThemes> call, Response<ResponseThemes> response) {
                // An HTTP error or an empty body both become onFailure with the HTTP status
                // message.
                if (response.isSuccessful() && response.body() != null) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onFailure(response.message());
                }
            }

            @Override
            public void onFailure(Call<ResponseThemes> call, Throwable t) {
                // A network or parse failure; the message text may be null.
                listener.onFailure(t.getMessage());
            }
        });
    }
}
