/*
 * Carries two GatherCard lists, gatherCards and gatherCardeds, both starting empty. The getters
 * return the stored list itself, so adding to a returned list changes this object.
 */
package com.tf.luckcow.entity.common;

import java.util.ArrayList;

public class CardInfo {
    private ArrayList<GatherCard> gatherCards = new ArrayList<>();
    private ArrayList<GatherCard> gatherCardeds = new ArrayList<>();

    public ArrayList<GatherCard> getGatherCards() {
        return gatherCards;
    }

    public void setGatherCards(ArrayList<GatherCard> gatherCards) {
        this.gatherCards = gatherCards;
    }

    public ArrayList<GatherCard> getGatherCardeds() {
        return gatherCardeds;
    }

    public void setGatherCardeds(ArrayList<GatherCard> gatherCardeds) {
        this.gatherCardeds = gatherCardeds;
    }
}
