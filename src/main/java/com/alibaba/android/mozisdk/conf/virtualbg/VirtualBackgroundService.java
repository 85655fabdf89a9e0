package com.alibaba.android.mozisdk.conf.virtualbg;

/** The virtual background behind the user's camera picture: the one chosen now and the saved one. */
public interface VirtualBackgroundService {
    void setSelectedVirtualBg(String path);

    void saveSelectedVirtualBg(String path);

    void addTextToImageTaskPushListener(ITextToImageTaskPushListener listener);

    void removeTextToImageTaskPushListener(ITextToImageTaskPushListener listener);

    /** The virtual background the conference's settings ask for (its picture's path), or null when they ask for none. */
    String getConfVBSetting();

    /** Applies the virtual background the conference's settings ask for. */
    void applyConfVBSetting();

    void addVBSecurityReviewListener(IVBReviewListener listener);
}
