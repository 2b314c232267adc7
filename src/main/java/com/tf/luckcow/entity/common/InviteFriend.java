/*
 * Holds one invited friend's nickname, avatar, long createTime and integer status with plain
 * accessors. The strings start as "" and the numbers as 0, and nothing here checks or interprets
 * status.
 */
package com.tf.luckcow.entity.common;

public class InviteFriend {
    private String nickname = "";
    private String avatar = "";
    private long createTime;
    private int status;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
