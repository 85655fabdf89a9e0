package com.alibaba.android.mozisdk.conf;

/**
 * Who a conference member is: the user's nick and the kind of client.
 */
public class UserAgent {
    public String userNick;
    public String clientType;

    public boolean isConfMcuUser() {
        return "mcu".equals(clientType);
    }
}
