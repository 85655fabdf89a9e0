package com.alibaba.alimei.idl.model;

import java.io.Serializable;

/**
 * Whether new mail of an account is pushed.
 */
public class CmailSubscribeInfo implements Serializable {

    public String email;
    public boolean isOpen;
}
