/*
 * Gson target for the forgot-password reply, where the JSON keys response_code and
 * response_message fill the two string fields. A key missing from the reply leaves its field null.
 */
package com.talsatra.app.locker.applock.data.network.response;

import com.google.gson.annotations.SerializedName;

public class ResponseForgotPass {
    @SerializedName("response_code")
    String responseCode;
    @SerializedName("response_message")
    String responseMessage;

    public String getReponseMessage() {
        return responseMessage;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setReponseMessage(String reponseMessage) {
        this.responseMessage = reponseMessage;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }
}
