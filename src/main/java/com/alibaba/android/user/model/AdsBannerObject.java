package com.alibaba.android.user.model;

/** A banner: its picture, the page a tap opens and the tap's tracking parameters. */
public class AdsBannerObject {
    public String bannerMediaId;
    public String actionUrl;
    public String clickUTParams;
}
