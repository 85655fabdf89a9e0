package com.alibaba.android.dingtalk.interactivecard.datacenter.models;

import java.util.HashMap;
import java.util.Map;

/**
 * What a card's data is asked for by: the card, the message it is in, the business it belongs to
 * ("im" for chats) and that business's parameters (conversation, organisation, ...).
 */
public class CardRequestObject {
    public long cardId;
    public String outTrackId;
    public String bizType;
    public final Map<String, String> bizParams = new HashMap<>();

    public static CardRequestObject createObject(long cardId, String outTrackId, String bizType) {
        CardRequestObject request = new CardRequestObject();
        request.cardId = cardId;
        request.outTrackId = outTrackId;
        request.bizType = bizType;
        return request;
    }
}
