package com.alibaba.alimei.idl.model;

import java.io.Serializable;

/**
 * Answer to a forward of a mail into conversations: a risk message to confirm first, with the sign
 * that lets the forward go through when sent again.
 */
public class ForwardMailToImConvRespModel implements Serializable {

    public String riskMsg;
    public String sign;
}
