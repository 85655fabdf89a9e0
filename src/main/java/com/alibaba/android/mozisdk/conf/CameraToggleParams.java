package com.alibaba.android.mozisdk.conf;

/**
 * A request to open or close the camera: whether to open it, whether the change is forced, and
 * its cause.
 */
public class CameraToggleParams {
    public final boolean open;
    public final boolean force;
    public final ConfMember.StateCause cause;

    public CameraToggleParams(boolean open, boolean force, ConfMember.StateCause cause) {
        this.open = open;
        this.force = force;
        this.cause = cause;
    }
}
