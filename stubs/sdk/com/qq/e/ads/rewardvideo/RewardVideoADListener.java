// Stand-in for GDT (com.qq.e): reward video listener.
package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;

import java.util.Map;

public interface RewardVideoADListener {
    void onReward(Map<String, Object> map);
    void onVideoComplete();
    void onADExpose();
    void onADClick();
    void onVideoCached();
    void onADClose();
    void onADLoad();
    void onError(AdError error);
    void onADShow();
}
