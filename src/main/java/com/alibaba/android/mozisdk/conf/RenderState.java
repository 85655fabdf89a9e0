package com.alibaba.android.mozisdk.conf;

/** The drawing state of a member's render, as the media client's render reports it. */
public class RenderState {
}
