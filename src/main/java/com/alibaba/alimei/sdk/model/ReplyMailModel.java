package com.alibaba.alimei.sdk.model;

import java.io.Serializable;
import java.util.List;

/**
 * The recipients of a reply, as the server works them out.
 */
public class ReplyMailModel implements Serializable {

    public List<AddressModel> to;
    public List<AddressModel> cc;
    public List<AddressModel> bcc;
}
