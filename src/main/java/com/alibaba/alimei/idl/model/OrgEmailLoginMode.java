package com.alibaba.alimei.idl.model;

import java.io.Serializable;

/**
 * How the user's organization lets its members sign in to their mail.
 */
public class OrgEmailLoginMode implements Serializable {

    public boolean isForce;
}
