/*
 * Holds one coin record's title, integer num and long createTime through plain accessors. The
 * title starts as "", and nothing here limits the sign or range of num.
 */
package com.tf.luckcow.entity.common;

public class MineCoin {
    private String title = "";
    private int num;
    private long createTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
