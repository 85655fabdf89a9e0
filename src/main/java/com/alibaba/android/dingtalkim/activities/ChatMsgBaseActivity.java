package com.alibaba.android.dingtalkim.activities;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;

/**
 * The base of the screens that host a chat page; the rows show its loading dialog while they
 * fetch what a tap opens.
 */
public abstract class ChatMsgBaseActivity extends DingtalkBaseActivity {

    /**
     * Brings the message with the id into the list of the conversation (loading the messages up to
     * it); jumpToIfExist scrolls to it at once when it is already loaded. The chat page does this.
     */
    public void checkLoadToAnchor(String cid, long msgId, boolean jumpToIfExist) {
    }

    private com.alibaba.android.dingtalkim.models.VoiceTranslateManager voiceTranslateManager;

    /** The text of this screen's voice messages (the older voice rows read it). */
    public com.alibaba.android.dingtalkim.models.VoiceTranslateManager getVoiceTranslateManager() {
        if (voiceTranslateManager == null) {
            voiceTranslateManager = new com.alibaba.android.dingtalkim.models.VoiceTranslateManager(this);
        }
        return voiceTranslateManager;
    }

    /** The adapter of the message list this screen shows. */
    public abstract androidx.recyclerview.widget.RecyclerView.Adapter<?> getChatItemAdapter();

    /** The menu seed the opener handed this screen (0 for none). */
    public long getMenuSeed() {
        return getIntent() == null ? 0L : getIntent().getLongExtra("intent_key_menu_seed", 0L);
    }
}
