/*
 * Package-name constants for apps given priority in lists; DataManager implements this interface
 * to use the names unqualified. The fixed names are compile-time constants. gallery, sms and call
 * are looked up on the device when the interface is first initialized and keep that value for the
 * life of the process.
 */
package com.talsatra.app.locker.applock.data;

public interface PriorityPackageApps {
    String chplay = "com.android.vending";
    String facebook = "com.facebook.katana";
    String facebookLite = "com.facebook.lite";
    String fbMessenger = "com.facebook.orca";
    String fbMessengerLite = "com.facebook.mlite";
    String gmail = "com.google.android.gm";
    String instagram = "com.instagram.android";
    String line = "jp.naver.line.android";
    String settings = "com.android.settings";
    String skype = "com.skype.raider";
    String snapchat = "com.snapchat.android";
    String twitter = "com.twitter.android";
    String viber = "com.viber.voip";
    String whatsapp = "com.whatsapp";
    String zalo = "com.zing.zalo";
    public String gallery = PriorityAppsHelper.getDefaultGalleryPackage();
    public String sms = PriorityAppsHelper.getDefaultSMSPackage();
    public String call = PriorityAppsHelper.getDefaultPhonePackage();

}
