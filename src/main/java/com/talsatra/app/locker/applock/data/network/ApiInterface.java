/*
 * Declares the forgot-password endpoint for Retrofit as a GET to the misc script, with the
 * function id fixed in the path and the three arguments sent as query parameters.
 */
package com.talsatra.app.locker.applock.data.network;

import com.talsatra.app.locker.applock.data.network.response.ResponseForgotPass;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface ApiInterface {

    @GET("/misc_api.php?function_id=1")
    @Headers("Content-Type:application/json")
    Call<ResponseForgotPass> forgotPassword(@Query("app_name") String appName,
                                            @Query("reset_mail") String resetMail,
                                            @Query("reset_code") String resetCode);
}
