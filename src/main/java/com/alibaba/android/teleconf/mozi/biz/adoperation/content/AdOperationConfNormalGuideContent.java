/*
 * Holds the content of a CONF_NORMAL_GUIDE banner: two picture addresses and a link, set once in
 * the constructor and only read afterwards. Code that holds just an AdOperationPresentContent
 * checks getType to know it can cast to this class.
 */
package com.alibaba.android.teleconf.mozi.biz.adoperation.content;

import com.alibaba.android.teleconf.mozi.biz.adoperation.AdOperationPresentType;

/** A picture banner of a meeting notice: its picture for light and dark themes, and its link. */
public class AdOperationConfNormalGuideContent extends AdOperationPresentContent {
    private final String imgSrcLight;
    private final String imgSrcDark;
    private final String jumpLink;

    public AdOperationConfNormalGuideContent(String imgSrcLight, String imgSrcDark, String jumpLink) {
        this.imgSrcLight = imgSrcLight;
        this.imgSrcDark = imgSrcDark;
        this.jumpLink = jumpLink;
    }

    @Override
    public AdOperationPresentType getType() {
        // Fixed for this class, whatever its fields hold.
        return AdOperationPresentType.CONF_NORMAL_GUIDE;
    }

    public String getImgSrcLight() {
        return imgSrcLight;
    }

    public String getImgSrcDark() {
        return imgSrcDark;
    }

    public String getJumpLink() {
        return jumpLink;
    }
}
