package com.alibaba.android.mozisdk.mozi.idl.models;

import java.io.Serializable;

/** Asks for an organisation's default of one setting (its scene) for its members. */
public class MoziUserDefaultOrgSettingsQuery implements Serializable {
    public String scene;
    public Long orgId;
}
