package com.alibaba.dingtalk.cmailbase.mail.model;

import java.io.Serializable;

/**
 * A mail address with its name, as the compose page takes it.
 */
public class DingMailAddrModel implements Serializable {

    public final String address;
    public final String name;

    public DingMailAddrModel(String address, String name) {
        this.address = address;
        this.name = name;
    }
}
