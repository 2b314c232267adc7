// Stand-in for Umeng (com.umeng): OAID result listener.
package com.umeng.commonsdk.listener;

public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
