package com.alibaba.android.user;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;

/**
 * Base of the account, profile and settings screens.
 */
public class UserBaseActivity extends DingtalkBaseActivity {
}
