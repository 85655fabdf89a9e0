package com.alibaba.android.teleconf.data;

/** An entry of a grouped call record list: a record of a call. */
public class TeleConfRecordObject {
    public enum InfoItemType {
        InfoItem
    }

    public final InfoItemType itemType;
    public ConfRecordItem recordItem;

    public TeleConfRecordObject(InfoItemType itemType) {
        this.itemType = itemType;
    }
}
