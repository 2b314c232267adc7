/*
 * Holds one entry of GatherInfo.giftInfo: an integer id and a prizeName that starts as "".
 */
package com.tf.luckcow.entity.common;

public class GatherAward {
    private int id;
    private String prizeName = "";

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }
}
