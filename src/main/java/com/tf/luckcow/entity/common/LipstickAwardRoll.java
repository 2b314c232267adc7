/*
 * Holds one entry of a scrolling award list: an id, avatar, name and award, all as strings, with
 * public fields plus getters and setters. Equality and hash code use only the id, so two entries
 * with the same id but a different name or award count as duplicates in a set or map.
 */
package com.tf.luckcow.entity.common;

import java.util.Objects;

/**
 * 中奖记录滚动信息
 */
public class LipstickAwardRoll {
    public String awardRollId;
    public String awardRollAvatar;
    public String awardRollName;
    public String awardRollAward;

    public String getAwardRollId() {
        return awardRollId;
    }

    public void setAwardRollId(String awardRollId) {
        this.awardRollId = awardRollId;
    }

    public String getAwardRollAvatar() {
        return awardRollAvatar;
    }

    public void setAwardRollAvatar(String awardRollAvatar) {
        this.awardRollAvatar = awardRollAvatar;
    }

    public String getAwardRollName() {
        return awardRollName;
    }

    public void setAwardRollName(String awardRollName) {
        this.awardRollName = awardRollName;
    }

    public String getAwardRollAward() {
        return awardRollAward;
    }

    public void setAwardRollAward(String awardRollAward) {
        this.awardRollAward = awardRollAward;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        // This needs an exact class match rather than instanceof, so a subclass instance never
        // equals a LipstickAwardRoll, and the reverse holds too.
        if (getClass() != o.getClass()) {
            return false;
        }
        LipstickAwardRoll o2 = (LipstickAwardRoll) o;
        if (!Objects.equals(getAwardRollId(), o2.getAwardRollId())) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(getAwardRollId());
    }
}
