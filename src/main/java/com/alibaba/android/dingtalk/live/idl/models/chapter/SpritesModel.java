package com.alibaba.android.dingtalk.live.idl.models.chapter;

/** The preview sprites (thumbnail sheets) of a live's playback, as the live service sends them. */
public class SpritesModel {
}
