/*
 * Keeps the header views of the conversation list. init records the activity, the panels and the
 * plugins. addHeaderView asks the plugin of a header kind for a holder, creates its view once in
 * the last non-null panel and keeps the holder by kind; removeHeaderView detaches that view again.
 * refreshHeaders hides each panel without children and, only while started and visible to the
 * user, refreshes every kept holder. The lifecycle calls switch that gate on and off, and load
 * results reach each plugin before a refresh.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.android.dingtalkim.session.header.ISessionHeaderManager;
import com.alibaba.android.dingtalkim.session.header.SessionHeaderHost;
import com.alibaba.android.dingtalkim.session.v7.view.SLinearLayout;
import com.alibaba.wukong.im.Conversation;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * The header panels above the conversation list: the plugins joined to the list's screen, the
 * header shown for each kind, and the panels, each shown only while it holds a header.
 */
public class HeaderLayoutController implements ISessionHeaderManager {
    private final SessionHeaderHost host;
    /**
     * At most one holder per kind. EnumMap iterates in the enum's declaration order, so
     * refreshHeaders visits holders in that order, not in the order they were added.
     */
    private final Map<NotificationHeaderView, SessionHeaderManager> holders = new EnumMap<>(NotificationHeaderView.class);
    private final List<HeaderPlugin> plugins = new ArrayList<>();
    private final List<LinearLayout> panels = new ArrayList<>();
    private boolean started;
    /**
     * Starts true, so a list that never receives a visibility hint still refreshes its holders
     * once onStart has run.
     */
    private boolean visibleToUser = true;
    private Activity activity;
    /** Where the headers go: the list's header panel. */
    private LinearLayout headerPanel;

    public HeaderLayoutController(SessionHeaderHost host) {
        this.host = host;
    }

    /**
     * Can be called again, because panels and plugins are cleared first. Null panels are skipped,
     * and headerPanel ends as the last non-null one; with panel null, for example, it is
     * secondPanel. Only plugins that are ChatPluginBase get init2 with the host.
     */
    public void init(Activity activity, SLinearLayout firstPanel, SLinearLayout secondPanel, LinearLayout panel, List<HeaderPlugin> headerPlugins) {
        this.activity = activity;
        panels.clear();
        for (LinearLayout layout : new LinearLayout[]{firstPanel, secondPanel, panel}) {
            if (layout != null) {
                panels.add(layout);
                headerPanel = layout;
            }
        }
        plugins.clear();
        if (headerPlugins != null) {
            plugins.addAll(headerPlugins);
        }
        for (HeaderPlugin plugin : plugins) {
            if (plugin instanceof ChatPluginBase) {
                ((ChatPluginBase) plugin).init2(host);
            }
        }
    }

    @Override
    public void addHeaderView(NotificationHeaderView type) {
        addHeaderView(type, null);
    }

    /**
     * Shows the header of the kind with the data: the plugin of that kind makes it on first use and
     * it goes to the end of the header panel; a header already shown takes the new data.
     */
    @Override
    public void addHeaderView(NotificationHeaderView type, Object data) {
        SessionHeaderManager holder = holders.get(type);
        if (holder == null) {
            // Before init there is nowhere to put a view, so the call returns and nothing is kept
            // for the kind.
            if (activity == null || headerPanel == null) {
                return;
            }
            holder = createHolder(type);
            // No plugin of this kind, or its holder is not a SessionHeaderManager: nothing is
            // shown or kept.
            if (holder == null) {
                return;
            }
            headerPanel.addView(holder.create(activity, headerPanel, this));
            // The holder is stored only after its view is in the panel, so a later call for the
            // same kind reuses it and only passes new data.
            holders.put(type, holder);
        }
        // New data is refreshed here whatever the lifecycle state. refreshHeaders below may then
        // refresh the same holder a second time when started and visible.
        holder.setData(data);
        holder.refresh();
        refreshHeaders();
    }

    private SessionHeaderManager createHolder(NotificationHeaderView type) {
        for (HeaderPlugin plugin : plugins) {
            // The first plugin whose header type matches wins; later plugins of the same kind are
            // never asked.
            if (plugin instanceof ChatPluginBase && ((ChatPluginBase) plugin).getHeaderType() == type) {
                SessionHeaderHolder holder = ((ChatPluginBase) plugin).createHeaderHolder();
                return holder instanceof SessionHeaderManager ? (SessionHeaderManager) holder : null;
            }
        }
        return null;
    }

    @Override
    public void removeHeaderView(NotificationHeaderView type) {
        SessionHeaderManager holder = holders.remove(type);
        // The view is removed from whatever parent it has at that moment.
        if (holder != null && holder.getRootView() != null && holder.getRootView().getParent() instanceof ViewGroup) {
            ((ViewGroup) holder.getRootView().getParent()).removeView(holder.getRootView());
        }
        // Runs even when no holder was kept for the kind, so panel visibility is always
        // recomputed.
        refreshHeaders();
    }

    /** Shows each panel only while it holds a header, and shows each header's data again. */
    public void refreshHeaders() {
        for (LinearLayout panel : panels) {
            // Visibility follows the child count, which covers any view in the panel, not only
            // headers added here.
            panel.setVisibility(panel.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        }
        if (started && visibleToUser) {
            for (SessionHeaderManager holder : holders.values()) {
                holder.refresh();
            }
        }
    }

    /** The header shown for the kind, or null. */
    @Override
    public SessionHeaderManager getHeaderHolder(NotificationHeaderView type) {
        return holders.get(type);
    }

    public void onStart() {
        started = true;
        refreshHeaders();
    }

    public void onStop() {
        started = false;
    }

    public void onDestroy() {
        started = false;
        // After this the plugin list is empty, so addHeaderView finds no plugin for any kind until
        // init runs again.
        for (HeaderPlugin plugin : plugins) {
            if (plugin instanceof ChatPluginBase) {
                ((ChatPluginBase) plugin).onDestroy();
            }
        }
        holders.clear();
        plugins.clear();
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        visibleToUser = isVisibleToUser;
        // Hiding only records the flag; showing also refreshes at once.
        if (isVisibleToUser) {
            refreshHeaders();
        }
    }

    public void onLoadSuccess(List<Conversation> conversations, boolean hasMore) {
        // Plugins hear the loaded conversations and the hasMore flag before the refresh runs.
        for (HeaderPlugin plugin : plugins) {
            if (plugin instanceof ChatPluginBase) {
                ((ChatPluginBase) plugin).onConversationsLoaded(conversations, hasMore);
            }
        }
        refreshHeaders();
    }

    public void onLoadError() {
        refreshHeaders();
    }

    public void onContentScrolling(boolean isScrolling) {
    }

    public void onConfigurationChanged(Configuration configuration) {
        refreshHeaders();
    }
}
