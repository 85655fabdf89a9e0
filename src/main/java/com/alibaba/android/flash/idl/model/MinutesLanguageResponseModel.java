package com.alibaba.android.flash.idl.model;

import java.io.Serializable;

/** A minutes server answer model (MinutesLanguageResponseModel). */
public class MinutesLanguageResponseModel implements Serializable {
    public java.util.List<com.alibaba.android.teleconf.sdk.idl.MinutesLanguageModel> languages;
    /** The paywall's notice over the language list, its button and the page it opens. */
    public String text;
    public String buttonText;
    public String jumpUrl;
    /** Told when a language the paywall keeps is tapped. */
    public String toastText;
}
