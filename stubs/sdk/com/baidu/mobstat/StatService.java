// Stand-in for Baidu mobile statistics (com.baidu.mobstat): records nothing.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {
    public static void setUserId(Context context, String userId) {}
}
