/*
 * Holds one card record with its own id, a separate cardId, a cardNum and a logo string that
 * starts as "". There is no equals override, so list lookups such as contains in GatherInfo or
 * CardInfo match only the same instance.
 */
package com.tf.luckcow.entity.common;

public class GatherCard {
    private int id;
    private int cardId;
    private int cardNum;
    private String gatherCardLogo = "";

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCardId() {
        return cardId;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public int getCardNum() {
        return cardNum;
    }

    public void setCardNum(int cardNum) {
        this.cardNum = cardNum;
    }

    public String getGatherCardLogo() {
        return gatherCardLogo;
    }

    public void setGatherCardLogo(String gatherCardLogo) {
        this.gatherCardLogo = gatherCardLogo;
    }
}
