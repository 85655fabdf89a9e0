package com.alibaba.android.user.idl.models;

import java.io.Serializable;

/** A notice that the user's account signed in on a device: the device's id. */
public class NewDeviceReminderModel implements Serializable {
    public String did;
}
