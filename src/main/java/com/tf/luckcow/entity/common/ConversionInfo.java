/*
 * Holds one entry of the list that collectList delivers to MineConverActivity: display fields,
 * coin and activity numbers, flags and a list of User, all behind getters and setters with no
 * logic between them. MineConverActivity reads id, title, contentImgUrl and needIcons, and
 * compares needIcons with the cached user's totalCoins to build the dialog's true/false argument.
 * Strings start as "" and users as an empty list, so no getter returns null unless a setter stores
 * null.
 */
package com.tf.luckcow.entity.common;

import java.util.ArrayList;

public class ConversionInfo {
    /**
     * MineConverActivity sends this id as articleId to converCollect and articleConvertGift, and
     * puts it first in the convert sign string.
     */
    private int id;
    private String title = "";
    private String arcImg = "";
    private int arcType;
    private String arcDes = "";
    private long hasChange;
    private String hasChangeIcons = "";
    /**
     * Compared with >= in MineConverActivity: totalCoins 100 against needIcons 100 gives "true",
     * and 99 gives "false".
     */
    private int needIcons;
    private int needActivity;
    private int originCoin;
    private int isCollect;
    /**
     * The accessors are isSelect() and setSelect, so bean-style tools see a property named select,
     * while the field itself is named isSelect.
     */
    private boolean isSelect;
    /**
     * Starts empty, and setUsers keeps the caller's list itself, so later edits to that list show
     * through getUsers.
     */
    private ArrayList<User> users = new ArrayList<>();
    private int visitType;
    private String contentUrl = "";
    private String contentImgUrl = "";
    private boolean coinsPrize;
    private int type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArcImg() {
        return arcImg;
    }

    public void setArcImg(String arcImg) {
        this.arcImg = arcImg;
    }

    public int getArcType() {
        return arcType;
    }

    public void setArcType(int arcType) {
        this.arcType = arcType;
    }

    public String getArcDes() {
        return arcDes;
    }

    public void setArcDes(String arcDes) {
        this.arcDes = arcDes;
    }

    public long getHasChange() {
        return hasChange;
    }

    public void setHasChange(long hasChange) {
        this.hasChange = hasChange;
    }

    public String getHasChangeIcons() {
        return hasChangeIcons;
    }

    public void setHasChangeIcons(String hasChangeIcons) {
        this.hasChangeIcons = hasChangeIcons;
    }

    public int getNeedIcons() {
        return needIcons;
    }

    public void setNeedIcons(int needIcons) {
        this.needIcons = needIcons;
    }

    public int getNeedActivity() {
        return needActivity;
    }

    public void setNeedActivity(int needActivity) {
        this.needActivity = needActivity;
    }

    public int getOriginCoin() {
        return originCoin;
    }

    public void setOriginCoin(int originCoin) {
        this.originCoin = originCoin;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public ArrayList<User> getUsers() {
        return users;
    }

    public void setUsers(ArrayList<User> users) {
        this.users = users;
    }

    public int getVisitType() {
        return visitType;
    }

    public void setVisitType(int visitType) {
        this.visitType = visitType;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getContentImgUrl() {
        return contentImgUrl;
    }

    public void setContentImgUrl(String contentImgUrl) {
        this.contentImgUrl = contentImgUrl;
    }

    public boolean getCoinsPrize() {
        return coinsPrize;
    }

    public void setCoinsPrize(boolean coinsPrize) {
        this.coinsPrize = coinsPrize;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
