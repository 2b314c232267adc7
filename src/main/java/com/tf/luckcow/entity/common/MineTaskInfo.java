/*
 * Holds one task row: a long taskId, an eventType string, integer status and type, and a taskName.
 * Unlike GatherCardTaskInfo, whose taskId is an int, this taskId is a long, which matches the Long
 * taskId that MyInfoActivity passes to mineDoTask. equals is not overridden, so two rows with the
 * same taskId are still distinct.
 */
package com.tf.luckcow.entity.common;

public class MineTaskInfo {
    private long taskId;
    private String eventType = "";
    private int status;
    private int type;
    private String taskName = "";

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }
}
