package com.alibaba.android.mozisdk.mozi.idl.minutes;

import java.io.Serializable;

/** The paywall of a minutes detail tab. */
public class CommerceWallModel implements Serializable {
}
