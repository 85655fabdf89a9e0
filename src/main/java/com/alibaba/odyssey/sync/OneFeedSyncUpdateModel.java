package com.alibaba.odyssey.sync;

/**
 * A change of the work feed pushed on the sync channel: its action ("create", "update" or
 * "delete") and the card it concerns.
 */
public class OneFeedSyncUpdateModel {
    public String syncAction;
    public String itemId;
}
