package com.alibaba.alimei.idl.model;

import java.io.Serializable;
import java.util.List;

/**
 * The push subscriptions of the user's third-party mail accounts.
 */
public class CmailThirdAccountsSubscribeInfo implements Serializable {

    public List<CmailSubscribeInfo> subscribeList;
}
