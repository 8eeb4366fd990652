/*
 * Looks up the first account of type "com.google" through AccountManager and returns its name. It
 * returns an empty string when no such account is visible to the app.
 */
package com.talsatra.app.locker.applock.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

public class UserEmailFetcher {
    private static Account getAccount(AccountManager accountManager) {
        Account[] accounts = accountManager.getAccountsByType("com.google");
        Account account;
        // The first account in the returned array is used, and the rest are ignored.
        if (accounts.length>0) {
            account = accounts[0];
        }else {
            account = null;
        }
        return account;
    }

    public static String getEmail(Context context) {
        AccountManager accountManager = AccountManager.get(context);
        Account account = getAccount(accountManager);
        // No account maps to "" rather than null, so callers can test for emptiness.
        if (account == null) {
            return "";
        }else {
            return account.name;
        }
    }
}
