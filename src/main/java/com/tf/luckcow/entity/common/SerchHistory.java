/*
 * Stores one search history entry: the searched text and a long search time. Equality and hashing
 * use only the text, so repeating a search later gives an equal entry.
 */
package com.tf.luckcow.entity.common;

import java.util.Objects;

/**
 * 搜索的历史记录
 */
public class SerchHistory {
    public String cont;
    public long serchTime;

    public String getCont() {
        return cont;
    }

    public void setCont(String cont) {
        this.cont = cont;
    }

    public long getSerchTime() {
        return serchTime;
    }

    public void setSerchTime(long serchTime) {
        this.serchTime = serchTime;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (getClass() != o.getClass()) {
            return false;
        }
        SerchHistory o2 = (SerchHistory) o;
        if (!Objects.equals(getCont(), o2.getCont())) {
            return false;
        }
        return true;

    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for null text, which fits equals, since two null texts are
        // equal.
        return Objects.hashCode(getCont());
    }
}
