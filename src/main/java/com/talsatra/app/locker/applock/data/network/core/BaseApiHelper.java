/*
 * Runs Retrofit calls asynchronously and turns each outcome into exactly one listener callback.
 * Constructing any helper builds the service from the shared Retrofit client and stores it in a
 * static field, so subclasses can use it only after a constructor has run.
 */
package com.talsatra.app.locker.applock.data.network.core;

import android.util.Log;

import com.talsatra.app.locker.applock.data.model.ErrorObj;
import com.talsatra.app.locker.applock.data.network.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaseApiHelper {
    private static final String TAG = BaseApiHelper.class.getSimpleName();
    public static ApiInterface mApiService;

    public BaseApiHelper() {
        mApiService = ApiBuilder.getApiBuilder().create(ApiInterface.class);
    }

    /**
     * The listener is raw-typed, so the body reaches onSuccess unchecked, and no extras are
     * passed, leaving that array empty.
     */
    public <T> void enqueueCall(Call<T> call, final ApiListener listener) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // Success means an HTTP 2xx code; a 404, for example, goes to onFailure with the
                // status message, while a 2xx reply such as 204 can still deliver a null body.
                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());
                    Log.d(TAG, "success");
                } else {
                    listener.onFailure(new ErrorObj(response.message()));
                    Log.d(TAG, "failure : " + response.message());
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                listener.onFailure(new ErrorObj(t.getMessage()));
                Log.d(TAG, "failure : " + t.getMessage());
            }
        });
    }
}
