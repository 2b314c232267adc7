/*
 * Holds two retention counters, active days in the most recent week and next-day stay days, each a
 * public int with a matching getter and setter.
 */
package com.tf.luckcow.entity.common;

public class UserStayInfo {
    /**
     * 最近一周活跃天数
     */
    public int weekDayStay;
    /**
     * 次日留存天数
     */
    public int nextDayStay;

    public int getWeekDayStay() {
        return weekDayStay;
    }

    public void setWeekDayStay(int weekDayStay) {
        this.weekDayStay = weekDayStay;
    }

    public int getNextDayStay() {
        return nextDayStay;
    }

    public void setNextDayStay(int nextDayStay) {
        this.nextDayStay = nextDayStay;
    }
}
