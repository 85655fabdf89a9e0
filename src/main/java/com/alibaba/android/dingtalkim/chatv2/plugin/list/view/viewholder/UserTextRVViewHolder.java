/*
 * Renders a user's text chat message in a list row. bindViews builds the text renderer, measures
 * and stores the emotion size, and hooks link-span taps. bindViewModel then runs for each message:
 * it decides emotion-only sizing, attaches long-press selection and double-tap expansion, lays out
 * link cards and passes the display text to the renderer. bindLinkCards picks one of three card
 * shapes: a foldable vertical list when there is more than one card, a helper-driven card when
 * inline mode yields exactly one, or a single embedded card view otherwise. Card views are
 * inflated or looked up once, cached in fields and hidden by hideLinkCards before each bind, and
 * the fold state is kept on the message itself.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalkbase.widgets.LaiwangSpanFixTextView;
import com.alibaba.android.dingtalkim.activities.ExpandMsgActivity;
import com.alibaba.android.dingtalkim.adapters.ChatBubbleUtils;
import com.alibaba.android.dingtalkim.adapters.util.LinkCardHelper;
import com.alibaba.android.dingtalkim.chat.doclink.DocLinkDisplayUtilsKt;
import com.alibaba.android.dingtalkim.linkcard.model.MixTextLinkCardObject;
import com.alibaba.android.dingtalkim.linkcard.ui.EmbedLinkCardAdapter;
import com.alibaba.android.dingtalkim.linkcard.ui.EmbedLinkCardView;
import com.alibaba.android.dingtalkim.nav.biz.safe.ChatSafeFeatureManager;
import com.alibaba.android.dingtalkim.selectcopy.SelectCopyManager;
import com.alibaba.android.dingtalkim.thread.ConvThreadViewHelper;
import com.alibaba.wukong.im.Message;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.AbSwitches;
import unnamed.AnimIds;
import unnamed.BubbleDrawables;
import unnamed.BubbleParams;
import unnamed.ChatTypeUtils;
import unnamed.ColorIds;
import unnamed.DimenIds;
import unnamed.DrawableFactory;
import unnamed.DrawableSource;
import unnamed.EmotionMessageUtils;
import unnamed.FeatureFlags;
import unnamed.ListUtils;
import unnamed.MessageReadHelper;
import unnamed.MessageTextHelper;
import unnamed.MessageUtils;
import unnamed.PreferenceStore;
import unnamed.ResourceUtils;
import unnamed.SpUtils;
import unnamed.SpmTracker;
import unnamed.StringIds;
import unnamed.TextMessageRenderer;
import unnamed.ToastUtils;
import unnamed.UrlSpanInfo;
import unnamed.UserMsgViewModel;
import unnamed.ViewHolderInitParam;
import unnamed.ViewIds;

/**
 * Abstract base: canSelectCopy returns false here, so long-press text selection stays off unless a
 * subclass overrides it.
 */
public abstract class UserTextRVViewHolder extends AbsUserMsgRVViewHolder {
    /**
     * Checked at the top of most methods: when the runtime reports support for a method's key, the
     * call is forwarded there and the local body is skipped.
     */
    private static transient IpChange $ipChange;

    /**
     * Read from a feature flag in the instance initializer. When true, bindLinkCards may use
     * inline single-card mode, and bindViews records the text view's original layout params.
     */
    public final boolean enableEmbedLinkCard;
    /**
     * When false, updateMinWidth returns at once and this class never changes the text's minimum
     * width.
     */
    public final boolean enableTextMinWidth;

    /**
     * bindViews passes this to the TextMessageRenderer it builds, so it has to be set before
     * bindViews runs; the outgoing subclass sets it to true in its constructor.
     */
    public boolean forceBubbleStyle = false;

    /**
     * Created in bindViews. initTouchListeners and bindViewModel dereference it, so both depend on
     * bindViews having run first.
     */
    public TextMessageRenderer textRenderer;

    /**
     * Inflated from a ViewStub the first time a message that has link cards is bound, then reused
     * for every later message this holder shows; it stays null until then.
     */
    public View linkCardLayout;
    /**
     * The multi-card views below (container, fold label, card list and its layout manager) are
     * looked up once in initEmbedCardViews and then reused.
     */
    public View embedLinkCardContainer;
    public TextView foldTextView;
    public RecyclerView embedCardRecycler;
    public LinearLayoutManager layoutManager;
    /**
     * Captured the first time bindViews sees a non-null contentText while the embed flag is on,
     * and never overwritten after that.
     */
    public ViewGroup.LayoutParams originalLayoutParams;
    /**
     * Single-card view, found the first time bindLinkCards takes the non-inline path with at most
     * one card. It also receives the shared long-press listener.
     */
    public EmbedLinkCardView embedCardView;
    public EmbedLinkCardAdapter embedCardAdapter;
    /**
     * Drives the inline single-card layout. It is created lazily in bindLinkCards and reset by
     * hideLinkCards.
     */
    public LinkCardHelper linkCardHelper;

    /**
     * True only while the current message yields more than one card. dismissMatchingLinkCard uses
     * it to choose between scanning the card list and checking the single card view.
     */
    public boolean hasEmbedCards;

    /**
     * Built lazily by updateFoldArrow and cached; expandArrow is shown while the cards are folded,
     * collapseArrow while they are open.
     */
    public DrawableSource expandArrow;
    public DrawableSource collapseArrow;

    /**
     * Base emotion size in dp: 24 until bindViews replaces it with the measured size. When
     * isSmallEmotion is set for an emotion-only message, getEmotionSize returns 48 instead.
     */
    public float emotionSizeDp;
    public boolean isSmallEmotion;
    /**
     * Built once by bindTextGestures and reused across binds. initTouchListeners hands the field's
     * current value to the renderer, so that hand-off only carries a listener if bindTextGestures
     * has already run.
     */
    public View.OnTouchListener gestureTouchListener;

    {
        // Flags are read once per holder, so a flag change only affects holders created
        // afterwards.
        enableEmbedLinkCard = FeatureFlags.isDelegatedVkaFlagEnabled();
        enableTextMinWidth = FeatureFlags.isTextMinWidthEnabled();
        emotionSizeDp = 24f;
        isSmallEmotion = false;
    }

    public UserTextRVViewHolder(@NonNull ViewHolderInitParam param, @NonNull View itemView) {
        super(param, itemView);
    }

    /**
     * Runs when a link span in the text is tapped. It logs the click, marks the message read if
     * the URL matches a displayed card, and returns false.
     */
    private boolean onRimetUrlClick(UrlSpanInfo linkInfo) {
        SpmTracker.getInstance().uploadClickPropsWithSpmD("chat_link_view");
        dismissMatchingLinkCard(linkInfo);
        return false;
    }

    /**
     * The link-click hook is installed only when contentText is a LaiwangSpanFixTextView; other
     * text views get no link-tap handling from this class.
     */
    public final void initTouchListeners() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1700791867")) {
            change.ipc$dispatch("-1700791867", new Object[]{this});
            return;
        }
        if (contentText instanceof LaiwangSpanFixTextView) {
            LaiwangSpanFixTextView laiwangSpanFixTextView = (LaiwangSpanFixTextView) contentText;
            laiwangSpanFixTextView.setRimetUrlSpanClickListener(link -> onRimetUrlClick(link));
        }
        this.textRenderer.setTouchListener(this.gestureTouchListener);
    }

    @Override
    public void applyThreadRootLayout(@NonNull UserMsgViewModel viewModel) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1331486926")) {
            change.ipc$dispatch("1331486926", new Object[]{this, viewModel});
            return;
        }
        super.applyThreadRootLayout(viewModel);
        if (viewModel.isThreadRoot() || viewModel.isThreadReply()) {
            if (this.contentText != null) {
                this.contentText.setMinHeight(0);
                this.contentText.setMinimumHeight(0);
                int maxWidth = ConvThreadViewHelper.getBubbleMaxWidth(this.activity, this.pageType, getListWidth(), viewModel.isThreadRoot());
                this.contentText.setMaxWidth(maxWidth);
            }
            DrawableFactory.setPadding(this.contentText, 0, 0, 0, 0);
        }
    }

    /**
     * Looks up the multi-card views only once, keyed on embedLinkCardContainer being null; later
     * calls just make the container visible again. It needs linkCardLayout to be inflated, which
     * bindLinkCards ensures before calling it, and does nothing when no message is bound.
     */
    public final void initEmbedCardViews() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2017560886")) {
            change.ipc$dispatch("2017560886", new Object[]{this});
            return;
        }
        Message msg = this.message;
        if (msg == null) {
            return;
        }
        if (this.embedLinkCardContainer == null) {
            this.embedLinkCardContainer = this.linkCardLayout.findViewById(ViewIds.layout_embed_link_card);

            this.foldTextView = (TextView) this.linkCardLayout.findViewById(ViewIds.tv_fold);
            this.foldTextView.setOnClickListener(v -> {
                // The listener outlives rebinding, so toggle the message bound at click time
                Message current = this.message != null ? this.message : msg;
                toggleFold(current, v);
            });

            this.embedCardRecycler = (RecyclerView) this.linkCardLayout.findViewById(ViewIds.rv_embed_card);
            // canScrollVertically returns false, so the card list itself never scrolls vertically.
            this.layoutManager = new LinearLayoutManager(this.activity, RecyclerView.VERTICAL, false) {
                private transient IpChange $ipChange;

                @Override
                public boolean canScrollVertically() {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "-207256599")) {
                        return (Boolean) change.ipc$dispatch("-207256599", new Object[]{this});
                    }
                    return false;
                }
            };
            this.embedCardRecycler.setLayoutManager(this.layoutManager);
        }
        this.embedLinkCardContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Flips the fold flag stored on the message and syncs the list and arrow with it. Example:
     * folded=true sets the flag to false, makes the list VISIBLE, and shows the collapse arrow and
     * label.
     */
    private void toggleFold(Message message, View v) {
        boolean isFolded = MessageUtils.isLinkCardFolded(message);
        MessageUtils.setLinkCardFolded(message, !isFolded);
        this.embedCardRecycler.setVisibility(isFolded ? View.VISIBLE : View.GONE);
        updateFoldArrow(!isFolded);
    }

    /**
     * Called on every bind. It builds a fresh long-press listener each time and shares it across
     * the text, its container and any card views. The double-tap touch listener is created only on
     * the first call.
     */
    public final void bindTextGestures(@NonNull final TextView contentText, final Activity activity) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1872809083")) {
            change.ipc$dispatch("-1872809083", new Object[]{this, contentText, activity});
            return;
        }

        // Uses the bubble container when there is one; otherwise it falls back to the text view,
        // so both setter calls below target the same view.
        View targetView = this.containerLayout != null ? this.containerLayout : contentText;
        // Captured when the listener is built, not when the press happens.
        boolean fixDoubleLongClick = FeatureFlags.isLongClickFixEnabled();
        View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
            private transient IpChange $ipChange;

            @Override
            public boolean onLongClick(View v) {
                IpChange change1 = $ipChange;
                if (AndroidInstantRuntime.support(change1, "-866101566")) {
                    return (Boolean) change1.ipc$dispatch("-866101566", new Object[]{this, v});
                }
                // With the fix flag on, a press is refused while long clicks are blocked, and
                // returning false leaves the event unconsumed.
                if (fixDoubleLongClick && DrawableFactory.isLongClickBlocked()) {
                    return false;
                }
                if (!UserTextRVViewHolder.this.canSelectCopy()) {
                    return false;
                }
                // Selection highlight colour: one colour for outgoing messages, another for
                // incoming ones.
                int color = ResourceUtils.getColor(ChatTypeUtils.isOutgoing(
                        UserTextRVViewHolder.this.message) ? ColorIds.common_text_selected_bg_color : ColorIds.ui_common_blue3_color);
                SelectCopyManager selectCopyInstance = SelectCopyManager.getInstance();

                // Returns the result of creating the selection, so the long press counts as
                // handled only if a selection was started.
                boolean createSelectionFlag = selectCopyInstance.createSelection(contentText, UserTextRVViewHolder.this.message, color);

                return createSelectionFlag;
            }
        };

        contentText.setOnLongClickListener(onLongClickListener);
        targetView.setOnLongClickListener(onLongClickListener);

        if (this.embedCardAdapter != null) {
            this.embedCardAdapter.setItemLongClickListener(onLongClickListener);
        }
        if (this.embedCardView != null) {
            this.embedCardView.setOnLongClickListener(onLongClickListener);
        }

        // The detector and its listener are made once per holder. They keep the contentText and
        // activity from this first call, but read message and chatContext from the holder at tap
        // time.
        if (this.gestureTouchListener == null) {
            GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
                private transient IpChange $ipChange;

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    IpChange change1 = $ipChange;
                    if (AndroidInstantRuntime.support(change1, "202949000")) {
                        return (Boolean) change1.ipc$dispatch("202949000", new Object[]{this, e});
                    }

                    // A double tap opens ExpandMsgActivity with the message and its text, and
                    // reports the tap as handled.
                    SpmTracker.getInstance().ctrlClicked("chat_text_msg_double_click");
                    Intent intent = new Intent();
                    intent.setClass(activity, ExpandMsgActivity.class);
                    intent.putExtra("message", UserTextRVViewHolder.this.message);
                    // Screenshots are marked forbidden if either the chat config forbids them or
                    // the safety manager forbids them for this message's conversation.
                    if (UserTextRVViewHolder.this.chatContext.chatConfig.isScreenshotForbidden()
                            || ChatSafeFeatureManager.INSTANCE.forbiddenChatWindowScreenshot(UserTextRVViewHolder.this.message.conversation())) {
                        intent.putExtra("k_forbiden_screen_shot", true);
                    }
                    Bundle bundle = new Bundle();
                    // With doc-link display on, the text is converted for display against the
                    // message first; otherwise the raw shown text is passed as is.
                    if (FeatureFlags.isDocLinkDisplayEnabled()) {
                        bundle.putString("expand_content", DocLinkDisplayUtilsKt.toDisplayText(contentText.getText().toString(), UserTextRVViewHolder.this.message));
                    } else {
                        bundle.putString("expand_content", contentText.getText().toString());
                    }
                    intent.putExtras(bundle);
                    activity.overridePendingTransition(AnimIds.anim_none, AnimIds.anim_none);
                    activity.startActivity(intent);
                    return true;
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    IpChange change1 = $ipChange;
                    if (AndroidInstantRuntime.support(change1, "-1024607010")) {
                        return (Boolean) change1.ipc$dispatch("-1024607010", new Object[]{this, e});
                    }
                    // Single taps are not consumed, so they pass on to other handlers.
                    return false;
                }
            };
            GestureDetector gestureDetector = new GestureDetector(activity, gestureListener);
            this.gestureTouchListener = new View.OnTouchListener() {
                private transient IpChange $ipChange;

                @Override
                @SuppressLint({"ClickableViewAccessibility"})
                public boolean onTouch(View v, MotionEvent event) {
                    IpChange change1 = $ipChange;
                    if (AndroidInstantRuntime.support(change1, "433729768")) {
                        return (Boolean) change1.ipc$dispatch("433729768", new Object[]{this, v, event});
                    }

                    if (event.getAction() != MotionEvent.ACTION_DOWN && event.getAction() != MotionEvent.ACTION_UP) {
                        event.getAction();
                    }
                    // Every event goes through the detector, and onTouch returns the detector's
                    // result.
                    return gestureDetector.onTouchEvent(event);
                }
            };
        }

        targetView.setOnTouchListener(this.gestureTouchListener);
        contentText.setOnTouchListener(this.gestureTouchListener);
    }

    /**
     * Marks the message read when the tapped URL equals the sourceLink of a card on screen.
     * Without the card list, only the single card view is checked; with it, the layout manager's
     * children are scanned and the loop stops at the first match. It does nothing when the message
     * is null, and for a null linkInfo it finds no match.
     */
    public final void dismissMatchingLinkCard(UrlSpanInfo linkInfo) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-602545885")) {
            change.ipc$dispatch("-602545885", new Object[]{this, linkInfo});
            return;
        }
        Message msg = this.message;
        if (msg == null) {
            return;
        }
        if (!this.hasEmbedCards) {
            if (linkInfo != null && this.embedCardView != null && this.embedCardView.getCardInfo() != null && TextUtils.equals(linkInfo.getUrl(), this.embedCardView.getCardInfo().sourceLink)) {
                MessageReadHelper.markRead(msg);
            }
        } else if (linkInfo != null && this.embedCardAdapter != null) {
            // The loop runs to the adapter's item count, reading the layout manager's child at the
            // same index; children that are not EmbedLinkCardView are skipped.
            for (int i = 0; i < this.embedCardAdapter.getItemCount(); i++) {
                View view = this.layoutManager.getChildAt(i);
                if (view instanceof EmbedLinkCardView) {
                    MixTextLinkCardObject cardInfo = ((EmbedLinkCardView) view).getCardInfo();
                    if (cardInfo != null && TextUtils.equals(linkInfo.getUrl(), cardInfo.sourceLink)) {
                        MessageReadHelper.markRead(msg);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Static accessor used by the single card's click listener to reach the view through the
     * holder.
     */
    public static EmbedLinkCardView getEmbedCardView(UserTextRVViewHolder holder) {
        return holder.embedCardView;
    }

    /**
     * Base policy: refuse text selection.
     */
    public boolean canSelectCopy() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1518943859")) {
            return (Boolean) change.ipc$dispatch("1518943859", new Object[]{this});
        }
        return false;
    }

    /**
     * Lays out link cards for the bound message. Examples: three cards in non-inline mode give the
     * foldable list; two cards in inline mode hide the layout; one card in inline mode goes to
     * LinkCardHelper; one card otherwise goes to the embedded card view. It returns early without
     * a message or content view, and also when no layout could be inflated.
     */
    public final void bindLinkCards() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-329262898")) {
            change.ipc$dispatch("-329262898", new Object[]{this});
            return;
        }
        Message msg = this.message;
        if (msg == null) {
            return;
        }
        if (this.contentView == null) {
            return;
        }
        // The stub is inflated only for a message that has cards, so holders that never show one
        // never inflate it.
        if (this.linkCardLayout == null) {
            if (MessageUtils.hasLinkCard(msg)) {
                ViewStub viewStub = (ViewStub) this.contentView.findViewById(ViewIds.vs_layout_link_card);
                if (viewStub != null) {
                    this.linkCardLayout = viewStub.inflate();
                }
            }
            if (this.linkCardLayout == null) {
                return;
            }
        }
        // Hides every card view first so a recycled holder does not show the previous message's
        // cards.
        hideLinkCards();
        if (!MessageUtils.hasLinkCard(msg)) {
            this.hasEmbedCards = false;
            return;
        }
        this.linkCardLayout.setVisibility(View.VISIBLE);
        // -1 is MATCH_PARENT, so the card area spans the available width.
        this.linkCardLayout.getLayoutParams().width = -1;
        // The inline-mode choice also shapes which card objects getLinkCards returns.
        boolean singleCard = this.enableEmbedLinkCard && MessageUtils.isInlineLinkCard(msg);
        List<MixTextLinkCardObject> mixTextLinkCardObjects = MessageUtils.getLinkCards(msg, singleCard);
        if (!ListUtils.isEmpty(mixTextLinkCardObjects) && mixTextLinkCardObjects.size() > 1) {
            this.hasEmbedCards = true;
            // Inline mode with more than one card hides the whole layout, so no cards are shown.
            if (singleCard) {
                this.linkCardLayout.setVisibility(View.GONE);
                return;
            }
            initEmbedCardViews();
            boolean isFolded = MessageUtils.isLinkCardFolded(msg);
            // The fold state is read back from the message, so it survives rebinding and
            // recycling.
            updateFoldArrow(isFolded);
            this.embedCardRecycler.setVisibility(isFolded ? View.GONE : View.VISIBLE);
            // The adapter is created once, with the message and width current at that time; later
            // binds only replace its data.
            if (this.embedCardAdapter == null) {
                this.embedCardAdapter = new EmbedLinkCardAdapter(this.activity, msg, getMaxBubbleWidth());
                this.embedCardRecycler.setAdapter(this.embedCardAdapter);
            }
            this.embedCardAdapter.setData(mixTextLinkCardObjects);
        } else {
            this.hasEmbedCards = false;
            if (singleCard) {
                // Inline mode with an empty result binds nothing and just returns.
                if (!ListUtils.isEmpty(mixTextLinkCardObjects) && mixTextLinkCardObjects.size() == 1) {
                    if (this.linkCardHelper == null) {
                        this.linkCardHelper = new LinkCardHelper(this.chatContext, this.activity, this.linkCardLayout, getCardActionHandler());
                    }
                    this.linkCardHelper.bind(msg);
                    return;
                }
                return;
            }
            // Looked up once; clicks on it are forwarded to performCardClick through the static
            // accessor.
            if (this.embedCardView == null) {
                this.embedCardView = (EmbedLinkCardView) this.linkCardLayout.findViewById(ViewIds.embed_card_view);
                this.embedCardView.setOnClickListener(new View.OnClickListener() {
                    private transient IpChange $ipChange;

                    @Override
                    public void onClick(View v) {
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "-619350793")) {
                            change.ipc$dispatch("-619350793", new Object[]{this, v});
                            return;
                        }
                        UserTextRVViewHolder.getEmbedCardView(UserTextRVViewHolder.this).performCardClick();
                    }
                });
            }
            this.embedCardView.setVisibility(View.VISIBLE);
            this.embedCardView.bind(msg, getMaxBubbleWidth());
        }
    }

    /**
     * Hides every card view and resets the helper. hasEmbedCards is left unchanged; bindLinkCards
     * sets it afterwards.
     */
    public final void hideLinkCards() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1529130800")) {
            change.ipc$dispatch("1529130800", new Object[]{this});
            return;
        }

        if (this.linkCardLayout != null) {
            this.linkCardLayout.setVisibility(View.GONE);
        }
        if (this.embedCardView != null) {
            this.embedCardView.setVisibility(View.GONE);
        }
        if (this.embedLinkCardContainer != null) {
            this.embedLinkCardContainer.setVisibility(View.GONE);
        }
        if (this.linkCardHelper != null) {
            this.linkCardHelper.reset();
        }
    }

    /**
     * A folded state shows the expand arrow and the expand label, an open state the collapse ones;
     * both arrows are 10 dp square. foldTextView must already exist, which means
     * initEmbedCardViews must have run.
     */
    public final void updateFoldArrow(boolean isFolded) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "326939297")) {
            change.ipc$dispatch("326939297", new Object[]{this, isFolded});
            return;
        }
        if (this.expandArrow == null) {
            this.expandArrow = new DrawableSource(ResourceUtils.getString(StringIds.XDS_arrow_fold_txl),
                    ResourceUtils.getColor(ColorIds.ui_common_level2_base_color));
            this.expandArrow.setWidth(ToastUtils.dp2px(null, 10.0f));
            this.expandArrow.setHeight(ToastUtils.dp2px(null, 10.0f));
        }

        if (this.collapseArrow == null) {
            this.collapseArrow = new DrawableSource(ResourceUtils.getString(StringIds.XDS_arrow_unfold_txl),
                    ResourceUtils.getColor(ColorIds.ui_common_level2_base_color));
            this.collapseArrow.setWidth(ToastUtils.dp2px(null, 10.0f));
            this.collapseArrow.setHeight(ToastUtils.dp2px(null, 10.0f));
        }

        DrawableSource arrow = isFolded ? this.expandArrow : this.collapseArrow;

        this.foldTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null);
        this.foldTextView.setText(isFolded
                ? StringIds.dt_im_msg_view_link_preview_expand_button
                : StringIds.dt_im_msg_view_link_preview_collapse_button);
    }

    /**
     * With a link card, the minimum width becomes the inner-card dimension plus 24 dp of room;
     * without one it is reset to 0, so a recycled holder drops the wider minimum. Example: if the
     * dimension resolves to 200 px on a 3x screen, minWidth = 200 + 72 = 272.
     */
    public final void updateMinWidth() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "770348485")) {
            change.ipc$dispatch("770348485", new Object[]{this});
            return;
        }
        if (!this.enableTextMinWidth) {
            return;
        }
        if (this.contentText != null && this.message != null) {
            int minWidth = 0;
            // Leave room for the inline link card inside the text bubble
            if (MessageUtils.hasLinkCard(this.message)) {
                minWidth = ResourceUtils.getDimensionPixelSize(this.activity, DimenIds.chat_view_text_inner_link_card) + ToastUtils.dp2px(this.activity, 24.0f);
            }

            this.contentText.setMinWidth(minWidth);
        }
    }

    /**
     * Returns 48 for emotion-only messages, otherwise the measured base size.
     */
    public final float getEmotionSize() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2065113364")) {
            return (Float) change.ipc$dispatch("2065113364", new Object[]{this});
        }
        if (this.isSmallEmotion) {
            return 48.0f;
        } else {
            return this.emotionSizeDp;
        }
    }

    /**
     * The superclass runs first so contentText and containerLayout exist before the renderer is
     * built. The emotion size is then measured from the text with 24 dp as the default.
     * initTouchListeners runs last because it needs the renderer.
     */
    @Override
    public void bindViews(View view) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-407652655")) {
            change.ipc$dispatch("-407652655", new Object[]{this, view});
            return;
        }
        super.bindViews(view);
        if (this.enableEmbedLinkCard && this.originalLayoutParams == null && this.contentText != null) {
            this.originalLayoutParams = this.contentText.getLayoutParams();
        }
        this.textRenderer = new TextMessageRenderer(this.activity, view, this.contentText, this.forceBubbleStyle, this.containerLayout);
        float defaultEmotionSizeDp = MessageTextHelper.measureEmotionSize(this.contentText, 24.0f);
        this.emotionSizeDp = defaultEmotionSizeDp;
        PreferenceStore spUtil = SpUtils.DEFAULT;
        // A missing preference reads as 0, so the first bind always writes the measured size;
        // after that, the value is written only when the measurement changes.
        float emotionSizeDp = spUtil.getFloat("pref_key_emotion_size_dp", 0.0f);
        if (emotionSizeDp != this.emotionSizeDp) {
            spUtil.putFloat("pref_key_emotion_size_dp", this.emotionSizeDp);
        }
        initTouchListeners();
    }

    /**
     * Order matters: the superclass binds the message, isSmallEmotion is set before getEmotionSize
     * reads it, and cards are bound before the text is rendered. Minimum width is set last.
     */
    @Override
    public void bindViewModel(@NotNull UserMsgViewModel viewModel) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-120207529")) {
            change.ipc$dispatch("-120207529", new Object[]{this, viewModel});
            return;
        }
        super.bindViewModel(viewModel);
        this.isSmallEmotion = EmotionMessageUtils.isEmotionOnly(this.activity, this.message);
        bindTextGestures(this.contentText, this.activity);
        bindLinkCards();

        String textContent = MessageTextHelper.getDisplayText(this.activity, this.message);
        // Topic bubbles are flagged to the renderer separately from emotion and width settings.
        boolean isTopicBubble = ChatBubbleUtils.isTopicBubble(this.bubbleType);
        this.textRenderer.bind(this.message, textContent, getMaxBubbleWidth(), getEmotionSize(), true,
                MessageTextHelper.isEmotionEnabled(), isTopicBubble);
        updateMinWidth();
    }

    /**
     * Card mode is on unless the legacy bubble layout switch is set.
     */
    @Override
    public boolean isCardEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2057237836")) {
            return (Boolean) change.ipc$dispatch("-2057237836", new Object[]{this});
        }
        return !AbSwitches.useLegacyBubbleLayout();
    }

    /**
     * In thread or topic mode, decorated rows get -2, 4, -2 and 8 dp margins. Bubbles with a tail
     * get a background built here from their sequence, unsupported state and tail flag.
     */
    @Override
    public void bindDecorations() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1193068765")) {
            change.ipc$dispatch("1193068765", new Object[]{this});
            return;
        }
        super.bindDecorations();
        if (this.decorationHelper.hasDecoration() && (this.chatContext.chatConfig.isThreadMode() || this.chatContext.chatConfig.isTopicMode())) {
            this.decorationHelper.setMargins(ToastUtils.dp2px(null, -2.0f), ToastUtils.dp2px(null, 4.0f), ToastUtils.dp2px(null, -2.0f), ToastUtils.dp2px(null, 8.0f));
        }
        if (this.hasBubbleTail()) {
            BubbleParams bubbleParams = new BubbleParams();
            bubbleParams.unsupported = ChatBubbleUtils.isUnsupported(this);
            bubbleParams.sequence = this.messageSequence;
            bubbleParams.hasTail = this.hasBubbleTail();
            if (this.containerLayout != null) {
                Drawable bg = BubbleDrawables.getBubbleBackground(this.activity, this.getMaxBubbleWidth(), false, bubbleParams);
                ViewCompat.setBackground(this.containerLayout, bg);
            }
        }
    }

    /**
     * Tailed bubbles skip the superclass background, leaving the one set in bindDecorations.
     */
    @Override
    public void applyBubbleBackground() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1203944110")) {
            change.ipc$dispatch("1203944110", new Object[]{this});
            return;
        }
        if (this.hasBubbleTail()) {
            return;
        }
        super.applyBubbleBackground();
    }
}
