package com.alibaba.android.mozisdk.mozi.idl.models.extension;

import java.io.Serializable;

/** A third-party app attached to a meeting: its name and the page it opens. */
public class MoziConfExtensionAppInfo implements Serializable {
    public String name;
    public String actionUrl;
}
