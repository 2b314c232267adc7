// Stand-in for Umeng (com.umeng): debug log switch and log call.
package com.umeng.commonsdk.statistics.common;

public class MLog {
    public static boolean DEBUG = false;

    public static void e(String msg) {}
}
