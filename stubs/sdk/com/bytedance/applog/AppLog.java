// Stand-in for ByteDance AppLog (com.bytedance.applog): records nothing.
package com.bytedance.applog;

public class AppLog {
    public static void setUserUniqueID(String id) {}
}
