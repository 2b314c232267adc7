/*
 * Bundles three lists: message strings in msgList, LipstickAward entries in listGift and LevelInfo
 * rows in listLevel. Each list starts empty, and each setter stores the list it is given, so the
 * caller and this object share it afterwards.
 */
package com.tf.luckcow.entity.common;

import java.util.ArrayList;

public class LipstickInfo {
    private ArrayList<String> msgList = new ArrayList<>();
    private ArrayList<LipstickAward> listGift = new ArrayList<>();
    private ArrayList<LevelInfo> listLevel = new ArrayList<>();

    public ArrayList<String> getMsgList() {
        return msgList;
    }

    public void setMsgList(ArrayList<String> msgList) {
        this.msgList = msgList;
    }

    public ArrayList<LipstickAward> getListGift() {
        return listGift;
    }

    public void setListGift(ArrayList<LipstickAward> listGift) {
        this.listGift = listGift;
    }

    public ArrayList<LevelInfo> getListLevel() {
        return listLevel;
    }

    public void setListLevel(ArrayList<LevelInfo> listLevel) {
        this.listLevel = listLevel;
    }

    /**
     * One row of listLevel with integer level, time and num. All three default to 0, and nothing
     * here sorts the rows by level.
     */
    public static class LevelInfo {
        private int level;
        private int time;
        private int num;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
