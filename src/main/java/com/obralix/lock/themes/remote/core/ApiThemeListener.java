/*
 * Callback for an asynchronous API call: a result with extras, or error text.
 */
package com.obralix.lock.themes.remote.core;

public interface ApiThemeListener<T> {
    void onSuccess(T response, String... extras);

    void onFailure(String messageError);
}
