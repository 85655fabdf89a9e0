package com.alibaba.android.dingtalkim.linkcard.model;

import android.net.Uri;

/**
 * The preview card of a link found in a message text: the link and the site it leads to.
 */
public class MixTextLinkCardObject {

    public String sourceLink;
    public String title;

    public static MixTextLinkCardObject fromLink(String link) {
        MixTextLinkCardObject card = new MixTextLinkCardObject();
        card.sourceLink = link;
        String host = Uri.parse(link).getHost();
        card.title = host == null ? link : host;
        return card;
    }
}
