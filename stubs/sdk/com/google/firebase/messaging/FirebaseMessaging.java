package com.google.firebase.messaging;

/**
 * Stand-in for Firebase Cloud Messaging (not served by the registry): there is no push service
 * here, so a topic subscription goes nowhere.
 */
public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public void subscribeToTopic(String topic) {
    }
}
