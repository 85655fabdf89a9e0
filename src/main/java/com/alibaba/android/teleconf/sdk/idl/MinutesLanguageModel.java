package com.alibaba.android.teleconf.sdk.idl;

/**
 * A language the minutes can be transcribed or translated into: its key and its shown name.
 */
public class MinutesLanguageModel {
    /** A note on the language, shown beside it; none when empty. */
    public String tips;
    /** 1 when the paywall lets the user pick the language. */
    public Integer commerceStatus;
    public String langKey;
    public String langText;
}
