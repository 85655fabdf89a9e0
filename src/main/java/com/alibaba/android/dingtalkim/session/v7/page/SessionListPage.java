/*
 * Shows one category's conversations in a RecyclerView that attach builds for each new activity
 * and hooks to the page manager's shared view pool. Each onShow, and each onUserVisible while
 * shown, calls load, which asks the IM SDK for the subdomain's conversations. onLoaded then
 * filters them by this page's category, sorts and wraps them as rows, and swaps them into the list
 * the adapter reads. After that it informs the host's session listeners and the onRowsLoaded hook.
 * load does nothing while the page has no pageManager.
 */
package com.alibaba.android.dingtalkim.session.v7.page;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.android.dingtalkim.base.fragments.SessionFragment;
import com.alibaba.android.dingtalkim.base.model.DingtalkConversation;
import com.alibaba.android.dingtalkim.base.session.SessionListener;
import com.alibaba.android.dingtalkim.session.v7.IContentScrollingListener;
import com.alibaba.android.dingtalkim.session.v7.PageManager;
import com.alibaba.android.dingtalkim.session.v7.holder.SessionTextItemHolder;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.ListConvParams;
import com.alibaba.wukong.im.category.CategoryObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.CategoryPage;
import unnamed.ConversationComparator;
import unnamed.ConversationCategoryFilter;

/**
 * A page of the conversation list: the signed-in user's conversations of the IM SDK that its
 * category's filter takes, pinned first, then by latest change. It loads them each time it is
 * shown; a tap on a row opens the conversation (or goes to the screen's own click listener).
 */
public class SessionListPage extends CategoryPage {
    /**
     * Static, so one filter instance serves every page; each call is matched against the calling
     * page's category id.
     */
    private static final ConversationCategoryFilter CATEGORY_FILTER = new ConversationCategoryFilter();

    protected final SessionFragment host;
    /**
     * The adapter's backing list: only onLoaded changes it, clearing and refilling it in place so
     * the adapter keeps the same list object.
     */
    private final List<DingtalkConversation> conversations = new ArrayList<>();
    private RecyclerView listView;
    private IMInterface.ConversationFilter conversationFilter;
    /**
     * Set by onShow and cleared by onHide; onUserVisible reloads only while it is true.
     */
    private boolean shown;

    public SessionListPage(CategoryObject category, SessionFragment host) {
        super(category);
        this.host = host;
    }

    @Override
    public void attach(Activity activity, PageManager pageManager) {
        // Compared before super.attach runs, against the activity the page held until now.
        boolean newActivity = this.activity != activity;
        super.attach(activity, pageManager);
        // The RecyclerView is built with the activity as its context, so a new activity gets a new
        // list; the same activity keeps the old one with its adapter.
        if (listView == null || newActivity) {
            listView = new RecyclerView(activity);
            listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            listView.setLayoutManager(new LinearLayoutManager(activity));
            listView.setAdapter(new RowAdapter());
            listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    // Reports true while the list is dragged or settling and false once it is
                    // idle; with no manager or callback the state is not reported.
                    IContentScrollingListener listener = pageManagerCallback() == null ? null
                            : pageManagerCallback().getContentScrollingListener();
                    if (listener != null) {
                        listener.onContentScrolling(newState != RecyclerView.SCROLL_STATE_IDLE);
                    }
                }
            });
        }
        // Reapplied on every attach, because each attach may bring a different manager with its
        // own pool and bottom inset; with clipToPadding off, rows scroll under the bottom padding
        // yet the last row can still rise above it.
        listView.setRecycledViewPool(pageManager.getRecycledViewPool());
        listView.setClipToPadding(false);
        listView.setPadding(0, 0, 0, pageManager.getBottomSafeAreaHeight());
    }

    private PageManager.IPageContextCallback pageManagerCallback() {
        return pageManager == null ? null : pageManager.getContextCallback();
    }

    @Override
    public View getContentView() {
        return listView;
    }

    @Override
    public void onShow(int reason) {
        shown = true;
        load();
    }

    @Override
    public void onHide(int reason) {
        shown = false;
    }

    public void setConversationFilter(IMInterface.ConversationFilter filter) {
        conversationFilter = filter;
    }

    public void onUserVisible() {
        if (shown) {
            load();
        }
    }

    public void onUserInvisible() {
    }

    /**
     * Scrolls to the next conversation with unread messages below the first row shown, from the
     * top again once past the last. False when no conversation has unread messages.
     */
    public boolean handleDoubleClick() {
        if (listView == null || conversations.isEmpty()) {
            return false;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) listView.getLayoutManager();
        // findFirstVisibleItemPosition gives -1 when no row is laid out, and a missing layout
        // manager is treated the same way.
        int first = layoutManager == null ? -1 : layoutManager.findFirstVisibleItemPosition();
        int size = conversations.size();
        for (int step = 1; step <= size; step++) {
            // The search wraps around and checks the first visible row last. Example: size 5 and
            // first 3 try indices 4, 0, 1, 2, 3, while first -1 tries 0 through 4.
            int index = (Math.max(first, -1) + step) % size;
            Conversation conversation = conversations.get(index).mConversation;
            if (conversation != null && conversation.unreadMessageCount() > 0) {
                listView.scrollToPosition(index);
                return true;
            }
        }
        return false;
    }

    public List<DingtalkConversation> getConversationList() {
        // Returns a copy, so callers cannot change the list the adapter reads.
        return new ArrayList<>(conversations);
    }

    /** Lists the conversations again from the IM SDK. */
    protected void load() {
        // Without a page manager there is no subdomain to query, so the current rows stay as they
        // are.
        if (isDestroyed() || pageManager == null) {
            return;
        }
        // Only single and group conversations of the manager's subdomain are requested; category
        // filtering happens afterwards in onLoaded.
        ListConvParams params = new ListConvParams.Builder()
                .setSubDomain(pageManager.getSubDomain())
                .setTypeMask(Conversation.TYPE_SINGLE | Conversation.TYPE_GROUP)
                .build();
        IMEngine.getIMService(ConversationService.class).listConversations(params, new Callback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> result) {
                onLoaded(result);
            }

            @Override
            public void onException(String code, String reason) {
                // On failure the current rows stay shown, and each host listener is told of the
                // error.
                for (SessionListener listener : host.sessionListeners) {
                    listener.onLoadError();
                }
            }
        });
    }

    private void onLoaded(List<Conversation> result) {
        // The reply can arrive after the page is destroyed or its manager released, and it is then
        // dropped without touching the list.
        if (isDestroyed() || pageManager.isReleased()) {
            return;
        }
        List<Conversation> taken = new ArrayList<>();
        for (Conversation conversation : result) {
            if (CATEGORY_FILTER.matchesFilter(category.id, conversation)) {
                taken.add(conversation);
            }
        }
        // Sorting happens before wrapping, so taken and rows share the same order.
        Collections.sort(taken, new ConversationComparator());
        ArrayList<DingtalkConversation> rows = new ArrayList<>();
        for (Conversation conversation : taken) {
            DingtalkConversation row = DingtalkConversation.castToDisplay(conversation);
            // Conversations that castToDisplay turns into null are left out, so rows may be
            // shorter than taken, which listeners still receive whole.
            if (row != null) {
                rows.add(row);
            }
        }
        conversations.clear();
        conversations.addAll(rows);
        if (listView != null && listView.getAdapter() != null) {
            // notifyDataSetChanged is used because the whole list may have changed.
            listView.getAdapter().notifyDataSetChanged();
        }
        for (SessionListener listener : host.sessionListeners) {
            listener.onLoadSuccess(taken, false);
            listener.onSessionDataChange(rows);
        }
        // The subclass hook runs last, after every host listener has seen the new rows.
        onRowsLoaded(rows);
    }

    /** Called once the rows are listed. */
    protected void onRowsLoaded(List<DingtalkConversation> rows) {
    }

    /** Opens the tapped conversation, unless the screen handles the tap itself. */
    private void onRowClick(DingtalkConversation row) {
        // A screen-level click listener takes precedence; without one, a row whose conversation is
        // null does nothing on tap.
        SessionFragment.CustomConversationClickListener custom = pageManager.getCustomConversationClickListener();
        if (custom != null) {
            custom.onConversationClick(row);
        } else if (row.mConversation != null) {
            IMInterface.getInstance().openConversation(activity, row.mConversation.conversationId(), false);
        }
    }

    private class RowAdapter extends RecyclerView.Adapter<SessionTextItemHolder> {
        @NonNull
        @Override
        public SessionTextItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return SessionTextItemHolder.create(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull SessionTextItemHolder holder, int position) {
            // The row is captured at bind time, so a tap opens the conversation this holder shows
            // even if the list is reloaded before the tap.
            final DingtalkConversation row = conversations.get(position);
            holder.bind(row);
            holder.itemView.setOnClickListener(v -> onRowClick(row));
        }

        @Override
        public int getItemViewType(int position) {
            // Every row uses one view type, which lets holders move between pages through the
            // shared pool set in attach.
            return SessionTextItemHolder.VIEW_TYPE;
        }

        @Override
        public int getItemCount() {
            return conversations.size();
        }
    }
}
