/*
 * A plain data holder for an answer reward: a coin amount and its coinsKey string, defaulting to
 * zero and empty.
 */
package com.tf.luckcow.entity.common;

public class AnswerAward {
    private int coins;
    private String coinsKey = "";

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public String getCoinsKey() {
        return coinsKey;
    }

    public void setCoinsKey(String coinsKey) {
        this.coinsKey = coinsKey;
    }
}
