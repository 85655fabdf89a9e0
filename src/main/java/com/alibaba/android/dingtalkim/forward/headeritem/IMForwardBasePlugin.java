package com.alibaba.android.dingtalkim.forward.headeritem;

import com.alibaba.android.dingtalkim.base.view.MessageRecipientsView;
import com.alibaba.android.dingtalkim.forward.datacenter.FilterConversationParam;
import com.alibaba.android.dingtalkim.forward.header.ForwardPluginContext;
import com.alibaba.android.dingtalkim.views.AdaptiveGridLayout;
import com.alibaba.dingtalk.dingtalkframework.impl.config.RawConfigHolder;

import java.util.Set;

/**
 * A plugin of the forward picker's header: it makes one item of the header's grid, given the
 * header it sits in and the picker's context.
 */
public abstract class IMForwardBasePlugin {

    /** The header the plugins sit in: what may be forwarded where, and the chosen recipients. */
    public interface Host extends RawConfigHolder {
        Set<String> getDisableForwardDomains();

        FilterConversationParam getFilterConversationParam();

        MessageRecipientsView getMessageRecipientsView();

        /** Tells the header the seed of the conversation menu the picker opens next. */
        void refreshNavChooseConversationMenuSeed(long seed);
    }

    protected Host host;
    protected ForwardPluginContext pluginContext;

    public void setHost(Host host) {
        this.host = host;
    }

    public void setPluginContext(ForwardPluginContext pluginContext) {
        this.pluginContext = pluginContext;
    }

    /** The grid item this plugin adds to the header; null to add none. */
    public abstract AdaptiveGridLayout.GridLayoutObject createHeaderItem(boolean multiSelectBuildOnVisible);
}
