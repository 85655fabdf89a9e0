package com.alibaba.android.dingtalkbase.models.dos.oa;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The actions of a work notice after one was taken: what its sender and its receivers now see. */
public class OAActionListDo implements Serializable {
    @SerializedName("senderAction")
    public OAActionDo[] oaSenderActionDos;
    @SerializedName("receiverAction")
    public OAActionDo[] oaReceiverActionDos;
}
