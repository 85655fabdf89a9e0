package com.alibaba.android.dingtalkim.forward;

import java.util.HashMap;

/**
 * The words the user added in the forward dialog, sent after the forwarded message, with the
 * members mentioned in them (uid to the text of the mention, and uid to the name shown).
 */
public class ForwardAppendInfo {
    public final String appendText;
    public final HashMap atUserMap;
    public final HashMap atNameMap;

    public ForwardAppendInfo(String appendText, HashMap atUserMap, HashMap atNameMap) {
        this.appendText = appendText;
        this.atUserMap = atUserMap;
        this.atNameMap = atNameMap;
    }
}
