package com.alibaba.alimei.idl.model;

import java.io.Serializable;

/**
 * Answer to unbinding a mail account from the user.
 */
public class DingMailUnbindResult implements Serializable {

    public Boolean isAlibabaUser;
}
