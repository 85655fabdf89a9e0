package com.alibaba.android.teleconf.sdk.idl;

/**
 * A language the minutes can be transcribed or translated into: its key and its shown name.
 */
public class MinutesLanguageModel {
    public String langKey;
    public String langText;
}
