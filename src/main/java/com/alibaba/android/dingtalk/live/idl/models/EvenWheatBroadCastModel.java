package com.alibaba.android.dingtalk.live.idl.models;

/** The live service's push of a link-mic (co-host) change, as the sync channel delivers it. */
public class EvenWheatBroadCastModel {
}
