package com.alibaba.android.user.login.thirdpartyauth

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity

/**
 * Base of the screens that run one third-party sign-in and hand its result back to the caller.
 */
abstract class AbsAuthRequestActivity : DingtalkBaseActivity()
