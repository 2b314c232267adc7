/*
 * Holds one coin count, read and written through its getter and setter.
 */
package com.tf.luckcow.entity.common;

public class ActiveConver {
    private int coin;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }
}
