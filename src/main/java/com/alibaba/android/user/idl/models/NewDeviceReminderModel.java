package com.alibaba.android.user.idl.models;

import java.io.Serializable;

/** A pushed notice that the account signed in on a new device: that device's id. */
public class NewDeviceReminderModel implements Serializable {
    public String did;
}
