package com.alibaba.alimei.restfulapi.data.contact;

import java.io.Serializable;

/**
 * A POP account whose mail the mail account collects.
 */
public class PopAccounts implements Serializable {

    private final String popAccount;

    public PopAccounts(String popAccount) {
        this.popAccount = popAccount;
    }

    public String getPopAccount() {
        return popAccount;
    }
}
