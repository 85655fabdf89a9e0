package com.alibaba.android.dingtalk.livebase.model;

import java.io.Serializable;

/** The preview sprites (thumbnail sheets) of a live's playback. */
public class SpritesObject implements Serializable {
    private static final long serialVersionUID = 1L;
}
