package com.alibaba.android.dingtalkim.mgr.emotion;

import unnamed.LikeEmotionGroup;

/**
 * The chat's emotion data shared by the page's emotion parts: the group of like emotions a quick
 * praise picks from. The group comes from the emotion server, which this build does not reach, so
 * there is none and a praise is the praise emoji.
 */
public class ImEmotionManager {
    private static final ImEmotionManager INSTANCE = new ImEmotionManager();

    public static ImEmotionManager getInstance() {
        return INSTANCE;
    }

    /** The like emotions a praise picks one of; null when none came from the server. */
    public LikeEmotionGroup getLikeEmotionGroup() {
        return null;
    }
}
