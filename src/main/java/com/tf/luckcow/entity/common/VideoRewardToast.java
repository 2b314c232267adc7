/*
 * Holds an info string, integer counters currentTimes, times and total, a status and an isShow
 * flag. The flag's accessors are isShow() and setShow, so bean-style tools see a property named
 * show. No relation between the counters, such as currentTimes not exceeding times, is enforced
 * here.
 */
package com.tf.luckcow.entity.common;

public class VideoRewardToast {
    private String info = "";
    private int currentTimes;
    private boolean isShow;
    private int times;
    private int total;
    private int status;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getCurrentTimes() {
        return currentTimes;
    }

    public void setCurrentTimes(int currentTimes) {
        this.currentTimes = currentTimes;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean isShow) {
        this.isShow = isShow;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
