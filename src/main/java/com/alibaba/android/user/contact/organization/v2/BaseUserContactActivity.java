package com.alibaba.android.user.contact.organization.v2;

import com.alibaba.android.user.contact.organization.base.BaseContactActivity;

/** The people picker page of the user's own contacts. */
public class BaseUserContactActivity extends BaseContactActivity {
}
