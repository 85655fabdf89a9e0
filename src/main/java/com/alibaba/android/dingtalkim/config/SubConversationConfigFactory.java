package com.alibaba.android.dingtalkim.config;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.doraemon.utils.CallbackUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.wukong.im.Conversation;

import unnamed.SubConversationConfig;

/**
 * The configurations of sub conversations. The server hands a sub conversation's configuration out
 * with the conversation, in its extension {@link #EXT_SUB_CONV_CONFIG} (JSON); a request reads it
 * from there and answers on the main thread.
 */
public final class SubConversationConfigFactory {
    public static final String EXT_SUB_CONV_CONFIG = "sub_conv_config";

    private static final SubConversationConfigFactory INSTANCE = new SubConversationConfigFactory();

    /** Told of the configuration of a conversation, or why there is none. */
    public interface SubConversationConfigCallback {
        void onConfigUpdate(String conversationId, SubConversationConfig subConversationConfig);

        void onException(String conversationId, String errCode, String errMsg);
    }

    private SubConversationConfigFactory() {
    }

    public static SubConversationConfigFactory getInstance() {
        return INSTANCE;
    }

    public void requestConfig(Activity activity, final Conversation conversation, final SubConversationConfigCallback callback) {
        if (conversation == null || callback == null) {
            return;
        }
        final String cid = conversation.conversationId();
        String json = conversation.extension(EXT_SUB_CONV_CONFIG);
        SubConversationConfig parsed = null;
        String error = null;
        if (TextUtils.isEmpty(json)) {
            error = "no config";
        } else {
            try {
                parsed = JSON.parseObject(json, SubConversationConfig.class);
            } catch (RuntimeException e) {
                error = "bad config: " + e.getMessage();
            }
            if (parsed == null && error == null) {
                error = "bad config";
            }
        }
        final SubConversationConfig config = parsed;
        final String errMsg = error;
        CallbackUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (config != null) {
                    callback.onConfigUpdate(cid, config);
                } else {
                    callback.onException(cid, "404", errMsg);
                }
            }
        });
    }
}
