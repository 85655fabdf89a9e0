package com.alibaba.android.teleconf.mozi.biz.talkposter;

import android.content.Context;
import unnamed.AppContextHolder2;

/** The poster shown to the other side of a voice call, by the address of its picture. */
public final class AudioTalkPosterHelper {
    private AudioTalkPosterHelper() {
    }

    public static void updateTalkPoster(String url) {
        AppContextHolder2.getInstance().getContext().getSharedPreferences("tele_conf_talk_poster", Context.MODE_PRIVATE)
                .edit().putString("poster_url", url).apply();
    }

    public static String getTalkPoster() {
        return AppContextHolder2.getInstance().getContext().getSharedPreferences("tele_conf_talk_poster", Context.MODE_PRIVATE)
                .getString("poster_url", null);
    }

    /**
     * Whether the call poster can be set: it is picked from the photo album, which this build
     * does not have.
     */
    public static boolean isSupported(android.app.Activity activity) {
        return false;
    }
}
