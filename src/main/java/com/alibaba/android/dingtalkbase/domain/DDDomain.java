package com.alibaba.android.dingtalkbase.domain;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.wukong.im.conversation.SubDomain;

/**
 * The business domain a screen was opened for: the intent extra "sub_domain" (as the chat page's
 * parameters write it); a screen opened without one belongs to the standard domain.
 */
public final class DDDomain {
    private DDDomain() {
    }

    public static SubDomain getSubDomain(Activity activity) {
        Intent intent = activity == null ? null : activity.getIntent();
        return SubDomain.fromName(intent == null ? null : intent.getStringExtra("sub_domain"));
    }

    public static SubDomain getDomain(Activity activity) {
        return getSubDomain(activity);
    }

    public static SubDomain getSubDomainFromActivity(Activity activity) {
        return getSubDomain(activity);
    }
}
