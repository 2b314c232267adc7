// Stand-in for GroMore (com.bytedance.msdk): reward video ad slot.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotRewardVideo {
    private String rewardName = "";
    private int rewardAmount;

    public String getRewardName() { return rewardName; }
    public int getRewardAmount() { return rewardAmount; }

    public static class Builder {
        private final GMAdSlotRewardVideo slot = new GMAdSlotRewardVideo();
        public Builder setRewardName(String name) { slot.rewardName = name; return this; }
        public Builder setRewardAmount(int amount) { slot.rewardAmount = amount; return this; }
        /**
         * User ID, orientation and download type are discarded.
         */
        public Builder setUserID(String userId) { return this; }
        public Builder setOrientation(int orientation) { return this; }
        public Builder setDownloadType(int type) { return this; }
        public GMAdSlotRewardVideo build() { return slot; }
    }
}
