/*
 * Plain holder of one banner's bannerUrl, integer type and openUrl with getters and setters. Both
 * strings start as "", so an instance whose setters are never called reads "" rather than null.
 */
package com.tf.luckcow.entity.common;

public class BannerInfo {
    private String bannerUrl = "";
    private int type;
    private String openUrl = "";

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    public void setOpenUrl(String openUrl) {
        this.openUrl = openUrl;
    }
}
