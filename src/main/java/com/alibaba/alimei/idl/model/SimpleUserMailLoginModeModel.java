package com.alibaba.alimei.idl.model;

import java.io.Serializable;

/**
 * How the user signs in to mail.
 */
public class SimpleUserMailLoginModeModel implements Serializable {

    public Integer loginMode;
}
