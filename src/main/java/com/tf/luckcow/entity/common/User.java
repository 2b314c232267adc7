/*
 * Holds profile fields: coin and activity totals, avatar, nickname, phone and useHeader.
 * MyInfoActivity treats an empty phone as not yet bound. MineConverActivity compares totalCoins
 * with a ConversionInfo's needIcons. Because phone starts as "", a User whose phone is never set
 * always counts as unbound.
 */
package com.tf.luckcow.entity.common;

public class User {
    private int totalCoins;
    private int totalActivite;
    private String avatar = "";
    private String nickname = "";
    private String phone = "";
    private String useHeader = "";

    public int getTotalCoins() {
        return totalCoins;
    }

    public void setTotalCoins(int totalCoins) {
        this.totalCoins = totalCoins;
    }

    public int getTotalActivite() {
        return totalActivite;
    }

    public void setTotalActivite(int totalActivite) {
        this.totalActivite = totalActivite;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUseHeader() {
        return useHeader;
    }

    public void setUseHeader(String useHeader) {
        this.useHeader = useHeader;
    }
}
