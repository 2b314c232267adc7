/*
 * A plain data holder for a limited-time skin activity. It carries change and video limits, a list
 * of candidate articles, two hover-button switches, an end time, one chosen article and two
 * needed-icon counts. Every reference field except article starts non-null, so a fresh instance
 * reads as an empty list and empty strings. The setters store whatever they are given, including
 * null.
 */
package com.tf.luckcow.entity.common;

import java.util.ArrayList;

/**
 * 限时皮肤活动
 */
public class ActiveSkin {
    private int changeLimit;
    private int videoLimit;
    private boolean showVideo;
    /**
     * Starts as an empty list. The getter returns this same list, so changes made through it alter
     * this object.
     */
    private ArrayList<ConversionInfo> articles = new ArrayList<>();
    private boolean isShowWzrySelectionHoverBtn;
    private boolean isShowGuessSelectionHoverBtn;
    private long endTime;
    /**
     * The only reference field left null by default, so a reader must check it before use.
     */
    private ConversionInfo article = null;
    private String channelCont = "";
    private String areaCont = "";
    private int currentNeedIcons;
    private int beforeNeedIcons;

    public int getChangeLimit() {
        return changeLimit;
    }

    public void setChangeLimit(int changeLimit) {
        this.changeLimit = changeLimit;
    }

    public int getVideoLimit() {
        return videoLimit;
    }

    public void setVideoLimit(int videoLimit) {
        this.videoLimit = videoLimit;
    }

    /**
     * This boolean getter uses a get prefix, while the two hover-button flags below use is.
     */
    public boolean getShowVideo() {
        return showVideo;
    }

    public void setShowVideo(boolean showVideo) {
        this.showVideo = showVideo;
    }

    public ArrayList<ConversionInfo> getArticles() {
        return articles;
    }

    public void setArticles(ArrayList<ConversionInfo> articles) {
        this.articles = articles;
    }

    public boolean isShowWzrySelectionHoverBtn() {
        return isShowWzrySelectionHoverBtn;
    }

    /**
     * The setter drops the is from the field name and pairs with the isShowWzrySelectionHoverBtn
     * getter above.
     */
    public void setShowWzrySelectionHoverBtn(boolean isShowWzrySelectionHoverBtn) {
        this.isShowWzrySelectionHoverBtn = isShowWzrySelectionHoverBtn;
    }

    public boolean isShowGuessSelectionHoverBtn() {
        return isShowGuessSelectionHoverBtn;
    }

    public void setShowGuessSelectionHoverBtn(boolean isShowGuessSelectionHoverBtn) {
        this.isShowGuessSelectionHoverBtn = isShowGuessSelectionHoverBtn;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public ConversionInfo getArticle() {
        return article;
    }

    public void setArticle(ConversionInfo article) {
        this.article = article;
    }

    public String getChannelCont() {
        return channelCont;
    }

    public void setChannelCont(String channelCont) {
        this.channelCont = channelCont;
    }

    public String getAreaCont() {
        return areaCont;
    }

    public void setAreaCont(String areaCont) {
        this.areaCont = areaCont;
    }

    public int getCurrentNeedIcons() {
        return currentNeedIcons;
    }

    public void setCurrentNeedIcons(int currentNeedIcons) {
        this.currentNeedIcons = currentNeedIcons;
    }

    public int getBeforeNeedIcons() {
        return beforeNeedIcons;
    }

    public void setBeforeNeedIcons(int beforeNeedIcons) {
        this.beforeNeedIcons = beforeNeedIcons;
    }
}
