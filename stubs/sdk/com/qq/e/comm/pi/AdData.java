// Stand-in for GDT (com.qq.e): data bound to an express ad view.
package com.qq.e.comm.pi;

public class AdData {
    /**
     * Always 1 here; GDT returns the ad's actual pattern.
     */
    public int getAdPatternType() { return 1; }
}
