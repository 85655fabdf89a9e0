package com.alibaba.android.rimet.biz.home.guide;

import java.io.Serializable;

/**
 * One page of the first-run guide: its picture, title and description (resource ids).
 */
public class FernGuideItem implements Serializable {
    public final int imageResId;
    public final int titleResId;
    public final int descriptionResId;

    public FernGuideItem(int imageResId, int titleResId, int descriptionResId) {
        this.imageResId = imageResId;
        this.titleResId = titleResId;
        this.descriptionResId = descriptionResId;
    }
}
