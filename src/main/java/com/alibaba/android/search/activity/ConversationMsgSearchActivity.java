package com.alibaba.android.search.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.search.widget.filterviewholder.SearchFilterArgs;

/**
 * The search of one conversation's messages: the message tab (203), with the filters of {@link
 * com.alibaba.android.search.utils.SearchConversationMsgEntryUtil}, limited to the messages
 * whose "cid" is the "conversation_id" extra.
 */
public class ConversationMsgSearchActivity extends GlobalSearchActivity {

    @Override
    protected int getDefaultTabId() {
        return 203;
    }

    @Override
    protected void fillArguments(Bundle args) {
        String cid = getIntent().getStringExtra("conversation_id");
        if (!TextUtils.isEmpty(cid)) {
            SearchFilterArgs.put(args, "cid", cid);
        }
        args.putBoolean("intent_key_search_show_global_homepage", false);
    }
}
