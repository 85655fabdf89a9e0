package com.alibaba.android.user.model;

import java.io.Serializable;

/** A person's work record (the archive an organisation keeps of a member). */
public class SWPersonObject implements Serializable {
    public long uid;
}
