package com.alibaba.android.mozisdk.conf.control;

/**
 * State of one host control: its status for the whole conference and for the current user.
 */
public class ControlSetting {

    public enum Status {
        Unlocked,
        Locked,
        ForceLocked
    }

    protected final Status confStatus;
    protected final Status userStatus;

    public ControlSetting(Status confStatus, Status userStatus) {
        this.confStatus = confStatus == null ? Status.Unlocked : confStatus;
        this.userStatus = userStatus == null ? Status.Unlocked : userStatus;
    }

    public boolean isLocked() {
        return confStatus != Status.Unlocked;
    }

    public boolean isForceLocked() {
        return confStatus == Status.ForceLocked;
    }

    public boolean isUnlocked() {
        return confStatus == Status.Unlocked;
    }

    /**
     * The conference is locked and the user is not exempt from it.
     */
    public boolean isRestricted() {
        return isLocked() && userStatus != Status.Unlocked;
    }
}
