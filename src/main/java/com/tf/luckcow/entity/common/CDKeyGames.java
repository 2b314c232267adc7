/*
 * Wraps a list of CDKeyItem entries, and the outer class carries only that list. Each item has a
 * name, an icon, a long hasChanged and an int needCoins. The list starts empty, and setList stores
 * the reference it is given rather than a copy, so the caller and this object share that list
 * afterwards.
 */
package com.tf.luckcow.entity.common;

import java.util.ArrayList;

public class CDKeyGames {
    private ArrayList<CDKeyItem> list = new ArrayList<>();

    public ArrayList<CDKeyItem> getList() {
        return list;
    }

    public void setList(ArrayList<CDKeyItem> list) {
        this.list = list;
    }

    /**
     * Holds data only: name and icon default to "", and hasChanged and needCoins default to 0.
     */
    public static class CDKeyItem {
        private String name = "";
        private String icon = "";
        private long hasChanged;
        private int needCoins;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public long getHasChanged() {
            return hasChanged;
        }

        public void setHasChanged(long hasChanged) {
            this.hasChanged = hasChanged;
        }

        public int getNeedCoins() {
            return needCoins;
        }

        public void setNeedCoins(int needCoins) {
            this.needCoins = needCoins;
        }
    }
}
