/*
 * Wraps a list of LipstickInfo.LevelInfo entries; the field has no initializer, so getListLevel
 * returns null until a list is set.
 */
package com.tf.luckcow.entity.common;

import java.util.ArrayList;

public class LipstickH5Info {
    public ArrayList<LipstickInfo.LevelInfo> listLevel;

    public ArrayList<LipstickInfo.LevelInfo> getListLevel() {
        return listLevel;
    }

    public void setListLevel(ArrayList<LipstickInfo.LevelInfo> listLevel) {
        this.listLevel = listLevel;
    }
}
