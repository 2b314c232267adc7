/*
 * A plain data holder for answer coins: a doubleCount, a coin amount and a coinsKey. The defaults
 * are zero, zero and an empty string.
 */
package com.tf.luckcow.entity.common;

public class AnswerCoin {
    private int doubleCount;
    private String coinsKey = "";
    private int coins;

    public int getDoubleCount() {
        return doubleCount;
    }

    public void setDoubleCount(int doubleCount) {
        this.doubleCount = doubleCount;
    }

    public String getCoinsKey() {
        return coinsKey;
    }

    public void setCoinsKey(String coinsKey) {
        this.coinsKey = coinsKey;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }
}
