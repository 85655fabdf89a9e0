package com.alibaba.android.dingtalk.userbase.model;

import java.io.Serializable;

/**
 * A token for proving a mobile number by an SMS the user sends: the text to send, the server's
 * number to send it to, and the user's own number it must come from.
 */
public class UpstreamTokenObject implements Serializable {
    public String code;
    public String upstreamPhoneNumber;
    public String yourPhoneNumber;
}
