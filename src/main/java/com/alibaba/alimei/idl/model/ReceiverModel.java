package com.alibaba.alimei.idl.model;

import java.io.Serializable;

/**
 * A member of a conversation with the mail address mail to them goes to.
 */
public class ReceiverModel implements Serializable {

    public long uid;
    public String name;
    public String email;
}
