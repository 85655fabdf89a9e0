package com.alibaba.android.dingtalkim.forward.headeritem;

/** A second kind of header plugin whose item also stays in the forward picker's compact header. */
public abstract class CompactHeaderSecondaryPlugin extends IMForwardBasePlugin {
}
