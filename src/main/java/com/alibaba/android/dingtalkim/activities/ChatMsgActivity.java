/*
 * Runs the older chat page. onCreate looks up the conversation by its id and stops the page if it
 * is not in memory; it then builds the list, the one-box bar and the footer, registers the IM
 * message listener and loads the latest page of messages. New messages from the SDK are posted to
 * the main thread and filtered in handleMessages before they are appended. A window-insets
 * callback feeds KeyboardAnimListener, which moves the list and footer with the keyboard. The
 * nested callbacks handle the screenshot output and the jumps to an anchor message; they reach
 * back into the activity through its public fields and static setters, and clear the anchorLoading
 * and sending flags when they end.
 */
package com.alibaba.android.dingtalkim.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkim.IMBaseActivity;
import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder;
import com.alibaba.android.dingtalkim.chat.screenshot.MultiInputProcessQueue;
import com.alibaba.android.dingtalkim.chatlist.ChatListAdapter;
import com.alibaba.android.dingtalkim.chatlist.ChatListView;
import com.alibaba.android.dingtalkim.chatlist.ChatMessageList;
import com.alibaba.android.dingtalkim.chatlist.OnDataChangeListener;
import com.alibaba.android.dingtalkim.onebox.LoadMoreDataType;
import com.alibaba.android.dingtalkim.onebox.OneBoxCenter;
import com.alibaba.android.dingtalkui.insets.KeyBoardListener;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageListener;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ConversationUtils;
import unnamed.IconDrawableUtils;
import unnamed.IntentExtras;
import unnamed.Logger;
import unnamed.MainHandler4;
import unnamed.MessageInterceptor;
import unnamed.MessageUtils;
import unnamed.NumberUtils2;
import unnamed.ReplyBuilder;
import unnamed.ResourceUtils;
import unnamed.ScreenshotFiles;
import unnamed.ScreenshotItem;
import unnamed.ServiceRegistry;
import unnamed.StringRes6;
import unnamed.ToastUtils;

/**
 * The older chat page: one conversation's messages in a list (newest at the bottom), a one-box bar
 * above it that holds the page's actions, and the input footer below. The page reads the
 * conversation named by the intent's {@code conversation_id} from the IM SDK, lists its messages
 * (of one sender when a sender filter is set) and adds those that come in while it is open. Pages
 * built on it (the work-notification list) change its one-box, its footer and its first load.
 * The chat page's send and media work also runs on threads named after it.
 */
public class ChatMsgActivity extends IMBaseActivity {

    /**
     * Log tag for this page; the nested callbacks reach it through logTag().
     */
    private static final String TAG = "ChatMsgActivity";

    /** How many messages one load of the list reads. */
    private static final int PAGE_SIZE = 20;

    /** Keyboard states: hidden, shown (1, the input expanded over the list, and 3 are not set here). */
    private static final int KEYBOARD_HIDDEN = 0;
    private static final int KEYBOARD_SHOWN = 2;

    /**
     * Set once in onCreate through applyConversation, before initView, which needs it for the
     * message list and the title; null only if onCreate stopped early.
     */
    public Conversation conversation;
    /**
     * The list view; the jump callbacks also turn its preloading back on when they end.
     */
    public ChatListView listView;
    /**
     * Holds the listed messages and feeds the adapter; null until initView, and
     * loadInitialMessages and the callbacks return early while it is null.
     */
    public ChatMessageList messageList;
    /**
     * The adapter shared with messageList; OffsetMessageCallback marks anchor messages on it.
     */
    public ChatListAdapter adapter;
    /** The input footer under the list. */
    public View inputView;
    /**
     * Created in initOneBox and released and destroyed in onDestroy; hideOneBox is false while it
     * is null.
     */
    public OneBoxCenter oneBoxCenter;

    /**
     * Tip with the number of messages that came in; showFloatingTip returns at once if the layout
     * has no such view.
     */
    private TextView floatingTip;
    /**
     * Only ever 0 or 2 in this class: the insets callback's onEnd writes it, and
     * KeyboardAnimListener reads it when the next animation starts.
     */
    private int keyboardStatus = KEYBOARD_HIDDEN;
    /**
     * Raised by handleMessages for each matching message, and replaced with the conversation's own
     * unread count when a jump starts loading.
     */
    private int unreadCount;
    /**
     * The anchor type, message id and role tips are copied from the conversation's local extras
     * when a jump starts loading.
     */
    private String anchorType;
    private String anchorMessageId;
    private String customAnchorRoleTips;
    private String anchorKeyword;
    /**
     * True while a jump to an anchor message is running; each end path of LoadToAnchorCallback and
     * its listeners sets it back to false.
     */
    private boolean anchorLoading;
    /**
     * Cleared by every end path of OffsetMessageCallback and its JumpLoadListener: exception,
     * cancel, data change, load error, or a missing message.
     */
    private boolean sending;
    /** The sender whose messages the list shows; 0 for every sender. */
    private long senderFilter;

    /**
     * Registered in onCreate and removed in onDestroy. Only additions change the list; changes and
     * removals of messages are ignored.
     */
    private final MessageListener messageListener = new MessageListener() {
        @Override
        public void onAdded(final List<Message> list, final DataType dataType) {
            // The IM SDK tells on the thread that added the messages; the list changes on the main thread.
            MainHandler4.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    // The post can run after the page is gone, so a destroyed page ignores the
                    // messages.
                    if (!isDestroyed()) {
                        handleMessages(list, dataType);
                    }
                }
            });
        }

        @Override
        public void onChanged(List<Message> list) {
        }

        @Override
        public void onRemoved(List<Message> list) {
        }
    };

    /**
     * The steps must run in this order: the conversation must be set before initView, and the list
     * must exist before the listener is registered and the first load runs, or handleMessages and
     * loadInitialMessages would return early.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.alibaba.android.rimet.R.layout.chat_msg_list_activity);
        // An empty id skips the lookup, so found stays null and the page finishes. The
        // conversation is read only from the SDK's memory, with no fetch.
        String cid = IntentExtras.getString(getIntent(), "conversation_id");
        Conversation found = TextUtils.isEmpty(cid) ? null
                : IMEngine.getIMService(ConversationService.class).getConversationFromMemory(cid);
        if (found == null) {
            Logger.error(TAG, "no conversation ", cid);
            finish();
            return;
        }
        // The conversation is stored before any view is built, because initView passes it to
        // ChatMessageList and reads its title.
        applyConversation(this, found);
        initView();
        initOneBox(true);
        onViewReady();
        clearDraftState();
        // Registered only after initView, so handleMessages always finds messageList set.
        IMEngine.addMessageListener(messageListener);
        // The subclass hook's value goes in as the sender filter; the default is 0, so the first
        // page lists every sender.
        loadInitialMessages(0L, getInitialTimestamp(), false, 0L);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent calls, such as the show_msg_recall check in LoadToAnchorCallback, then
        // see the new extras. The conversation is not looked up again.
        setIntent(intent);
    }

    @Override
    protected void onDestroy() {
        // Removed first, so a message posted after this point finds the page destroyed and is
        // dropped by the isDestroyed check.
        IMEngine.removeMessageListener(messageListener);
        if (oneBoxCenter != null) {
            oneBoxCenter.release();
            oneBoxCenter.destroy();
        }
        super.onDestroy();
    }

    /** Finds the page's views and sets up the list and the input footer. */
    public void initView() {
        listView = (ChatListView) findViewById(com.alibaba.android.rimet.R.id.chat_msg_list);
        inputView = findViewById(com.alibaba.android.rimet.R.id.chat_input_footer);
        floatingTip = (TextView) findViewById(com.alibaba.android.rimet.R.id.chat_floating_tip);
        // Subclasses can hide the footer by overriding getChatInputFooterVisibility.
        inputView.setVisibility(getChatInputFooterVisibility());
        adapter = new ChatListAdapter(this);
        listView.setAdapter(adapter);
        // The message list gets the same adapter the list view shows, so its loads and appends
        // appear in the list.
        messageList = new ChatMessageList(conversation, adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // At the top of the list, earlier messages are read in (not while a jump loads).
                if (firstVisibleItem == 0 && totalItemCount > 0 && listView.isPreLoadEnabled()) {
                    messageList.loadPrevious(senderFilter, PAGE_SIZE);
                }
            }
        });
        // One listener object serves every keyboard animation, so its minAnimOffset carries over
        // from one animation to the next.
        final KeyboardAnimListener keyboardListener = new KeyboardAnimListener(this);
        // DISPATCH_MODE_STOP keeps the animation from being sent to the decor view's children;
        // this callback alone moves the list and the footer.
        ViewCompat.setWindowInsetsAnimationCallback(getWindow().getDecorView(),
                new WindowInsetsAnimationCompat.Callback(WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_STOP) {
                    @NonNull
                    @Override
                    public WindowInsetsAnimationCompat.BoundsCompat onStart(@NonNull WindowInsetsAnimationCompat animation,
                            @NonNull WindowInsetsAnimationCompat.BoundsCompat bounds) {
                        // How far the bottom edge moves between the lower and upper bounds.
                        // onAnimStart takes it only for logging.
                        int distance = bounds.getUpperBound().bottom - bounds.getLowerBound().bottom;
                        keyboardListener.onAnimStart(distance);
                        return bounds;
                    }

                    @NonNull
                    @Override
                    public WindowInsetsCompat onProgress(@NonNull WindowInsetsCompat insets,
                            @NonNull List<WindowInsetsAnimationCompat> running) {
                        // The keyboard's current bottom inset, negated, becomes the shift: at an
                        // inset of 600 px the list and footer move up by 600 px.
                        int ime = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom;
                        keyboardListener.onAnimDoing(ime, -ime);
                        return insets;
                    }

                    @Override
                    public void onEnd(@NonNull WindowInsetsAnimationCompat animation) {
                        // The animation's end state is read from the root insets, not from the
                        // last progress value.
                        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(getWindow().getDecorView());
                        boolean shown = insets != null && insets.isVisible(WindowInsetsCompat.Type.ime());
                        // This is the only place the status is written, so the next onAnimStart
                        // sees 2 after a show and 0 after a hide.
                        keyboardStatus = shown ? KEYBOARD_SHOWN : KEYBOARD_HIDDEN;
                        if (!shown) {
                            // After a hide the shift goes back to 0 even when onAnimDoing was
                            // suppressed for the whole animation.
                            setKeyboardOffset(ChatMsgActivity.this, 0);
                        }
                        keyboardListener.onAnimEnd();
                    }
                });
        // Relies on conversation being set, which onCreate ensures before it calls initView.
        setTitle(conversation.title());
    }

    /** Makes the one-box bar above the list; enabled, it shows and takes the page's actions. */
    public void initOneBox(boolean enable) {
        ViewGroup bar = (ViewGroup) findViewById(unnamed.IdResources.stub_onebox_container);
        // The bar is built whether or not it is enabled, so onDestroy always has an object to
        // release once this has run.
        oneBoxCenter = new OneBoxCenter(this, bar, LoadMoreDataType.PULL_FROM_UP);
        if (enable) {
            enableOneBoxBar();
        }
    }

    public void enableOneBoxBar() {
        if (oneBoxCenter != null) {
            oneBoxCenter.enable();
        }
    }

    /** Whether the one-box bar shows, holding the page's actions in place of the title bar's. */
    public boolean hideOneBox() {
        // Despite the name, this is true when the bar is present and enabled.
        return oneBoxCenter != null && oneBoxCenter.isEnabled();
    }

    /** The page's views are set up and its conversation read. */
    public void onViewReady() {
    }

    /** The conversation is read: the page keeps no unsent text of it, so there is nothing to clear. */
    public void clearDraftState() {
    }

    public int getChatInputFooterVisibility() {
        return View.VISIBLE;
    }

    /** The sender filter the first load uses; 0 lists every sender. */
    public long getInitialTimestamp() {
        return 0L;
    }

    /** An icon of the icon font (an icon string) in the action colour; bold draws it 20 % larger. */
    public Drawable createIconDrawable(int iconRes, boolean bold) {
        // The icon is square: 24 dp bold or 20 dp plain, both converted to pixels (at a density of
        // 3, 72 or 60 px).
        int size = ToastUtils.dpToPx(this, bold ? 24.0F : 20.0F);
        return IconDrawableUtils.INSTANCE.createIconDrawable(this, iconRes,
                android.content.res.ColorStateList.valueOf(ResourceUtils.getColor(unnamed.ColorResources.ui_common_action_icon_color)),
                size, size);
    }

    public Conversation getConversation() {
        return conversation;
    }

    public String getConversationID() {
        return conversation == null ? null : conversation.conversationId();
    }

    /**
     * Loads the list afresh: the latest messages, of the given sender only unless it is 0.
     *
     * @param anchorTime unused: the list starts at the latest message
     * @param senderUid  the sender whose messages to list; 0 for all
     * @param refresh    unused: each load replaces the whole list
     * @param extra      unused
     */
    public void loadInitialMessages(long anchorTime, long senderUid, boolean refresh, long extra) {
        if (messageList == null) {
            return;
        }
        // Kept so that handleMessages and loading earlier messages on scroll use the same sender
        // filter as this load.
        senderFilter = senderUid;
        // Each load reads PAGE_SIZE (20) messages.
        messageList.loadLatest(senderUid, PAGE_SIZE, new ChatMessageList.LoadedListener() {
            @Override
            public void onLoaded(int count) {
                if (listView != null && count > 0) {
                    // Selects the last loaded row, the newest message: with 20 loaded, row 19.
                    // Nothing is selected when none load.
                    listView.setSelection(count - 1);
                }
            }
        });
    }

    /** Messages that came in: those of this conversation (and of the filtered sender) join the list. */
    public void handleMessages(List<Message> messages, MessageListener.DataType dataType) {
        if (messages == null || conversation == null || messageList == null) {
            return;
        }
        List<Message> mine = new ArrayList<>();
        for (Message message : messages) {
            // A message joins the list only if it belongs to this conversation and, when a filter
            // is set, comes from that sender: with a filter of 42, a message from sender 7 is
            // dropped.
            if (message != null && TextUtils.equals(message.conversationId(), conversation.conversationId())
                    && (senderFilter == 0 || message.senderId() == senderFilter)) {
                mine.add(message);
            }
        }
        if (!mine.isEmpty()) {
            messageList.append(mine);
            // Counts only the messages that were appended; showFloatingTip shows this number.
            unreadCount += mine.size();
        }
    }

    /** Shows how many messages came in since the page opened, or hides the tip when none did. */
    public void showFloatingTip() {
        if (floatingTip == null) {
            return;
        }
        // Shows the count in the string resource's placeholder; a count of 0 or less hides the
        // tip.
        if (unreadCount > 0) {
            floatingTip.setText(getString(com.alibaba.android.rimet.R.string.dt_im_new_message_count, unreadCount));
            floatingTip.setVisibility(View.VISIBLE);
        } else {
            floatingTip.setVisibility(View.GONE);
        }
    }

    public static String logTag() {
        return TAG;
    }

    /**
     * The static accessors below let the nested classes read and set the activity's private state.
     */
    public static int getKeyboardStatus(ChatMsgActivity activity) {
        return activity.keyboardStatus;
    }

    /** Moves the list and the input footer up by the keyboard's offset (a negative value). */
    public static void setKeyboardOffset(ChatMsgActivity activity, int offset) {
        // Both views move by the same amount, so the footer stays right under the list; each is
        // skipped if it is still null.
        if (activity.listView != null) {
            activity.listView.setTranslationY(offset);
        }
        if (activity.inputView != null) {
            activity.inputView.setTranslationY(offset);
        }
    }

    public static String getAnchorKeyword(ChatMsgActivity activity) {
        return activity.anchorKeyword;
    }

    public static void setAnchorLoading(ChatMsgActivity activity, boolean loading) {
        activity.anchorLoading = loading;
    }

    public static void setSending(ChatMsgActivity activity, boolean sending) {
        activity.sending = sending;
    }

    public static void setUnreadCount(ChatMsgActivity activity, int count) {
        activity.unreadCount = count;
    }

    public static void setAnchorType(ChatMsgActivity activity, String type) {
        activity.anchorType = type;
    }

    public static void setAnchorMessageId(ChatMsgActivity activity, String messageId) {
        activity.anchorMessageId = messageId;
    }

    public static void setCustomAnchorRoleTips(ChatMsgActivity activity, String tips) {
        activity.customAnchorRoleTips = tips;
    }

    /**
     * Stores the conversation without touching any view.
     */
    public static void applyConversation(ChatMsgActivity activity, Conversation conversation) {
        activity.conversation = conversation;
    }

    public static void showTip(ChatMsgActivity activity, int stringRes) {
        ToastUtils.showToast(activity.getString(stringRes));
    }

    /** The screenshot's pictures are in: a conversation of a brand realm gets the realm's mark. */
    public static void handleRealmResult(ChatMsgActivity activity, ScreenshotTask.Inserter inserter, boolean realm) {
        // A null inserter or a destroyed page ends nothing, so finish is not called in those
        // cases.
        if (inserter != null && !activity.isDestroyed()) {
            inserter.finish(realm);
        }
    }

    /**
     * A screenshot of messages: each picture taken is given a file and handed to the inserter,
     * shifted up by the offset.
     */
    public static class ScreenshotTask {
        /** Puts the screenshot's pictures in place and ends it. */
        public interface Inserter {
            void insert(ScreenshotItem item, int offset);

            void finish(boolean realm);
        }

        /**
         * The page whose conversation is checked for a realm when the screenshot ends.
         */
        public final ChatMsgActivity activity;
        public final Inserter inserter;
        /**
         * Applied negated: an offset of 120 hands each picture to the inserter at -120.
         */
        public final int offset;

        public ScreenshotTask(ChatMsgActivity activity, Inserter inserter, int offset) {
            this.activity = activity;
            this.inserter = inserter;
            this.offset = offset;
        }

        /**
         * Gets each screenshot item from the queue, then, at onComplete, asks whether the
         * conversation is a realm one and ends the task with the answer.
         */
        public static class ScreenshotOutputProcessor implements MultiInputProcessQueue.OutputProcessor<ScreenshotItem>
        {
            private static transient IpChange $ipChange;

            public final ScreenshotTask task;


            public ScreenshotOutputProcessor(final ScreenshotTask task) {
                this.task = task;
            }

            @Override
            public void onComplete() {
                // If AndroidInstantRuntime supports this id for the $ipChange slot, the call goes
                // to its dispatch with this object and the arguments, and the body below is
                // skipped. Most methods of these nested classes open with the same check.
                final IpChange $ipChange = this.$ipChange;
                if (AndroidInstantRuntime.support($ipChange, "613006637")) {
                    $ipChange.ipc$dispatch("613006637", new Object[] { this });
                    return;
                }
                // The result comes back on RealmConversationCallback, which calls finish on the
                // task's inserter.
                ConversationUtils.checkRealmConversation(this.task.activity.getConversation(), new ScreenshotTask.ScreenshotOutputProcessor.RealmConversationCallback(this));
            }

            @Override
            public void process(final ScreenshotItem item) {
                final IpChange $ipChange = this.$ipChange;
                if (AndroidInstantRuntime.support($ipChange, "201117529")) {
                    $ipChange.ipc$dispatch("201117529", new Object[] { this, item });
                    return;
                }
                // Null items are skipped and are never inserted.
                if (item == null) {
                    return;
                }
                // The file name comes from the item's hash code, so each item object gets its own
                // path within this process.
                item.setPath(ScreenshotFiles.getInstance().buildPath(String.valueOf(item.hashCode())));
                // Inserting happens on the main thread, one posted runnable per item.
                MainHandler4.getInstance().post(new ScreenshotTask.ScreenshotOutputProcessor.ScreenshotPostRunnable(this, item));
            }

            /**
             * Turns the realm check's answer into the inserter's finish call; the progress
             * callback does nothing.
             */
            public static class RealmConversationCallback implements Callback<Boolean>
            {
                private static transient IpChange $ipChange;

                public final ScreenshotTask.ScreenshotOutputProcessor processor;


                public RealmConversationCallback(final ScreenshotTask.ScreenshotOutputProcessor processor) {
                    this.processor = processor;
                }

                @Override
                public void onException(final String code, final String reason) {
                    final IpChange $ipChange = this.$ipChange;
                    if (AndroidInstantRuntime.support($ipChange, "485710263")) {
                        $ipChange.ipc$dispatch("485710263", new Object[] { this, code, reason });
                        return;
                    }
                    Logger.error(ChatMsgActivity.logTag(), StringUtils.concatStrings("screenshot isRealmConversation failed,", code, reason));
                    final ScreenshotTask task = this.processor.task;
                    // A failed check ends the screenshot as a non-realm one, so the task still
                    // finishes.
                    ChatMsgActivity.handleRealmResult(task.activity, task.inserter, false);
                }

                @Override
                public void onProgress(final Boolean result, final int progress) {
                    final IpChange $ipChange = this.$ipChange;
                    if (AndroidInstantRuntime.support($ipChange, "857289473")) {
                        $ipChange.ipc$dispatch("857289473", new Object[] { this, result, progress });
                    }
                }

                @Override
                public void onSuccess(final Boolean result) {
                    final IpChange $ipChange = this.$ipChange;
                    if (AndroidInstantRuntime.support($ipChange, "772118974")) {
                        $ipChange.ipc$dispatch("772118974", new Object[] { this, result });
                        return;
                    }
                    final ScreenshotTask task = this.processor.task;
                    // Only a non-null true counts as a realm; null is treated as false.
                    ChatMsgActivity.handleRealmResult(task.activity, task.inserter, result != null && result);
                }
            }

            /**
             * Carries one item to the main thread for the inserter.
             */
            public static class ScreenshotPostRunnable implements Runnable
            {
                private static transient IpChange $ipChange;

                public final ScreenshotItem item;
                public final ScreenshotTask.ScreenshotOutputProcessor processor;


                public ScreenshotPostRunnable(final ScreenshotTask.ScreenshotOutputProcessor processor, final ScreenshotItem item) {
                    this.processor = processor;
                    this.item = item;
                }

                @Override
                public void run() {
                    final IpChange $ipChange = this.$ipChange;
                    if (AndroidInstantRuntime.support($ipChange, "1092884967")) {
                        $ipChange.ipc$dispatch("1092884967", new Object[] { this });
                        return;
                    }
                    final ScreenshotTask task = this.processor.task;
                    // The offset is negated here, so the inserter gets the shift upwards.
                    task.inserter.insert(this.item, -task.offset);
                }
            }
        }
    }

    /**
     * Moves the list and footer with the keyboard's inset while it shows, and suppresses the moves
     * when an animation starts with the keyboard already shown.
     */
    public static class KeyboardAnimListener implements KeyBoardListener
    {
        private static transient IpChange $ipChange;

        public final ChatMsgActivity activity;
        /**
         * The most negative shift seen so far, which is the deepest the keyboard reached. It
         * starts at 0, only goes down, and is never reset, so it holds across animations.
         */
        public int minAnimOffset;
        /**
         * Set at every animation start: true means the progress steps of that animation leave the
         * views where they are.
         */
        public boolean suppressAnim;


        public KeyboardAnimListener(final ChatMsgActivity activity) {
            this.activity = activity;
            this.suppressAnim = false;
        }

        public final boolean isKeyboardShown(final int status) {
            final IpChange $ipChange = this.$ipChange;
            // Statuses 2 and 3 count as shown; 0 and 1 do not.
            return AndroidInstantRuntime.support($ipChange, "1075824715") ? (boolean)$ipChange.ipc$dispatch("1075824715", new Object[] { this, status }) : (status == 3 || status == 2);
        }

        public static int getMinAnimOffset(final KeyboardAnimListener listener) {
            return listener.minAnimOffset;
        }

        @Override
        public void onAnimDoing(final int animValue, final int offset) {
            final IpChange $ipChange = this.$ipChange;
            if (AndroidInstantRuntime.support($ipChange, "-652352346")) {
                $ipChange.ipc$dispatch("-652352346", new Object[] { this, animValue, offset });
                return;
            }
            // While suppressed the views keep their shift; onEnd sets it back to 0 if the keyboard
            // ends up hidden.
            if (this.suppressAnim) {
                return;
            }
            // Offsets are negative, so "smaller" means deeper: after -300 and then -600, the
            // minimum is -600.
            if (offset < this.minAnimOffset) {
                this.minAnimOffset = offset;
            }
            // This step moves the views themselves, applying each progress step's offset as it
            // comes.
            ChatMsgActivity.setKeyboardOffset(this.activity, offset);
        }

        @Override
        public void onAnimEnd() {
            final IpChange $ipChange = this.$ipChange;
            if (AndroidInstantRuntime.support($ipChange, "-468643870")) {
                $ipChange.ipc$dispatch("-468643870", new Object[] { this });
            }
        }

        @Override
        public void onAnimStart(final int moveDistance) {
            final IpChange $ipChange = this.$ipChange;
            if (AndroidInstantRuntime.support($ipChange, "-869439128")) {
                $ipChange.ipc$dispatch("-869439128", new Object[] { this, moveDistance });
                return;
            }
            // The footer's current height in pixels decides below whether the input counts as
            // expanded.
            final int height = this.activity.inputView.getHeight();
            // Expanded means status 1 and a footer taller than 200 px; with a 250 px footer at
            // status 1 this is true, at 150 px it is false.
            final boolean inputExpanded = ChatMsgActivity.getKeyboardStatus(this.activity) == 1 && height > 200;
            Logger.debug(ChatMsgActivity.logTag(), "compatFixSystemWindows onAnimStart moveDistance = ", moveDistance, " keyboardStatus = ", ChatMsgActivity.getKeyboardStatus(this.activity), " input height = ", height);
            boolean suppressAnim = false;
            // Starting with the keyboard shown (status 2 or 3), as when it is about to hide,
            // suppresses this animation's moves. So does an expanded input.
            if (this.isKeyboardShown(ChatMsgActivity.getKeyboardStatus(this.activity)) || inputExpanded) {
                suppressAnim = true;
            }
            this.suppressAnim = suppressAnim;
            // For an expanded input that has already seen a keyboard shift, the views jump at once
            // to the deepest offset seen; posting at the front of the queue runs this before the
            // other pending main-thread work.
            if (inputExpanded && this.minAnimOffset < 0) {
                MainHandler4.getInstance().postAtFrontOfQueue(new KeyboardAnimListener.KeyboardRunnable(this));
            }
        }

        /** Puts the list at the deepest keyboard offset seen, ahead of the expanded input's layout. */
        public static class KeyboardRunnable implements Runnable {
            public final KeyboardAnimListener listener;

            public KeyboardRunnable(final KeyboardAnimListener listener) {
                this.listener = listener;
            }

            @Override
            public void run() {
                // Applies the stored minimum, such as -600, to both the list and the footer.
                ChatMsgActivity.setKeyboardOffset(this.listener.activity, KeyboardAnimListener.getMinAnimOffset(this.listener));
            }
        }
    }

    /**
     * Receives the anchor message of a jump: a found message makes the list jump to it, and a
     * missing one shows a tip and, if allowed, reloads the list.
     */
    public static class LoadToAnchorCallback implements Callback<Message>
    {
        private static transient IpChange $ipChange;

        /**
         * The shift passed to scrollToPosition for the anchor row.
         */
        public final ChatMsgActivity activity;
        public final int offset;
        /**
         * If not null, its replyMsgId entry (a string parsed to a long) is used to bind reply info
         * on the anchor's row.
         */
        public final Map replyParams;
        /**
         * True makes a missing anchor reload the latest messages of every sender.
         */
        public final boolean reloadOnMissing;
        /**
         * Chooses the smooth jump over the plain one; note that the constructor takes it before
         * reloadOnMissing.
         */
        public final boolean smoothJump;


        public LoadToAnchorCallback(final ChatMsgActivity activity, final int offset, final Map replyParams, final boolean smoothJump, final boolean reloadOnMissing) {
            this.activity = activity;
            this.offset = offset;
            this.replyParams = replyParams;
            this.smoothJump = smoothJump;
            this.reloadOnMissing = reloadOnMissing;
        }

        @Override
        public void onException(final String code, final String reason) {
            final IpChange $ipChange = this.$ipChange;
            if (AndroidInstantRuntime.support($ipChange, "1252177589")) {
                $ipChange.ipc$dispatch("1252177589", new Object[] { this, code, reason });
                return;
            }
            // A failed lookup ends the jump: an error toast, preloading on again, and
            // anchorLoading cleared.
            Logger.info("loadToAnchorImpl getMessage failed, code:", code, ", reason:", reason);
            ToastUtils.showError(code, reason);
            this.activity.listView.setPreLoadEnabled(true);
            ChatMsgActivity.setAnchorLoading(this.activity, false);
        }

        @Override
        public void onProgress(final Message message, final int progress) {
            final IpChange $ipChange = this.$ipChange;
            if (AndroidInstantRuntime.support($ipChange, "1822496414")) {
                $ipChange.ipc$dispatch("1822496414", new Object[] { this, message, progress });
            }
        }

        @Override
        public void onSuccess(Message message) {
            final IpChange $ipChange = this.$ipChange;
            if (AndroidInstantRuntime.support($ipChange, "207463877")) {
                $ipChange.ipc$dispatch("207463877", new Object[] { this, message });
                return;
            }
            Logger.info("loadToAnchorImpl getMessage success");
            // Only the first registered MessageInterceptor sees the message, and it does so before
            // the check for a destroyed page.
            if (message != null) {
                final List services = ServiceRegistry.getInstance().getServices(MessageInterceptor.class);
                if (services != null && !services.isEmpty()) {
                    ((MessageInterceptor) services.get(0)).intercept(message);
                }
            }
            // The page may be gone by the time the lookup returns; in that case nothing more
            // happens.
            if (this.activity.isDestroyed()) {
                return;
            }
            if (this.activity.messageList == null) {
                return;
            }
            if (message != null) {
                // Recall status 1 shows the recall tip unless the intent sets show_msg_recall to
                // false; the extra defaults to true.
                if (message.recallStatus() == 1 && IntentExtras.getBoolean(this.activity.getIntent(), "show_msg_recall", true)) {
                    ChatMsgActivity.showTip(this.activity, StringRes6.dt_im_message_recall_tip);
                }
                // The listener scrolls to the message, makes it blink and clears anchorLoading
                // when the jump's data arrives.
                final LoadToAnchorCallback.AnchorLoadListener listener = new LoadToAnchorCallback.AnchorLoadListener(this, message);
                if (smoothJump) {
                    this.activity.messageList.jumpToMessageSmooth(message, listener, true, "jump");
                }
                else {
                    this.activity.messageList.jumpToMessage(message, listener, true, "jump");
                }
            }
            else {
                // The reload passes sender 0, so it also clears any sender filter. The expired tip
                // shows whether or not the list reloads.
                if (reloadOnMissing) {
                    this.activity.loadInitialMessages(0L, 0L, true, 0L);
                }
                ChatMsgActivity.showTip(this.activity, StringRes6.dt_im_msg_expired_deleted);
                this.activity.listView.setPreLoadEnabled(true);
                ChatMsgActivity.setAnchorLoading(this.activity, false);
            }
        }

        /**
         * Follows the list's load for a jump: at start it takes over the conversation's unread
         * count and anchor extras, and on data it scrolls to the anchor and arranges a blink.
         */
        public static class AnchorLoadListener implements OnDataChangeListener
        {
            private static transient IpChange $ipChange;

            public final LoadToAnchorCallback callback;
            public final Message message;


            public AnchorLoadListener(final LoadToAnchorCallback callback, final Message message) {
                this.callback = callback;
                this.message = message;
            }

            @Override
            public void beforeDataChange(final int mode, final Object extra) {
                final IpChange $ipChange = this.$ipChange;
                if (AndroidInstantRuntime.support($ipChange, "-883913396")) {
                    $ipChange.ipc$dispatch("-883913396", new Object[] { this, mode, extra });
                }
            }

            @Override
            public void onCancel(final int mode, final Object extra) {
                final IpChange $ipChange = this.$ipChange;
                if (AndroidInstantRuntime.support($ipChange, "76985004")) {
                    $ipChange.ipc$dispatch("76985004", new Object[] { this, mode, extra });
                    return;
                }
                ChatMsgActivity.setAnchorLoading(this.callback.activity, false);
            }

            @Override
            public void onDataChange(final int mode, final int position, final Object extra) {
                final IpChange $ipChange = this.$ipChange;
                if (AndroidInstantRuntime.support($ipChange, "-582669873")) {
                    $ipChange.ipc$dispatch("-582669873", new Object[] { this, mode, position, extra });
                    return;
                }
                if (this.callback.activity.listView == null) {
                    return;
                }
                Logger.debug(ChatMsgActivity.logTag(), "anchor position:", position);
                // Scrolls so that the anchor row sits at the callback's offset.
                this.callback.activity.listView.scrollToPosition(position, this.callback.offset, false, true);
                // The blink waits 300 ms, so the scrolled rows are laid out by then and the row at
                // this position can be found.
                this.callback.activity.listView.postDelayed(new LoadToAnchorCallback.AnchorLoadListener.AnchorBlinkRunnable(this, position), 300L);
            }

            @Override
            public void onLoadComplete(final int mode, final Object extra, final boolean reachedEnd) {
                final IpChange $ipChange = this.$ipChange;
                if (AndroidInstantRuntime.support($ipChange, "-1931182013")) {
                    $ipChange.ipc$dispatch("-1931182013", new Object[] { this, mode, extra, reachedEnd });
                }
            }

            @Override
            public void onLoadError(final int mode, final String code, final String reason, final Object extra) {
                final IpChange $ipChange = this.$ipChange;
                if (AndroidInstantRuntime.support($ipChange, "-1101048904")) {
                    $ipChange.ipc$dispatch("-1101048904", new Object[] { this, mode, code, reason, extra });
                    return;
                }
                Logger.debug(ChatMsgActivity.logTag(), "loadToAnchorImpl mode = ", mode, ", code = ", code, ", reason = ", reason);
                ToastUtils.showError(code, reason);
                this.callback.activity.listView.setPreLoadEnabled(true);
                ChatMsgActivity.setAnchorLoading(this.callback.activity, false);
            }

            @Override
            public void onLoadStart(final int mode, final Object extra) {
                final IpChange $ipChange = this.$ipChange;
                if (AndroidInstantRuntime.support($ipChange, "1828868734")) {
                    $ipChange.ipc$dispatch("1828868734", new Object[] { this, mode, extra });
                    return;
                }
                // The page's count takes the conversation's unread count, and then the
                // conversation's own count is reset. Without a local extras map, the anchor fields
                // keep their old values.
                if (this.callback.activity.conversation != null) {
                    ChatMsgActivity.setUnreadCount(this.callback.activity, this.callback.activity.conversation.unreadMessageCount());
                    this.callback.activity.conversation.resetUnreadCount();
                    final Map<String, String> localExtras = this.callback.activity.conversation.localExtras();
                    if (localExtras == null) {
                        return;
                    }
                    // A missing key stores null in the matching field.
                    ChatMsgActivity.setAnchorType(this.callback.activity, localExtras.get("anchorType"));
                    ChatMsgActivity.setAnchorMessageId(this.callback.activity, localExtras.get("anchorMessageId"));
                    ChatMsgActivity.setCustomAnchorRoleTips(this.callback.activity, localExtras.get("custom_anchor_role_tips"));
                    ChatMsgActivity.applyConversation(this.callback.activity, this.callback.activity.conversation);
                }
            }

            /**
             * Runs 300 ms after the scroll: it makes the anchor row blink if that row shows the
             * anchor message, then ends the jump.
             */
            public static class AnchorBlinkRunnable implements Runnable
            {
                private static transient IpChange $ipChange;

                public final LoadToAnchorCallback.AnchorLoadListener loadListener;
                public final int position;


                public AnchorBlinkRunnable(final LoadToAnchorCallback.AnchorLoadListener loadListener, final int position) {
                    this.loadListener = loadListener;
                    this.position = position;
                }

                @Override
                public void run() {
                    final IpChange $ipChange = this.$ipChange;
                    if (AndroidInstantRuntime.support($ipChange, "1848941888")) {
                        $ipChange.ipc$dispatch("1848941888", new Object[] { this });
                        return;
                    }
                    Logger.error(ChatMsgActivity.logTag(), "anchor blink");
                    if (this.loadListener.callback.activity.isDestroyed()) {
                        return;
                    }
                    if (this.loadListener.callback.activity.listView == null) {
                        return;
                    }
                    // The view at this position may show another message by now, so the check
                    // below compares message ids before any highlighting.
                    final View itemView = this.loadListener.callback.activity.listView.getViewByPosition(this.position);
                    if (itemView != null) {
                        final AbsChatViewHolder absChatViewHolder = (AbsChatViewHolder)itemView.getTag();
                        // Only the row holding the anchor message blinks; any other row at this
                        // position is left alone.
                        if (absChatViewHolder != null && absChatViewHolder.getMessageId() == this.loadListener.message.messageId()) {
                            absChatViewHolder.startBlink();
                            // A non-empty keyword also highlights that text in the row.
                            if (!TextUtils.isEmpty(ChatMsgActivity.getAnchorKeyword(this.loadListener.callback.activity))) {
                                absChatViewHolder.highLightContent(ChatMsgActivity.getAnchorKeyword(this.loadListener.callback.activity));
                                Logger.error("", StringUtils.concatObjects("highLightContent:mAnchorMessageKeyword=", ChatMsgActivity.getAnchorKeyword(this.loadListener.callback.activity), "\uff0cmid=", this.loadListener.message.messageId()));
                            }
                            final Map replyParams = this.loadListener.callback.replyParams;
                            // Reply info is bound only when reply parameters came with the jump.
                            if (replyParams != null) {
                                absChatViewHolder.bindReplyInfo(ReplyBuilder.instance.build(this.loadListener.message, NumberUtils2.parseLong((String)replyParams.get("replyMsgId")), MessageUtils.getMessageFlag(this.loadListener.message)));
                            }
                        }
                    }
                    // Runs whether or not the row matched, so the jump always ends and scrolling
                    // can load earlier messages again.
                    this.loadListener.callback.activity.listView.setPreLoadEnabled(true);
                    ChatMsgActivity.setAnchorLoading(this.loadListener.callback.activity, false);
                }
            }
        }
    }

    /**
     * Receives the message to jump to for an offset: a found message makes the list jump there,
     * and a missing one reloads the latest messages. The sending flag is cleared when it ends.
     */
    public static class OffsetMessageCallback implements Callback<Message>
    {
        private static transient IpChange $ipChange;

        public final ChatMsgActivity activity;
        public final int position;


        public OffsetMessageCallback(final ChatMsgActivity activity, final int position) {
            this.activity = activity;
            this.position = position;
        }

        @Override
        public void onException(final String code, final String reason) {
            final IpChange $ipChange = this.$ipChange;
            if (AndroidInstantRuntime.support($ipChange, "-1117256396")) {
                $ipChange.ipc$dispatch("-1117256396", new Object[] { this, code, reason });
                return;
            }
            Logger.info(ChatMsgActivity.logTag(), "getOffsetMessage exp, code = ", code, ", reason = ", reason);
            ChatMsgActivity.setSending(this.activity, false);
        }

        @Override
        public void onProgress(final Message message, final int progress) {
            final IpChange $ipChange = this.$ipChange;
            if (AndroidInstantRuntime.support($ipChange, "852915391")) {
                $ipChange.ipc$dispatch("852915391", new Object[] { this, message, progress });
            }
        }

        @Override
        public void onSuccess(final Message message) {
            final IpChange $ipChange = this.$ipChange;
            if (AndroidInstantRuntime.support($ipChange, "1390811174")) {
                $ipChange.ipc$dispatch("1390811174", new Object[] { this, message });
                return;
            }
            if (this.activity.isDestroyed()) {
                return;
            }
            if (this.activity.messageList == null) {
                return;
            }
            // A found message jumps the list there and leaves sending set until the jump listener
            // ends.
            if (message != null) {
                this.activity.messageList.jumpToMessage(message, new OffsetMessageCallback.JumpLoadListener(this, message), true, "jump");
                return;
            }
            Logger.error(ChatMsgActivity.logTag(), "anchor message not exist, refresh");
            ChatMsgActivity.setSending(this.activity, false);
            // As with a missing anchor, the reload lists every sender, because the filter argument
            // is 0.
            this.activity.loadInitialMessages(0L, 0L, true, 0L);
        }

        /**
         * Follows the load of an offset jump: it takes over the unread state at start, scrolls to
         * the message with no shift, marks the anchor for deep positions and clears sending on
         * each end path.
         */
        public static class JumpLoadListener implements OnDataChangeListener
        {
            private static transient IpChange $ipChange;


            public final OffsetMessageCallback offsetCallback;
            public final Message message;


            public JumpLoadListener(final OffsetMessageCallback offsetCallback, final Message message) {
                this.offsetCallback = offsetCallback;
                this.message = message;
            }

            @Override
            public void beforeDataChange(final int mode, final Object extra) {
                final IpChange $ipChange = this.$ipChange;
                if (AndroidInstantRuntime.support($ipChange, "-435216757")) {
                    $ipChange.ipc$dispatch("-435216757", new Object[] { this, mode, extra });
                }
            }

            @Override
            public void onCancel(final int mode, final Object extra) {
                final IpChange $ipChange = this.$ipChange;
                if (AndroidInstantRuntime.support($ipChange, "-1648495893")) {
                    $ipChange.ipc$dispatch("-1648495893", new Object[] { this, mode, extra });
                    return;
                }
                ChatMsgActivity.setSending(this.offsetCallback.activity, false);
            }

            @Override
            public void onDataChange(final int mode, final int position, final Object extra) {
                final IpChange $ipChange = this.$ipChange;
                if (AndroidInstantRuntime.support($ipChange, "-2044249872")) {
                    $ipChange.ipc$dispatch("-2044249872", new Object[] { this, mode, position, extra });
                    return;
                }
                // Scrolls with a shift of 0, so the row sits at the top edge. sending is cleared
                // even when the list is already gone.
                if (this.offsetCallback.activity.listView != null) {
                    this.offsetCallback.activity.listView.scrollToPosition(position, 0, false, true);
                }
                ChatMsgActivity.setSending(this.offsetCallback.activity, false);
            }

            @Override
            public void onLoadComplete(final int mode, final Object extra, final boolean reachedEnd) {
                final IpChange $ipChange = this.$ipChange;
                if (AndroidInstantRuntime.support($ipChange, "-2055255260")) {
                    $ipChange.ipc$dispatch("-2055255260", new Object[] { this, mode, extra, reachedEnd });
                    return;
                }
                // The anchor is marked only past position 9: position 10 marks it, position 9 does
                // not.
                if (this.offsetCallback.position > 9 && this.offsetCallback.activity.adapter != null) {
                    this.offsetCallback.activity.adapter.markAnchorMessage(message);
                }
            }

            @Override
            public void onLoadError(final int mode, final String code, final String reason, final Object extra) {
                final IpChange $ipChange = this.$ipChange;
                if (AndroidInstantRuntime.support($ipChange, "-1544660327")) {
                    $ipChange.ipc$dispatch("-1544660327", new Object[] { this, mode, code, reason, extra });
                    return;
                }
                Logger.info(ChatMsgActivity.logTag(), "initLoadMessage mode = ", mode, ", code = ", code, ", reason = ", reason);
                ToastUtils.showError(code, reason);
                ChatMsgActivity.setSending(this.offsetCallback.activity, false);
            }

            @Override
            public void onLoadStart(final int mode, final Object extra) {
                final IpChange $ipChange = this.$ipChange;
                if (AndroidInstantRuntime.support($ipChange, "196064735")) {
                    $ipChange.ipc$dispatch("196064735", new Object[] { this, mode, extra });
                    return;
                }
                // Does the same as the anchor jump's onLoadStart: it takes the unread count and
                // anchor extras and resets the conversation's count.
                if (this.offsetCallback.activity.conversation != null) {
                    ChatMsgActivity.setUnreadCount(this.offsetCallback.activity, this.offsetCallback.activity.conversation.unreadMessageCount());
                    this.offsetCallback.activity.conversation.resetUnreadCount();
                    final Map<String, String> localExtras = this.offsetCallback.activity.conversation.localExtras();
                    if (localExtras == null) {
                        return;
                    }
                    ChatMsgActivity.setAnchorType(this.offsetCallback.activity, localExtras.get("anchorType"));
                    ChatMsgActivity.setAnchorMessageId(this.offsetCallback.activity, localExtras.get("anchorMessageId"));
                    ChatMsgActivity.setCustomAnchorRoleTips(this.offsetCallback.activity, localExtras.get("custom_anchor_role_tips"));
                    ChatMsgActivity.applyConversation(this.offsetCallback.activity, this.offsetCallback.activity.conversation);
                }
            }
        }
    }
}
