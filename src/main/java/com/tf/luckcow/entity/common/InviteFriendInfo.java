/*
 * Holds the invited-friend list plus a changed flag; the list starts empty rather than null, and
 * setList replaces the list reference instead of copying its items.
 */
package com.tf.luckcow.entity.common;

import java.util.ArrayList;

/**
 * 被邀请好友list
 */
public class InviteFriendInfo {
    public ArrayList<InviteFriend> list = new ArrayList<>();
    public boolean hasChanged;

    public ArrayList<InviteFriend> getList() {
        return list;
    }

    public void setList(ArrayList<InviteFriend> list) {
        this.list = list;
    }

    public boolean isHasChanged() {
        return hasChanged;
    }

    public void setHasChanged(boolean hasChanged) {
        this.hasChanged = hasChanged;
    }
}
