package com.alibaba.android.teleconf.sdk.idl.model;

import java.io.Serializable;

/** The user an organisation's extension number reaches. */
public class ExtensionNumModel implements Serializable {
    public Long uid;
}
