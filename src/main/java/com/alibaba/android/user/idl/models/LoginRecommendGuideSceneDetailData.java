package com.alibaba.android.user.idl.models;

import java.io.Serializable;

/** One recommendation shown under the sign-in form: an icon and text, and what a tap does. */
public class LoginRecommendGuideSceneDetailData implements Serializable {
    public String icon;
    public String content;
    public String action;
    public String actionUrl;
    public String toastText;
}
