/*
 * A plain data holder for app-wide configuration. It covers menu entries, update prompts,
 * after-video and ad-out counts, contact and share texts, invite settings, sign-in rewards and
 * per-slot ad codes, with nested classes for the list items. Every reference field starts
 * non-null, so a fresh instance reads as empty lists, empty strings and a default InviteConfigVO.
 * getSingleAdCode is the only method with logic: it looks up an AdCode by its numeric slot and
 * never returns null.
 */
package com.tf.luckcow.entity.common;

import java.util.ArrayList;

/**
 * App 配置：菜单、版本更新、分享、邀请、签到与广告位
 */
public class AppConfig {
    /**
     * Menu entries, each a MenuEntity holding a numeric code, a status and a URL.
     */
    private ArrayList<MenuEntity> menuEntityList = new ArrayList<>();
    private int needUpdateVersion;
    private String updateDesc = "";
    /**
     * Stored as an int, not a boolean. The meaning of each value is left to the caller.
     */
    private int forceUpdate;
    private String appDownUrl = "";
    private int showChayeAfterVideo;
    private int isShowCyAfterVideo;
    /**
     * showAdOutNum and showAdOutTimes have getters but no setters in this class. Apart from
     * reflection, they keep their default of zero.
     */
    private int showAdOutNum;
    private int showAdOutTimes;
    private String qq = "";
    private String qqGroup = "";
    private String shareTitle = "";
    private String shareDesc = "";
    private String shareUrl = "";
    private String avatarUrl = "";
    private String questionRule = "";
    /**
     * Starts as a default InviteConfigVO, so getInviteConfigVO().getEndTime() on a fresh instance
     * returns zero instead of failing.
     */
    private InviteConfigVO inviteConfigVO = new InviteConfigVO();
    private String inviteUserDesc = "";
    private int inviteUserNumForGift;
    /**
     * Sign-in reward entries, kept in list order.
     */
    private ArrayList<SignConfig> signConfig = new ArrayList<>();
    /**
     * The slot table searched by getSingleAdCode. Duplicate slot numbers are allowed, and the
     * first match wins.
     */
    private ArrayList<AdCode> adCodes = new ArrayList<>();

    public ArrayList<MenuEntity> getMenuEntityList() {
        return menuEntityList;
    }

    public void setMenuEntityList(ArrayList<MenuEntity> menuEntityList) {
        this.menuEntityList = menuEntityList;
    }

    public int getNeedUpdateVersion() {
        return needUpdateVersion;
    }

    public void setNeedUpdateVersion(int needUpdateVersion) {
        this.needUpdateVersion = needUpdateVersion;
    }

    public String getUpdateDesc() {
        return updateDesc;
    }

    public void setUpdateDesc(String updateDesc) {
        this.updateDesc = updateDesc;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(int forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getAppDownUrl() {
        return appDownUrl;
    }

    public void setAppDownUrl(String appDownUrl) {
        this.appDownUrl = appDownUrl;
    }

    public int getShowChayeAfterVideo() {
        return showChayeAfterVideo;
    }

    public void setShowChayeAfterVideo(int showChayeAfterVideo) {
        this.showChayeAfterVideo = showChayeAfterVideo;
    }

    public int getIsShowCyAfterVideo() {
        return isShowCyAfterVideo;
    }

    public void setIsShowCyAfterVideo(int isShowCyAfterVideo) {
        this.isShowCyAfterVideo = isShowCyAfterVideo;
    }

    public int getShowAdOutNum() {
        return showAdOutNum;
    }

    public int getShowAdOutTimes() {
        return showAdOutTimes;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getQqGroup() {
        return qqGroup;
    }

    public void setQqGroup(String qqGroup) {
        this.qqGroup = qqGroup;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getQuestionRule() {
        return questionRule;
    }

    public void setQuestionRule(String questionRule) {
        this.questionRule = questionRule;
    }

    public InviteConfigVO getInviteConfigVO() {
        return inviteConfigVO;
    }

    public void setInviteConfigVO(InviteConfigVO inviteConfigVO) {
        this.inviteConfigVO = inviteConfigVO;
    }

    public String getInviteUserDesc() {
        return inviteUserDesc;
    }

    public void setInviteUserDesc(String inviteUserDesc) {
        this.inviteUserDesc = inviteUserDesc;
    }

    public int getInviteUserNumForGift() {
        return inviteUserNumForGift;
    }

    public void setInviteUserNumForGift(int inviteUserNumForGift) {
        this.inviteUserNumForGift = inviteUserNumForGift;
    }

    public ArrayList<SignConfig> getSignConfig() {
        return signConfig;
    }

    public void setSignConfig(ArrayList<SignConfig> signConfig) {
        this.signConfig = signConfig;
    }

    public ArrayList<AdCode> getAdCodes() {
        return adCodes;
    }

    public void setAdCodes(ArrayList<AdCode> adCodes) {
        this.adCodes = adCodes;
    }

    /**
     * One menu item: a numeric menuCode, a numeric status and a URL that defaults to empty.
     */
    public static class MenuEntity {
        private int menuCode;
        private int status;
        private String menuUrl = "";

        public int getMenuCode() {
            return menuCode;
        }

        public void setMenuCode(int menuCode) {
            this.menuCode = menuCode;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getMenuUrl() {
            return menuUrl;
        }

        public void setMenuUrl(String menuUrl) {
            this.menuUrl = menuUrl;
        }
    }

    /**
     * Invite settings. Only an end time is carried, zero by default.
     */
    public static class InviteConfigVO {
        private long endTime;

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }
    }

    /**
     * One sign-in reward entry holding a coin amount.
     */
    public static class SignConfig {
        private int coins;

        public int getCoins() {
            return coins;
        }

        public void setCoins(int coins) {
            this.coins = coins;
        }
    }

    /**
     * The code strings for one ad slot, keyed by the numeric adCode. Every code string defaults to
     * empty, so the blank entry returned by a failed lookup has no usable code.
     */
    public static class AdCode {
        private int adCode;
        private String csjMergeCode = "";
        private String csjCode = "";
        private String ylhCode = "";
        private String ylhMergeCode = "";
        private String bdCode = "";
        private String ksCode = "";

        public int getAdCode() {
            return adCode;
        }

        public void setAdCode(int adCode) {
            this.adCode = adCode;
        }

        public String getCsjMergeCode() {
            return csjMergeCode;
        }

        public void setCsjMergeCode(String csjMergeCode) {
            this.csjMergeCode = csjMergeCode;
        }

        public String getCsjCode() {
            return csjCode;
        }

        public void setCsjCode(String csjCode) {
            this.csjCode = csjCode;
        }

        public String getYlhCode() {
            return ylhCode;
        }

        public void setYlhCode(String ylhCode) {
            this.ylhCode = ylhCode;
        }

        public String getYlhMergeCode() {
            return ylhMergeCode;
        }

        public void setYlhMergeCode(String ylhMergeCode) {
            this.ylhMergeCode = ylhMergeCode;
        }

        public String getBdCode() {
            return bdCode;
        }

        public void setBdCode(String bdCode) {
            this.bdCode = bdCode;
        }

        public String getKsCode() {
            return ksCode;
        }

        public void setKsCode(String ksCode) {
            this.ksCode = ksCode;
        }
    }

    /**
     * A linear scan that returns the first AdCode whose adCode equals code. If nothing matches,
     * including when adCodes is empty, it returns a fresh AdCode with slot 0 and all strings
     * empty. Callers should therefore test the strings, not the reference. Example: with slots 1
     * and 3 stored, code 3 returns the second entry and code 2 returns a blank one.
     */
    public AdCode getSingleAdCode(int code) {
        for (AdCode adCode : adCodes) {
            // The outer class can read the nested class's private field directly, so this
            // comparison skips the getter.
            if (adCode.adCode == code) return adCode;
        }
        // A new object is built on each miss and is not added to adCodes, so changes to it are not
        // kept.
        return new AdCode();
    }
}
