package com.alibaba.android.teleconf.mozi.setting.data.item;

import unnamed.StringRes4;

/**
 * The arrangements of the members' pictures in a meeting: the speaker on top, the speaker with the
 * others in a small picture, a grid of four, a grid of nine. Each has its word (an icon-font glyph's
 * name) for the choosers.
 */
public enum LayoutMode {
    Speaker(StringRes4.TL_speaker_top_24),
    Pip(StringRes4.TL_picture_in__picture_4_24),
    FourGrid(StringRes4.TL_grid_24),
    NineGrid(StringRes4.TL_gallery_24);

    public final int titleRes;

    LayoutMode(int titleRes) {
        this.titleRes = titleRes;
    }
}
