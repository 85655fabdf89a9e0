package com.alibaba.android.user.idl.models;

import java.io.Serializable;

/**
 * The device that asks to sign in by a scanned code: its model, system and address, whether the
 * address is unusual, and the server's security warning (empty when there is none).
 */
public class QrCodeLoginInfoModel implements Serializable {
    public String deviceModel;
    public String systemVersion;
    public String ip;
    /** "true" when the address is not where the user usually signs in. */
    public String locationAbnormal;
    public String secureMcmsMsg;
}
