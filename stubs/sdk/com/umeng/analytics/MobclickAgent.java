// Stand-in for Umeng analytics (com.umeng): records nothing.
package com.umeng.analytics;

public class MobclickAgent {
    public static void onProfileSignIn(String userId) {}
    public static void onProfileSignOff() {}
    public static void onPageStart(String page) {}
    public static void onPageEnd(String page) {}
}
