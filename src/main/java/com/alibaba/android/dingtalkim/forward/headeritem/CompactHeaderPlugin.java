package com.alibaba.android.dingtalkim.forward.headeritem;

/** A header plugin whose item stays in the forward picker's compact header. */
public abstract class CompactHeaderPlugin extends IMForwardBasePlugin {
}
