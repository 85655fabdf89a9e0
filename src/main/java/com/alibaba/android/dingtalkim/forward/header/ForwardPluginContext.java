package com.alibaba.android.dingtalkim.forward.header;

/** The forward picker's context that its header hands to each header plugin. */
public class ForwardPluginContext {
}
