package com.alibaba.android.avbase.barrage.impl;

/** A viewer's treat order announced in the live barrage: who ordered what, and how many. */
public class TextTreatOrderBarrageData {
    public final String nick;
    public final String itemName;
    public final int count;

    public TextTreatOrderBarrageData(String nick, String itemName, int count) {
        this.nick = nick;
        this.itemName = itemName;
        this.count = count;
    }
}
