package com.alibaba.android.mozisdk.mozi.idl.models;

import java.io.Serializable;

/** A document shared in a meeting: its title and where it opens. */
public class LightningShareDoc implements Serializable {
    public String title;
    public String url;
}
