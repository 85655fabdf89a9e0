package com.alibaba.android.mozisdk.mozi.idl.models;

import java.io.Serializable;

/** Asks for the documents shared in one meeting. */
public class LightningShareDocListParam implements Serializable {
    public String conferenceId;
}
