/*
 * Stand-in for the security SDK's watched clipboard calls: each does what the plain call does.
 */
package com.alibaba.wireless.security.aopsdk.replace.android.content;

import android.content.ClipData;

public final class ClipboardManager {
    private ClipboardManager() {
    }

    public static void setPrimaryClip(android.content.ClipboardManager clipboard, ClipData clip) {
        clipboard.setPrimaryClip(clip);
    }
}
