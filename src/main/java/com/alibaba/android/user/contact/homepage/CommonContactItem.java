/*
 * Wraps one frequent contact object as a leaf component, so it can sit among a Composite's
 * children.
 */
package com.alibaba.android.user.contact.homepage;

import com.alibaba.android.dingtalk.userbase.model.CommonContactObject;

/** The row of one frequent contact. */
public class CommonContactItem extends Component {
    public CommonContactObject mContact;

    public CommonContactItem(CommonContactObject contact) {
        this.mContact = contact;
    }
}
