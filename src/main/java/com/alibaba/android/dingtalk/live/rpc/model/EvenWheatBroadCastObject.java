package com.alibaba.android.dingtalk.live.rpc.model;

import com.alibaba.android.dingtalk.live.idl.models.EvenWheatBroadCastModel;

import java.io.Serializable;

/** A link-mic (co-host) change pushed by the live service, read from its sync model. */
public class EvenWheatBroadCastObject implements Serializable {
    private static final long serialVersionUID = 1L;

    public static EvenWheatBroadCastObject fromIdl(EvenWheatBroadCastModel model) {
        if (model == null) {
            return null;
        }
        return new EvenWheatBroadCastObject();
    }
}
