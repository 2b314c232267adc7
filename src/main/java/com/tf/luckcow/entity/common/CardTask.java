/*
 * Pairs two GatherCardTaskInfo lists, gatherCardTaskInfos and gatherCardTaskeds, each starting
 * empty. GatherCardTaskInfo compares by taskId alone, so contains or remove on either list matches
 * an entry by its taskId whatever its name or status.
 */
package com.tf.luckcow.entity.common;

import java.util.ArrayList;

public class CardTask {
    private ArrayList<GatherCardTaskInfo> gatherCardTaskInfos = new ArrayList<>();
    private ArrayList<GatherCardTaskInfo> gatherCardTaskeds = new ArrayList<>();

    public ArrayList<GatherCardTaskInfo> getGatherCardTaskInfos() {
        return gatherCardTaskInfos;
    }

    public void setGatherCardTaskInfos(ArrayList<GatherCardTaskInfo> gatherCardTaskInfos) {
        this.gatherCardTaskInfos = gatherCardTaskInfos;
    }

    public ArrayList<GatherCardTaskInfo> getGatherCardTaskeds() {
        return gatherCardTaskeds;
    }

    public void setGatherCardTaskeds(ArrayList<GatherCardTaskInfo> gatherCardTaskeds) {
        this.gatherCardTaskeds = gatherCardTaskeds;
    }
}
