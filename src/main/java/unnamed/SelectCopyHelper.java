/*
 * Turns text-selection callbacks from chat message views into a popup menu. Each create or update
 * of a selection builds ChatMenuParams, anchors them at the selected rectangle and shows them
 * through ChatMenuHelper; a destroy or prepare-update of a TextView dismisses the menu. A TextView
 * selection gets a list of menu ids, the text to copy and a pre-click listener that puts the
 * selected slice on the clipboard. Any other view gets a copy item only when its selection carries
 * copyText. The helper registers itself as the menu's dismiss listener, and its onDismiss exits
 * selection mode after a short delay. Conversation, drag presenter and injector are set through
 * chained setters after construction.
 */
package unnamed;

import android.app.Activity;
import android.text.Spannable;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.dingtalkbase.tools.MenuObject;
import com.alibaba.android.dingtalkim.chat.doclink.DocLinkDisplayUtilsKt;
import com.alibaba.android.dingtalkim.chat.drag.ChatDragContract;
import com.alibaba.android.dingtalkim.imtools.reply.PartialReplyObject;
import com.alibaba.android.dingtalkim.menu.IChatMenu;
import com.alibaba.android.dingtalkim.selectcopy.OnRichTextSelectListener;
import com.alibaba.android.dingtalkim.selectcopy.OnTextSelectListener;
import com.alibaba.android.dingtalkim.selectcopy.SelectCopyInjector;
import com.alibaba.android.dingtalkim.topic.object.MenuPopupPosition;
import com.alibaba.android.dingtalkim.views.menu.MenuOnPreClickListener;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Message;

import java.util.ArrayList;

public class SelectCopyHelper implements OnTextSelectListener, OnRichTextSelectListener,
        PopupWindow.OnDismissListener {
    /**
     * Read once at construction; when true, a partial selection in a TextView gets a third menu
     * id.
     */
    public final boolean extendedMenu = FeatureFlags.isNewEntryEnabled();

    /**
     * Optional; when it is null, isCursorCovered reports false.
     */
    public SelectCopyInjector injector;
    public final Activity activity;
    /**
     * Set this through setConversation before a selection appears; while it is null no menu is
     * shown and only an error is logged.
     */
    public Conversation conversation;

    @Nullable
    public ChatDragContract.Presenter dragPresenter;
    @Nullable
    public MsgContext mChatContext;
    public final IChatMenu mMenu;

    public SelectCopyHelper(@Nullable MsgContext chatContext, Activity activity, IChatMenu menu) {
        mChatContext = chatContext;
        this.activity = activity;
        mMenu = menu;
    }

    @Override
    public void onCreateSelection(@NonNull TextView textView, @NonNull SelectionInfo selection) {
        // Each callback checks the activity first, so no popup is built for a finishing or
        // destroyed page.
        if (!isActivityAlive()) {
            return;
        }
        
        if (textView.getContext() != activity) {
            // 防止不同Context不同页面的TextView的记录还在
            return;
        }
        
        showTextSelectionMenu(textView, selection);

        if (dragPresenter != null) {
            // Notify drag presenter to listen touch event.
            dragPresenter.startDrag(textView, selection.message);
        }
    }

    @Override
    public void onSelectionUpdate(@NonNull TextView textView, @NonNull SelectionInfo selection) {
        if (!isActivityAlive()) {
            return;
        }
        
        showTextSelectionMenu(textView, selection);
    }

    @Override
    public void onDestroySelection(@NonNull TextView textView) {
        if (!isActivityAlive()) {
            return;
        }
        
        mMenu.dismiss();
    }

    @Override
    public void onPrepareSelectionUpdate(@NonNull TextView textView) {
        if (!isActivityAlive()) {
            return;
        }
        
        // prevent popup dismiss event
        mMenu.setOnDismissListener(null);
        // The pre-click listener is cleared too, because it closes over the old selection and
        // text; showTextSelectionMenu installs a new one after the update.
        mMenu.setOnPreClickListener(null);
        // 当文本正在更新的时候隐藏 menu
        mMenu.dismiss();
    }

    /**
     * This overload takes any view: a TextView goes to the TextView overload, and any other view
     * gets the simpler menu from showSelectionMenu.
     */
    @Override
    public void onCreateSelection(@NonNull View view, @NonNull SelectionInfo selection) {
        if (view instanceof TextView) {
            onCreateSelection((TextView) view, selection);
            return;
        }

        if (!isActivityAlive()) {
            return;
        }

        // copyText is cleared on creation, so the first menu for a non-text view has no copy item;
        // a later update adds one only if copyText is set again.
        selection.copyText = null;

        showSelectionMenu(view, selection);
    }

    @Override
    public void onSelectionUpdate(@NonNull View view, @NonNull SelectionInfo selection) {
        if (view instanceof TextView) {
            onSelectionUpdate((TextView) view, selection);
            return;
        }

        if (!isActivityAlive()) {
            return;
        }

        showSelectionMenu(view, selection);
    }

    @Override
    public void onDestroySelection(@NonNull View view) {
        // Destroy and prepare events from views that are not TextViews are ignored, so this helper
        // does not dismiss the menu of such a selection.
        if (view instanceof TextView) {
            onDestroySelection((TextView) view);
        }
    }

    @Override
    public void onPrepareSelectionUpdate(@NonNull View view) {
        if (view instanceof TextView) {
            onPrepareSelectionUpdate((TextView) view);
        }
    }


    /**
     * The pre-click listener installed at the end closes over this selection, textView and
     * content, so a click acts on the selection as it was when this ran.
     */
    public final void showTextSelectionMenu(TextView textView, SelectionInfo selection) {
        if (textView == null || selection == null || selection.message == null) {
            return;
        }

        int all;
        // Select-all example: for text of length 12, start 0 and end 12 give all = 1. That leaves
        // menuIds unset and skips the quote and submenu setup below.
        if (selection.start == 0 && selection.end == textView.length()) {
            // Select All
            all = 1;
        } else {
            all = 0;
        }

        ChatMenuParams chatMenuParams = new ChatMenuParams();
        chatMenuParams.fromSelection = true;
        chatMenuParams.chatMenu = mMenu;
        chatMenuParams.setTargetView(textView);
        chatMenuParams.setActivity(activity);

        // With a rectangle, the popup is placed over the selected text: each offset is the view's
        // window position plus the rectangle's top-left corner, so a view at (40, 300) and a rect
        // with left 10 and top 20 give xoffset 50 and yoffset 320.
        if (selection.rect != null) {
            chatMenuParams.anchorView = textView;
            chatMenuParams.useCustomPosition = true;
            chatMenuParams.popupPosition = new MenuPopupPosition();
            chatMenuParams.popupPosition.anchorWidth = selection.rect.right - selection.rect.left;
            chatMenuParams.popupPosition.anchorHeight = selection.rect.bottom - selection.rect.top;

            int[] location = new int[2];
            textView.getLocationInWindow(location);
            chatMenuParams.popupPosition.xoffset = location[0] + selection.rect.left;
            chatMenuParams.popupPosition.yoffset = location[1] + selection.rect.top;
        } else {
            chatMenuParams.anchorView = textView;
        }

        chatMenuParams.partialText = true;
        chatMenuParams.keepSelection = true;
        if (all == 0) {
            if (extendedMenu) {
                // Id 1 is the item that the pre-click listener below handles as copy.
                chatMenuParams.menuIds = new ArrayList<>(3);
                chatMenuParams.menuIds.add(1);
                chatMenuParams.menuIds.add(47);
                chatMenuParams.menuIds.add(76);
            } else {
                chatMenuParams.menuIds = new ArrayList<>(2);
                chatMenuParams.menuIds.add(1);
                chatMenuParams.menuIds.add(47);
            }

            // This extra item needs MessageUtils2.canQuotePart to accept the message and quoting to
            // be allowed. partialReply stays unset if no partial reply can be built.
            if (MessageUtils2.canQuotePart(selection.message) && !selection.quoteDisabled) {
                chatMenuParams.menuIds.add(17);
                PartialReplyObject partialReplyObject = selection.createPartialReply(textView);
                if (partialReplyObject != null) {
                    chatMenuParams.partialReply = partialReplyObject;
                }
            }

            if (FeatureFlags.isSubmenuEnabled()) {
                chatMenuParams.showMoreMenu = true;
                chatMenuParams.moreMenuEnabled = true;
            }
        }

        String content = textView.getText().toString();
        // copyContent is set only for a valid range that is shorter than the whole text. For text
        // of length 12, a range of 3 to 7 gives substring(3, 7), while 0 to 12 fails the last test
        // and leaves copyContent unset.
        if (selection.start >= 0 && selection.start < selection.end
                && selection.end <= content.length() && (selection.end - selection.start < content.length())) {
            chatMenuParams.copyContent = content.substring(selection.start, selection.end);
        }

        if (mChatContext != null) {
            // chatInfo stays unset when there is no chat context; when there is one, its chatPage
            // is dereferenced without a null check.
            chatMenuParams.chatInfo = mChatContext.chatPage.getChatInfo();
        }

        if (conversation != null) {
            com.alibaba.android.dingtalkim.menu.ChatMenuHelper.show(mMenu, conversation, selection.message, chatMenuParams);
        } else {
            Logger.e("SelectCopyHelper", "showTextCopyChatMenu mConversation is null");
        }

        // 监听复制菜单
        mMenu.setOnPreClickListener(new com.alibaba.android.dingtalkim.menu.extensionpoint.PreClickListenerWrapper(new MenuOnPreClickListener() {
            @Override
            public boolean onPreClick(Message replyMessage, MenuObject menuObject) {
                // Only a successful copy returns true; every other item returns false, including
                // id 6 after it exits selection mode.
                if (menuObject == null) {
                    return false;
                }
                if (menuObject.id == 1) {
                    int start = selection.start;
                    int end = selection.end;
                    // Unlike the copyContent test above, this range test also accepts a whole-text
                    // selection.
                    if (start >= 0 && start < end && end <= content.length()) {
                        String message;
                        if (FeatureFlags.isTextShowDocTitleSpanEnabled()) {
                            // With the doc-title flag on, the text comes from getSelectedText,
                            // which can widen the range to take in a doc title marker and can
                            // restore doc links.
                            message = getSelectedText(replyMessage);
                        } else {
                            message = content.substring(selection.start, selection.end);
                        }
                        ClipboardUtils.copyText(AppContextHolder2.getInstance().getContext(), message,
                                AppContextHolder2.getInstance().getContext().getString(StringRes6.chat_copy_is_success));
                        // 多选文本时点击复制埋点
                        SpmTracker.getInstance().uploadClickPropsWithSpmD("dt_im_message_select_part_of_text");
                        // Records the copied text together with the mention ids of the reply
                        // message; getConversationId gives null when no conversation was set.
                        PartialTextCopyRecorder.INSTANCE.onTextCopied(getConversationId(), message,
                                replyMessage.atOpenIds(), replyMessage.atCustomRoleIds());
                        return true;
                    }
                } else if (menuObject.id == 6) {
                    // 退出选择模式
                    com.alibaba.android.dingtalkim.selectcopy.SelectCopyManager.getInstance().exitSelection(0L);
                }
                return false;
            }

            // A one-character selection of a '\b' that carries a DocTitleSpan copies the whole
            // content. A selection that starts just after such a marker is widened one character
            // to the left, so a marker at index 4 with a selection of 5 to 9 gives substring(4,
            // 9). In every other case the plain slice is used. Doc links are then restored and the
            // text is formatted.
            public final String getSelectedText(Message replyMessage) {
                String selectedMessage = null;
                if (selection.end - selection.start == 1 && content.charAt(selection.start) == '\b') {
                    CharSequence charSequence = textView.getText();
                    if (charSequence instanceof Spannable) {
                        Spannable spannable = (Spannable) charSequence;
                        DocTitleSpan[] docTitleSpans = spannable.getSpans(selection.start, selection.end, DocTitleSpan.class);
                        if (docTitleSpans != null && docTitleSpans.length > 0) {
                            selectedMessage = content;
                        }
                    }
                } else if (selection.start >= 1 && content.charAt(selection.start - 1) == '\b') {
                    CharSequence charSequence = textView.getText();
                    if (charSequence instanceof Spannable) {
                        Spannable spannable = (Spannable) charSequence;
                        DocTitleSpan[] docTitleSpans = spannable.getSpans(selection.start - 1, selection.start, DocTitleSpan.class);
                        if (docTitleSpans != null && docTitleSpans.length > 0) {
                            selectedMessage = content.substring(selection.start - 1, selection.end);
                        }
                    }
                }
                if (selectedMessage == null) {
                    selectedMessage = content.substring(selection.start, selection.end);
                }
                // With the fix flag on and text that is not Spannable, the selected text is
                // formatted without any link restoration.
                if (!FeatureFlags.isDocLinkToCardFixEnabled()) {
                    selectedMessage = DocLinkDisplayUtilsKt.restoreDocLinks(selectedMessage, replyMessage);
                } else {
                    CharSequence charSequence = textView.getText();
                    if (charSequence instanceof Spannable) {
                        Spannable spannable = (Spannable) charSequence;
                        selectedMessage = DocLinkDisplayUtilsKt.restoreDocLinksFromSpans(selectedMessage, spannable);
                    }
                }
                return DocLinkDisplayUtilsKt.formatDocLinkText(selectedMessage);
            }

        }));
        //当复制菜单dismiss的时候重置选择模式
        mMenu.setOnDismissListener(this);
    }

    /**
     * Delegates to the injector; without one, no cursor position counts as covered.
     */
    @Override
    public boolean isCursorCovered(int selectionStart, int selectionEnd) {
        if (injector != null) {
            return injector.isCursorCovered(selectionStart, selectionEnd);
        }
        return false;
    }

    /**
     * Uses the same anchoring as showTextSelectionMenu, but offers at most a copy item (id 1) with
     * copyText as its content, and installs no pre-click listener.
     */
    public final void showSelectionMenu(@NonNull View view, @NonNull SelectionInfo selection) {
        if (selection.message == null) {
            return;
        }

        ChatMenuParams chatMenuParams = new ChatMenuParams();
        chatMenuParams.fromSelection = true;
        chatMenuParams.chatMenu = mMenu;
        chatMenuParams.setTargetView(view);
        chatMenuParams.setActivity(activity);

        if (selection.rect != null) {
            chatMenuParams.anchorView = view;
            chatMenuParams.useCustomPosition = true;
            chatMenuParams.popupPosition = new MenuPopupPosition();
            chatMenuParams.popupPosition.anchorWidth = selection.rect.right - selection.rect.left;
            chatMenuParams.popupPosition.anchorHeight = selection.rect.bottom - selection.rect.top;

            int[] location = new int[2];
            view.getLocationInWindow(location);
            chatMenuParams.popupPosition.xoffset = location[0] + selection.rect.left;
            chatMenuParams.popupPosition.yoffset = location[1] + selection.rect.top;
        } else {
            chatMenuParams.anchorView = view;
        }

        chatMenuParams.partialText = true;
        chatMenuParams.keepSelection = true;

        // Without copyText, menuIds stays unset and ChatMenuHelper gets no explicit list of items.
        if (selection.copyText != null) {
            chatMenuParams.menuIds = new ArrayList<>(2);
            chatMenuParams.menuIds.add(1);
            chatMenuParams.copyContent = selection.copyText;

            if (FeatureFlags.isSubmenuEnabled()) {
                chatMenuParams.showMoreMenu = true;
                chatMenuParams.moreMenuEnabled = true;
            }
        }

        if (conversation != null) {
            com.alibaba.android.dingtalkim.menu.ChatMenuHelper.show(mMenu, conversation, selection.message, chatMenuParams);
        } else {
            Logger.e("SelectCopyHelper", "showTextCopyChatMenu mConversation is null");
        }

        // Clears any copy listener left by an earlier text selection, because that listener would
        // act on the old selection.
        mMenu.setOnPreClickListener(null);
        // 当复制菜单dismiss的时候重置选择模式
        mMenu.setOnDismissListener(this);
    }

    /**
     * 监听复制菜单dismiss事件，退出选择模式
     */
    @Override
    public void onDismiss() {
        // 延迟退出选择模式
        com.alibaba.android.dingtalkim.selectcopy.SelectCopyManager.getInstance().exitSelection(50L);
        // Drops the pre-click listener so that a click can no longer act on the selection after
        // the menu has closed.
        mMenu.setOnPreClickListener(null);
    }

    public final boolean isActivityAlive() {
        return ActivityStateUtils.isAlive(activity);
    }

    /**
     * The setters return this, so they can be chained after the constructor.
     */
    public SelectCopyHelper setConversation(Conversation conversation) {
        this.conversation = conversation;
        return this;
    }

    public SelectCopyHelper setDragPresenter(@Nullable ChatDragContract.Presenter dragPresenter) {
        this.dragPresenter = dragPresenter;

        return this;
    }

    public SelectCopyHelper setInjector(SelectCopyInjector injector) {
        this.injector = injector;
        return this;
    }

    public final String getConversationId() {
        return conversation == null ? null : conversation.conversationId();
    }
}
