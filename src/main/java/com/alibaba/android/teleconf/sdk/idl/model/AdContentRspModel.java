package com.alibaba.android.teleconf.sdk.idl.model;

import java.io.Serializable;

/** The server's answer on an ad slot's content (the minutes home banner). */
public class AdContentRspModel implements Serializable {
}
