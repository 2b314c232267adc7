/*
 * A plain data holder for one activity task. It carries display text and a logo, progress as
 * currentNum out of totalNum, a handle code, a status, a task code, a number and an index. Strings
 * default to empty and ints to zero, so an unfilled instance reads as a task with no progress.
 * Nothing here keeps currentNum within totalNum.
 */
package com.tf.luckcow.entity.common;

public class ActiveTaskInfo {
    private String taskName = "";
    /**
     * Progress is read against totalNum, for example 2 of 5. The value is stored as given, with no
     * clamping.
     */
    private int currentNum;
    private int totalNum;
    private String taskToast = "";
    private String taskLogo = "";
    private int taskHandle;
    private int status;
    private String taskCode = "";
    private int num;
    private int index;

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public int getCurrentNum() {
        return currentNum;
    }

    public void setCurrentNum(int currentNum) {
        this.currentNum = currentNum;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public String getTaskToast() {
        return taskToast;
    }

    public void setTaskToast(String taskToast) {
        this.taskToast = taskToast;
    }

    public String getTaskLogo() {
        return taskLogo;
    }

    public void setTaskLogo(String taskLogo) {
        this.taskLogo = taskLogo;
    }

    public int getTaskHandle() {
        return taskHandle;
    }

    public void setTaskHandle(int taskHandle) {
        this.taskHandle = taskHandle;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTaskCode() {
        return taskCode;
    }

    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
