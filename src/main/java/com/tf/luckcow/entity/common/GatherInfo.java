/*
 * Aggregates one gather record: mainId, gift name and image, card and power counters, an attend
 * message, a long endTime and five lists of awards, tasks and cards. Only getters and setters
 * exist, so no link between the counters and the lists is enforced here, for example between
 * totalCardNum and the size of cardInfo. Every list starts empty and every string starts as "", so
 * a partly filled instance reads without null checks unless a setter stores null.
 */
package com.tf.luckcow.entity.common;

import java.util.ArrayList;

public class GatherInfo {
    private int mainId;
    private String giftName = "";
    private String giftImg = "";
    private int powerfulCardNum;
    private int power;
    private int totalCardNum;
    private String attendMsg = "";
    private long endTime;
    private ArrayList<GatherAward> giftInfo = new ArrayList<>();
    /**
     * taskInfo and userTaskInfos both hold GatherCardTaskInfo, whose equals uses taskId alone. So
     * taskInfo.contains(x) for an x taken from userTaskInfos matches on taskId even when the
     * status differs.
     */
    private ArrayList<GatherCardTaskInfo> taskInfo = new ArrayList<>();
    /**
     * cardInfo and collectCardList both hold GatherCard, which keeps Object identity equality.
     * Comparing entries across the two lists matches only the very same instance, not equal field
     * values.
     */
    private ArrayList<GatherCard> cardInfo = new ArrayList<>();
    private ArrayList<GatherCard> collectCardList = new ArrayList<>();
    private ArrayList<GatherCardTaskInfo> userTaskInfos = new ArrayList<>();

    public int getMainId() {
        return mainId;
    }

    public void setMainId(int mainId) {
        this.mainId = mainId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public void setGiftImg(String giftImg) {
        this.giftImg = giftImg;
    }

    public int getPowerfulCardNum() {
        return powerfulCardNum;
    }

    public void setPowerfulCardNum(int powerfulCardNum) {
        this.powerfulCardNum = powerfulCardNum;
    }

    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public int getTotalCardNum() {
        return totalCardNum;
    }

    public void setTotalCardNum(int totalCardNum) {
        this.totalCardNum = totalCardNum;
    }

    public String getAttendMsg() {
        return attendMsg;
    }

    public void setAttendMsg(String attendMsg) {
        this.attendMsg = attendMsg;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public ArrayList<GatherAward> getGiftInfo() {
        return giftInfo;
    }

    public void setGiftInfo(ArrayList<GatherAward> giftInfo) {
        this.giftInfo = giftInfo;
    }

    public ArrayList<GatherCardTaskInfo> getTaskInfo() {
        return taskInfo;
    }

    public void setTaskInfo(ArrayList<GatherCardTaskInfo> taskInfo) {
        this.taskInfo = taskInfo;
    }

    public ArrayList<GatherCard> getCardInfo() {
        return cardInfo;
    }

    public void setCardInfo(ArrayList<GatherCard> cardInfo) {
        this.cardInfo = cardInfo;
    }

    public ArrayList<GatherCard> getCollectCardList() {
        return collectCardList;
    }

    public void setCollectCardList(ArrayList<GatherCard> collectCardList) {
        this.collectCardList = collectCardList;
    }

    public ArrayList<GatherCardTaskInfo> getUserTaskInfos() {
        return userTaskInfos;
    }

    public void setUserTaskInfos(ArrayList<GatherCardTaskInfo> userTaskInfos) {
        this.userTaskInfos = userTaskInfos;
    }
}
