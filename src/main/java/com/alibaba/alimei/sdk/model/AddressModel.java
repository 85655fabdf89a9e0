package com.alibaba.alimei.sdk.model;

import java.io.Serializable;

/**
 * A mail address with the name shown for it.
 */
public class AddressModel implements Serializable {

    public String address;
    public String alias;

    public AddressModel() {
    }

    public AddressModel(String alias, String address) {
        this.alias = alias;
        this.address = address;
    }

    /** The name shown for the address: its alias, or the address where it has none. */
    public String getName() {
        return alias == null || alias.isEmpty() ? address : alias;
    }
}
