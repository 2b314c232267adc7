// Stand-in for ShareSDK (cn.sharesdk): signed-in user data of a platform.
package cn.sharesdk.framework;

public class PlatformDb {
    String userId;

    public String getUserId() { return userId; }
    public String getUserGender() { return null; }
    public String getUserIcon() { return null; }
}
