/*
 * Stand-in for the IM SDK's ConversationSafeService: the token that the security check leaves for
 * a join request. No security check runs here, so there is none.
 */
package com.alibaba.wukong.im;

public class ConversationSafeService {
    public String getSafeToken() {
        return null;
    }
}
