/*
 * Plain holder for three invite counters: friends not yet activated, friends activated, and the
 * total invited. Nothing here ties them together, so the total is whatever was set, not a sum of
 * the other two.
 */
package com.tf.luckcow.entity.common;

public class InviteNumInfo {

    public int noActiveNum;
    public int hasActiveNum;
    public int totalInvitedNum;

    public int getNoActiveNum() {
        return noActiveNum;
    }

    public void setNoActiveNum(int noActiveNum) {
        this.noActiveNum = noActiveNum;
    }

    public int getHasActiveNum() {
        return hasActiveNum;
    }

    public void setHasActiveNum(int hasActiveNum) {
        this.hasActiveNum = hasActiveNum;
    }

    public int getTotalInvitedNum() {
        return totalInvitedNum;
    }

    public void setTotalInvitedNum(int totalInvitedNum) {
        this.totalInvitedNum = totalInvitedNum;
    }
}
