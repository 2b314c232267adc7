/*
 * Holds a task's taskId, taskNum, taskName and status. Equality and hashing use taskId alone.
 */
package com.tf.luckcow.entity.common;

public class GatherCardTaskInfo {
    private int taskId;
    private int taskNum;
    private String taskName = "";
    private int status;

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public int getTaskNum() {
        return taskNum;
    }

    public void setTaskNum(int taskNum) {
        this.taskNum = taskNum;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Only taskId counts: taskId 7 with status 0 equals taskId 7 with status 1, while null or
     * another type gives false.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof GatherCardTaskInfo && ((GatherCardTaskInfo) o).taskId == taskId;
    }

    /**
     * Returns taskId itself, so objects that are equal always have equal hashes, as the equals
     * contract requires.
     */
    @Override
    public int hashCode() {
        return taskId;
    }
}
