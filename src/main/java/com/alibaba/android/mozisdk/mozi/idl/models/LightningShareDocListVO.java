package com.alibaba.android.mozisdk.mozi.idl.models;

import java.io.Serializable;
import java.util.List;

/** The documents shared in a meeting. */
public class LightningShareDocListVO implements Serializable {
    public List<LightningShareDoc> docList;
}
