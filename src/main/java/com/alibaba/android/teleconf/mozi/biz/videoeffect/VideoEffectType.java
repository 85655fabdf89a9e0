package com.alibaba.android.teleconf.mozi.biz.videoeffect;

/** The camera effects a meeting offers. */
public enum VideoEffectType {
    Beautify
}
