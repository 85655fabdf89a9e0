package com.alibaba.android.search.widget.filterviewholder.template;

import com.alibaba.android.search.widget.MsgSearchFilterView;

import java.util.Collections;
import java.util.Map;

/**
 * The message tab's filters: "msg_unread" keeps the unread messages.
 */
public class MsgTabFilterLocalPlugin extends TemplateFilterLocalPlugin {

    @Override
    protected Map<String, String> getLocalKeys() {
        return Collections.singletonMap("msg_unread", MsgSearchFilterView.KEY_UNREAD);
    }
}
