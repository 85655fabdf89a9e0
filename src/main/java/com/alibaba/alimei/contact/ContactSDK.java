package com.alibaba.alimei.contact;

import com.alibaba.alimei.contact.api.ContactApi;

/**
 * The contact part of the mail SDK.
 */
public final class ContactSDK {

    private ContactSDK() {
    }

    public static ContactApi getContactApi(String accountName) {
        return new ContactApi(accountName);
    }
}
