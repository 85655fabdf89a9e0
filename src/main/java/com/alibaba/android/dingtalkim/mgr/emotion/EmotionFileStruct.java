package com.alibaba.android.dingtalkim.mgr.emotion;

import java.io.File;

import unnamed.AppContextHolder2;

/** Where the downloaded files of an emotion are kept: its animation under the app's files. */
public final class EmotionFileStruct {
    private EmotionFileStruct() {
    }

    /** The animation (lottie JSON) file of emotion id. */
    public static String getLottiePath(long id) {
        File dir = new File(AppContextHolder2.getInstance().getContext().getFilesDir(), "emotion/lottie");
        return new File(dir, id + ".json").getPath();
    }
}
