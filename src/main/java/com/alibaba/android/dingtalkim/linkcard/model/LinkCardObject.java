package com.alibaba.android.dingtalkim.linkcard.model;

import java.io.Serializable;
import java.util.Map;

/**
 * The card a link was turned into: its text, title, picture and address, and the values it adds to
 * the message's extension.
 */
public class LinkCardObject implements Serializable {
    public String content;
    public String title;
    public String imgUrl;
    public String link;
    public Map<String, String> ext;
}
