package com.alipay.mobile.fortunealertsdk.dmanager.bean;

/**
 * Stands in for the wealth alert SDK's card data: the card's id and its content.
 */
public class AlertCardModel {
    public String cardId;
    public String content;
}
