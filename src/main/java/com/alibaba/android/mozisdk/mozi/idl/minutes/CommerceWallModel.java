package com.alibaba.android.mozisdk.mozi.idl.minutes;

import java.io.Serializable;

/** The paywall of a minutes detail tab. */
public class CommerceWallModel implements Serializable {
    public String title;
    public String desc;
    public String lightPicUrl;
    public String darkPicUrl;
    public Integer buttonType;
    public String buttonText;
    public String buttonUrl;
}
