package com.alibaba.android.dingtalkim.activities;

import com.alibaba.android.dingtalkim.IMBaseActivity;

/**
 * The chat page of the first chat screen; the chat page's send and media work runs on threads named
 * after it.
 */
public class ChatMsgActivity extends IMBaseActivity {
}
