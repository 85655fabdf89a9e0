package com.alibaba.alimei.sdk.model;

import java.io.Serializable;

/**
 * The header facts of a mail that the detail page shows beyond its addresses.
 */
public class MailHeaderModel implements Serializable {

    public String confidentialityIdentity;

    public String getConfidentialityIdentity() {
        return confidentialityIdentity;
    }
}
