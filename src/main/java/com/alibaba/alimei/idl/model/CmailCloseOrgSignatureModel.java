package com.alibaba.alimei.idl.model;

import java.io.Serializable;

/**
 * Answer to turning an organization's signature off.
 */
public class CmailCloseOrgSignatureModel implements Serializable {

    public boolean success;
}
