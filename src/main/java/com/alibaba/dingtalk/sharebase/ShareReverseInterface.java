package com.alibaba.dingtalk.sharebase;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.laiwang.tide.share.business.ShareInfo;

/**
 * Shares a link to a friend: to a friend in the app (the user picks the conversation to send it
 * to), or to a friend in another messenger, which is not installed on this device.
 */
public class ShareReverseInterface {

    /** A target of a share; it may not be available on this device. */
    public static class ShareUnit {
        private final boolean inApp;
        private final boolean supportShare;

        ShareUnit(boolean inApp, boolean supportShare) {
            this.inApp = inApp;
            this.supportShare = supportShare;
        }

        public boolean isSupportShare() {
            return supportShare;
        }
    }

    public ShareUnit newDingDingFriendShareUnit(Context context) {
        return new ShareUnit(true, true);
    }

    public ShareUnit newWeixinFriendShareUnit(Context context) {
        return new ShareUnit(false, false);
    }

    /** Shares the link through the target: in the app, the user picks the conversation to send it to. */
    public void doShare(Context context, ShareUnit unit, ShareInfo info) {
        if (unit == null || !unit.supportShare || !unit.inApp || info == null || !(context instanceof Activity)) {
            return;
        }
        Bundle extras = new Bundle();
        extras.putString("share_url", info.linkUrl);
        extras.putString("share_pic_url", info.pictureUrl);
        extras.putString("share_title", info.title);
        extras.putString("share_text", info.content);
        IMInterface.getInstance().pickConversation(context, null, extras, 0);
    }
}
