// Stand-in for GDT (com.qq.e): global settings.
package com.qq.e.comm.managers.setting;

public class GlobalSetting {
    public static void setChannel(int channel) {}
}
