package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GestureDetectorCompat;
import androidx.core.view.ViewCompat;

import com.alibaba.android.dingtalk.photoui.PhotoUIInterface;
import com.alibaba.android.dingtalk.userbase.UserRealmInterface;
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.dingtalkbase.models.dos.space.SpaceDo;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.utils.ISupplyListener;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkbase.widgets.voice.BaseVoicePlayerView;
import com.alibaba.android.dingtalkbase.widgets.voice.EncryptVoicePlayerView;
import com.alibaba.android.dingtalkbase.widgets.voice.VoicePlayerView;
import com.alibaba.android.dingtalkim.adapters.BaseReplyMsgViewHolder;
import com.alibaba.android.dingtalkim.adapters.ChatBubbleUtils;
import com.alibaba.android.dingtalkim.adapters.util.LinkCardHelper;
import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.android.dingtalkim.chat.svcgrp.SvcGrpPresenter;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgTranslateService;
import com.alibaba.android.dingtalkim.impls.DetailPhotoObjectsFetcher;
import unnamed.ConversationUtils;
import com.alibaba.android.dingtalkim.imtools.reply.MarkdownReplyUtils;
import com.alibaba.android.dingtalkim.imtools.reply.PartialReplyObject;
import com.alibaba.android.dingtalkim.mdrender.layout.ImageStyle;
import com.alibaba.android.dingtalkim.mdrender.scheme.MdUrlDispatcher;
import com.alibaba.android.dingtalkim.menu.model.ReplyCfgModel;
import com.alibaba.android.dingtalkim.models.VoiceTranslateManager;
import com.alibaba.android.dingtalkim.nav.biz.safe.ChatSafeFeatureManager;
import com.alibaba.android.dingtalkim.plugininterface.IReplyQuoteContentBuilder;
import com.alibaba.android.dingtalkim.topic.model.GroupConvTopicModel;
import com.alibaba.android.dingtalkim.topic.object.GroupTopicObject;
import com.alibaba.android.dingtalkim.topic.object.GroupTopicQueryObject;
import com.alibaba.android.dingtalkim.views.InterceptableLinearLayout;
import com.alibaba.dingtalk.cspacebase.space.SpaceInterface;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.image.ImageMagician;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.laiwang.photokit.browser.PhotoObject;
import com.alibaba.laiwang.photokit.rules.ChatMsgImageCalculator;
import com.alibaba.laiwang.photokit.utils.ImageUtils;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.CallbackUtils;
import com.alibaba.wukong.idl.im.models.AuthMediaParam;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageContent;
import com.alibaba.wukong.im.ReplyInfoHost;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import unnamed.AbSwitches;
import unnamed.AppContextHolder2;
import unnamed.AudioPlayChecker;
import unnamed.AudioUrlUtils;
import unnamed.AuthMediaUtils;
import unnamed.BubbleDrawables;
import unnamed.BubbleParams;
import unnamed.ButtonDrawableFactory;
import unnamed.ChatFeatureFlags;
import unnamed.ChatMessageBus;
import unnamed.ChatNavigator;
import unnamed.ChatNavigator2;
import unnamed.ChatParamsUtil;
import unnamed.ChatTypeUtils;
import unnamed.ColorRes4;
import unnamed.ConversationUtils2;
import unnamed.CustomPreviewHelper;
import unnamed.DomainChecker;
import unnamed.DrawableFactory;
import unnamed.DrawableSource;
import unnamed.DurationFormatter;
import unnamed.FeatureFlags;
import unnamed.FileSizeFormatter3;
import unnamed.GrayConfigUtil;
import unnamed.IdRes5;
import unnamed.ImFeatureSwitches;
import unnamed.ImSettingDefaults;
import unnamed.ImTimeUtils;
import unnamed.ImageBinder;
import unnamed.ImageCacheLoader;
import unnamed.ImageInfoParser;
import unnamed.ImageOptions;
import unnamed.ImageTransitionHelper;
import unnamed.Logger;
import unnamed.MediaIdUtils;
import unnamed.MessageDecryptManager;
import unnamed.MessageManager;
import unnamed.MessageSummaryUtils;
import unnamed.MessageTextHelper;
import unnamed.MessageTracker;
import unnamed.MessageTypeUtils;
import unnamed.MessageUtils;
import unnamed.MessageUtils2;
import unnamed.MsgUpdateDispatcher;
import unnamed.PartialReplyManager;
import unnamed.QuoteContentBuilderRegistry;
import unnamed.QuoteMovementMethod;
import unnamed.RealmUtils;
import unnamed.ReplyInfoHostUtils;
import unnamed.ReplyMsgViewModel;
import unnamed.ReplyTextTouchHelper;
import unnamed.ReplyTextUtils;
import unnamed.ResourceUtils;
import unnamed.SelectCopyTarget;
import unnamed.SpanTouchUtils;
import unnamed.SpmTracker;
import unnamed.StringRes6;
import unnamed.SvcGrpLayoutBinder;
import unnamed.TextUtilsHelper;
import unnamed.ToastUtils;
import unnamed.TopicDetailNavigator;
import unnamed.TopicDetailParams;
import unnamed.TopicHelper;
import unnamed.UiDimens;
import unnamed.UserMsgViewModel;
import unnamed.VideoInfoParser;
import unnamed.VoiceMessageHelper;
import unnamed.ViewHolderInitParam;

/**
 * Subclasses supply layouts that contain the ids looked up in bindViews. voice_play_view and
 * encrypt_voice_play_view are dereferenced there without null checks, so every such layout needs
 * both. getTopicSourceMessage and showReplyText are among the non-final methods a subclass can
 * override to change which message drives topic navigation and how the reply text is drawn.
 */
public abstract class BaseReplyMsgRVViewHolder extends AbsUserMsgRVViewHolder {
    /**
     * Optional global parser that buildQuoteInfo tries before anything else. When it is null or
     * returns null, the built-in parsing in buildQuoteContent runs. Because the field is static,
     * one assignment affects every holder at once.
     */
    public static BaseReplyMsgViewHolder.QuoteContentParserPlugin quoteContentParserPlugin;
    /**
     * Per-type quote builder registry, created lazily on the first buildQuoteContent call for a
     * source that is not encrypted. Whenever it returns a builder for a message, that builder's
     * result replaces all the type-specific parsing in buildQuoteContent.
     */
    public static QuoteContentBuilderRegistry quoteBuilderFactory;
    /**
     * Patch hook. When AndroidInstantRuntime.support accepts a method's key, the call is forwarded
     * to ipc$dispatch with the same arguments, and the method's normal body is skipped.
     */
    private static transient IpChange $ipChange;
    /**
     * Resolved once, when the class is initialised, from the application's resources.
     * AppContextHolder2 must therefore already hold the Application the first time this class is
     * loaded.
     */
    public static final int defaultBlueColor = AppContextHolder2.getInstance().getApplication().getResources().getColor(ColorRes4.ui_common_blue1_color);
    public VoicePlayerView voicePlayerView;
    public EncryptVoicePlayerView encryptVoicePlayerView;
    public View translateDivideLine;
    public TextView translateTextView;
    public View voicePlayerContainer;
    /**
     * Created on first use by showInvalidMessage through initWarnIcon and reused for every later
     * invalid quote shown by this holder.
     */
    public DrawableSource warnIconDrawable;
    /**
     * Both touch listeners are created once, by setupContentTouch and setupReplyTouch. Keeping
     * them in fields lets repeated setup calls reattach the same instance instead of allocating a
     * new one.
     */
    public View.OnTouchListener contentTouchListener;
    public View.OnTouchListener replyTouchListener;
    /**
     * The contentView background captured in bindViews before any touch changes it.
     * applyBubbleBackground puts it back when the restore switch is on.
     */
    public Drawable originalContentBackground;
    /**
     * Set by bindViewModel only when the bound model is a ReplyMsgViewModel. bindReplyContent
     * draws nothing while it is null, and the QuoteInfo it supplies is the one that gets rendered.
     */
    public ReplyMsgViewModel replyPresenter;
    /**
     * Falls back to contentView when the layout has no ll_reply_content_container, so it is
     * non-null after bindViews. Bubble backgrounds and the quote-width calculation both use it.
     */
    public View replyContentContainer;
    public InterceptableLinearLayout replyContentLayout;
    public View quoteArea;
    public TextView quoteTextView;
    public TextView quoteTranslationTextView;
    public TextView sendNickTextView;
    public ImageView quoteImageView;
    @Nullable
    public TextView replyTextView;
    public View videoLayout;
    public ImageView videoImageView;
    public ImageView playImageView;
    public TextView videoSizeTextView;
    public TextView videoDurationTextView;
    /**
     * Rebuilt from the bound message on every bindReply. Tap handling, image preview, topic checks
     * and topic prefetch read it. It can differ from the QuoteInfo held by replyPresenter, which
     * is the one bindReplyContent actually draws.
     */
    public BaseReplyMsgViewHolder.QuoteInfo quoteInfo;
    public ImageMagician imageMagician;
    /**
     * True when the bound message's conversation is a topic conversation. It selects 12sp rather
     * than 14sp quote text, lets bindReplyContent pass its plain-text flag into setMarkdownText,
     * and is required by canOpenReference.
     */
    public boolean isTopicMode;
    /**
     * Only contentGestureDetector is created in this class, by initGestureDetector. Each touch
     * listener returns false when its detector is null, so no gesture callbacks fire for that
     * view.
     */
    public GestureDetectorCompat contentGestureDetector;
    public GestureDetectorCompat replyGestureDetector;
    public View svrLayoutView;
    public View checkAnswerView;
    public View feedbackView;
    public View createTicketView;
    public ReplyTextTouchHelper textRenderer;
    @Nullable
    public View replyLayout;
    @Nullable
    public View replyTextLayout;
    @Nullable
    public View dividerLine;
    @Nullable
    public View replyEmotionLayout;
    @Nullable
    public ViewGroup embedCardContainer;
    @Nullable
    public LinkCardHelper linkCardHelper;
    public GradientDrawable backgroundDrawable;
    /**
     * Defaults that bindViews replaces with MessageTextHelper.getTextSize on the reply and quote
     * views, using these same values as fallbacks.
     */
    public float replyTextSize = 24.0f;
    public float quoteTextSize = 13.0f;
    /**
     * The feature switches are read once per holder, at construction, so flipping a switch affects
     * only holders created afterwards. useNewImageCalc is not final, but this class never
     * reassigns it.
     */
    public final boolean isPartialReplyEnabled = FeatureFlags.isReplyPartOfTextEnabled();
    public boolean useNewImageCalc = FeatureFlags.isMsgImgVideoSizeOptimizationEnabled();
    public final boolean isExtendReferenceEnabled = FeatureFlags.isSelectCopyEnabled();
    public final boolean isEmbedLinkCardEnabled = FeatureFlags.isEmbedLinkCardEnabled();
    /**
     * Listener for contentGestureDetector. It reads holder fields when an event arrives instead of
     * capturing them, so it always acts on the message that is currently bound.
     */
    public final GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        private static transient IpChange $ipChange;

        @Override
        public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "64716399")) {
                return ((Boolean) ipChange.ipc$dispatch("64716399", new Object[]{this, motionEvent})).booleanValue();
            }
            // bindReplyContent writes the recall and invalid tags on each bind. When either is
            // set, the quote shows a placeholder, and the only action left is opening the topic
            // detail, which openExtendReference still guards.
            Object recallTag = BaseReplyMsgRVViewHolder.this.quoteArea.getTag(IdRes5.im_reply_src_recall_msg);
            if ((recallTag instanceof Boolean) && ((Boolean) recallTag).booleanValue()) {
                BaseReplyMsgRVViewHolder.this.openExtendReference(motionEvent);
                return true;
            }
            Object voaTag = BaseReplyMsgRVViewHolder.this.quoteArea.getTag(IdRes5.im_reply_src_voa_msg);
            if ((voaTag instanceof Boolean) && ((Boolean) voaTag).booleanValue()) {
                BaseReplyMsgRVViewHolder.this.openExtendReference(motionEvent);
                return true;
            }
            BaseReplyMsgRVViewHolder baseReplyMsgRVViewHolder = BaseReplyMsgRVViewHolder.this;
            BaseReplyMsgViewHolder.QuoteInfo quote = baseReplyMsgRVViewHolder.quoteInfo;
            // Nothing is bound, or the source could not be parsed. Returning false leaves the tap
            // unconsumed.
            if (quote == null || baseReplyMsgRVViewHolder.message == null) {
                return false;
            }
            ImageInfoParser.ImageInfo imageInfo = quote.imageInfo;
            // Targets are checked in this order: image or space thumbnail, video, link text,
            // chat-record text, and finally the topic detail for any other spot. A branch whose
            // target was touched always consumes the tap, even when the action itself cannot run.
            if ((imageInfo != null || quote.spaceDo != null) && baseReplyMsgRVViewHolder.isTouchInView(motionEvent, baseReplyMsgRVViewHolder.quoteImageView)) {
                BaseReplyMsgRVViewHolder.this.previewRealmImage();
                BaseReplyMsgViewHolder.QuoteInfo quote2 = baseReplyMsgRVViewHolder.quoteInfo;
                ImageInfoParser.ImageInfo imageInfo2 = quote2.imageInfo;
                if (imageInfo2 != null) {
                    ChatNavigator2.trackImageClick(baseReplyMsgRVViewHolder.msgContext.context, imageInfo2.url, baseReplyMsgRVViewHolder.message, false);
                } else {
                    SpaceDo spaceDo = quote2.spaceDo;
                    if (spaceDo != null) {
                        ChatNavigator2.trackSpaceImageClick(baseReplyMsgRVViewHolder.msgContext.context, spaceDo, baseReplyMsgRVViewHolder.message, true);
                    } else {
                        Logger.e("AbsUserMsgRVViewHolder", "quote image info is null.");
                    }
                }
                return true;
            } else if (quote.videoInfo != null && baseReplyMsgRVViewHolder.isTouchInView(motionEvent, baseReplyMsgRVViewHolder.videoLayout)) {
                // Video preview needs the full source message, so it is looked up again from the
                // reply rather than taken from quoteInfo.videoInfo. A missing source is logged but
                // the tap is still consumed.
                Message sourceMessage = MessageUtils2.getReplySourceMessage(BaseReplyMsgRVViewHolder.this.message);
                if (sourceMessage != null) {
                    BaseReplyMsgRVViewHolder.this.previewSourceMessage(sourceMessage);
                    return true;
                }
                Logger.e("AbsUserMsgRVViewHolder", "can't open video due to source message is null");
                return true;
            } else if (!TextUtils.isEmpty(BaseReplyMsgRVViewHolder.this.quoteInfo.linkUrl) && BaseReplyMsgRVViewHolder.this.isTouchInView(motionEvent, BaseReplyMsgRVViewHolder.this.quoteTextView) && !BaseReplyMsgRVViewHolder.this.isWhiteListedType()) {
                // Link taps count only on the quote text and are ignored for whitelisted source
                // types, which bindReplyContent also leaves without link colour. Tracking is
                // recorded only when the reply has a conversation.
                baseReplyMsgRVViewHolder.openSourceContent(baseReplyMsgRVViewHolder.quoteInfo.linkUrl);
                if (BaseReplyMsgRVViewHolder.this.message.conversation() != null) {
                    ChatNavigator2.trackLinkClick(baseReplyMsgRVViewHolder.msgContext.context, baseReplyMsgRVViewHolder.quoteInfo.linkUrl, baseReplyMsgRVViewHolder.message.conversation().conversationId(), BaseReplyMsgRVViewHolder.this.message.messageId());
                }
                return true;
            } else {
                // For a chat-record quote, a tap on the text opens the record. Any other spot
                // falls through to openExtendReference, which does nothing unless the touch lies
                // inside quoteArea and canOpenReference holds.
                if (!baseReplyMsgRVViewHolder.quoteInfo.isChatRecord || !baseReplyMsgRVViewHolder.isTouchInView(motionEvent, baseReplyMsgRVViewHolder.quoteTextView)) {
                    BaseReplyMsgRVViewHolder.this.openExtendReference(motionEvent);
                    return true;
                }
                BaseReplyMsgRVViewHolder.this.openCombineRecord();
                return true;
            }
        }

        @Override
        public boolean onDoubleTap(MotionEvent motionEvent) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1905473321")) {
                return ((Boolean) ipChange.ipc$dispatch("-1905473321", new Object[]{this, motionEvent})).booleanValue();
            }
            return false;
        }

        @Override
        public boolean onDown(MotionEvent motionEvent) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1922695503")) {
                return ((Boolean) ipChange.ipc$dispatch("-1922695503", new Object[]{this, motionEvent})).booleanValue();
            }
            // Topic data is requested on finger-down, before the tap is confirmed, so it can
            // already be published when the detail page opens. Returning true matters: the touch
            // listeners return the detector's result, and a false result on ACTION_DOWN would stop
            // the rest of the gesture reaching the detector.
            BaseReplyMsgRVViewHolder.this.prefetchTopic();
            return true;
        }

        @Override
        public void onLongPress(MotionEvent motionEvent) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1483321378")) {
                ipChange.ipc$dispatch("-1483321378", new Object[]{this, motionEvent});
                return;
            }
            // Long presses on the quote are forwarded to replyContentLayout, so the layout's own
            // long-click listener runs instead of a gesture handler here.
            View view = BaseReplyMsgRVViewHolder.this.replyContentLayout;
            if (view != null) {
                view.performLongClick();
            }
        }
    };

    public BaseReplyMsgRVViewHolder(@NonNull ViewHolderInitParam listContext, @NonNull View view) {
        super(listContext, view);
    }

    /**
     * When the source has a translation, the current text is kept as originalText and text is
     * replaced by the translation after at-id and custom-role substitution. With no translation,
     * both fields stay as they were. Callers must set text first, because that earlier value
     * becomes originalText, which bindReplyContent later shows in quoteTranslationTextView.
     */
    public static void fillQuoteText(Message message, BaseReplyMsgViewHolder.QuoteInfo quoteInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2133726728")) {
            ipChange.ipc$dispatch("2133726728", new Object[]{message, quoteInfo});
            return;
        }
        String translatedText = MessageUtils2.getTranslatedText(message);
        if (!TextUtils.isEmpty(translatedText)) {
            String originalText = quoteInfo.text;
            quoteInfo.originalText = originalText;
            String replaced = StringUtils.replaceAtOpenIds(translatedText, message.atOpenIds());
            quoteInfo.text = replaced;
            quoteInfo.text = TextUtilsHelper.replaceAtCustomRoles(replaced, message.atCustomRoleIds());
        }
    }

    /**
     * Returns the part of the source text that a partial reply quotes. str is the full quote text,
     * message is the reply and message2 is the source. With the feature off, str comes back
     * unchanged. A value cached on the reply wins. Otherwise the reply's own PartialReplyObject
     * replaces the argument when a reply is given, and when no object is found str is returned.
     */
    public static String resolvePartialText(String str, Message message, Message message2, PartialReplyObject partialReplyObject) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-825956250")) {
            return (String) ipChange.ipc$dispatch("-825956250", new Object[]{str, message, message2, partialReplyObject});
        } else if (!FeatureFlags.isReplyPartOfTextEnabled()) {
            return str;
        } else {
            String cachedPartialText = null;
            if (message != null) {
                cachedPartialText = (String) message.getMemoryCache("partial_reply_source_msg_text");
            }
            if (!TextUtils.isEmpty(cachedPartialText)) {
                return cachedPartialText;
            }
            if (message != null) {
                partialReplyObject = PartialReplyManager.INSTANCE.getPartialReplyObject(message);
            }
            if (partialReplyObject == null) {
                return str;
            }
            String partialText = PartialReplyManager.INSTANCE.buildPartialText(str, message2, partialReplyObject, ReplyTextUtils.getSourceText(message2));
            // Only replies with a positive messageId keep the result in their memory cache.
            // Replies without one rebuild the partial text on every bind.
            if (message != null && message.messageId() > 0) {
                message.putMemoryCache("partial_reply_source_msg_text", partialText);
            }
            return partialText;
        }
    }

    /**
     * Must run after textRenderer exists, because it hands replyTouchListener to it; bindViews
     * keeps that order. The long-click listener is attached only when the layout has a reply text
     * view.
     */
    private void setupClickListeners() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1028659042")) {
            ipChange.ipc$dispatch("1028659042", new Object[]{this});
            return;
        }
        setupContentTouch();
        setupReplyTouch();
        TextView textView = this.replyTextView;
        if (textView != null) {
            textView.setOnLongClickListener(new View.OnLongClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public boolean onLongClick(View view) {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "570149649")) {
                        return ((Boolean) ipChange2.ipc$dispatch("570149649", new Object[]{this, view})).booleanValue();
                    } else if (BaseReplyMsgRVViewHolder.this.isExtendReferenceEnabled) {
                        // With extended reference on, the message bus shows its selection menu on
                        // the reply text inside contentContainer, offset by 7dp. Otherwise
                        // SelectCopyManager starts a selection whose highlight colour depends on
                        // whether the chat is secret, and its result decides whether the long
                        // click is consumed.
                        BaseReplyMsgRVViewHolder baseReplyMsgRVViewHolder = BaseReplyMsgRVViewHolder.this;
                        SelectCopyTarget target = new SelectCopyTarget(baseReplyMsgRVViewHolder.replyTextView, baseReplyMsgRVViewHolder.message);
                        ChatMessageBus messageBus = ChatMessageBus.getInstance();
                        messageBus.showSelectMenu(baseReplyMsgRVViewHolder.replyTextView, baseReplyMsgRVViewHolder.contentContainer, target, ToastUtils.dp2px(baseReplyMsgRVViewHolder.activity, 7.0f));
                        return true;
                    } else {
                        int selectionColor = ResourceUtils.getColor(ChatTypeUtils.isSecretChat(BaseReplyMsgRVViewHolder.this.message) ? ColorRes4.common_text_selected_bg_color : ColorRes4.ui_common_blue3_color);
                        com.alibaba.android.dingtalkim.selectcopy.SelectCopyManager selectCopyManager = com.alibaba.android.dingtalkim.selectcopy.SelectCopyManager.getInstance();
                        return selectCopyManager.createSelection(BaseReplyMsgRVViewHolder.this.replyTextView, BaseReplyMsgRVViewHolder.this.message, selectionColor);
                    }
                }
            });
        }
        this.textRenderer.setOnTouchListener(this.replyTouchListener);
    }

    /**
     * Returns null only when the source or its content is null. Otherwise each step falls back to
     * the next, so a quote always gets at least summary text. partialReplyObject and message, the
     * reply, are used only by resolvePartialText inside buildQuoteContent.
     */
    public static BaseReplyMsgViewHolder.QuoteInfo buildQuoteInfo(@Nullable PartialReplyObject partialReplyObject, @Nullable Message message, Message message2) {
        BaseReplyMsgViewHolder.QuoteInfo quoteInfo;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "312868540")) {
            return (BaseReplyMsgViewHolder.QuoteInfo) ipChange.ipc$dispatch("312868540", new Object[]{partialReplyObject, message, message2});
        }
        if (message2 == null || message2.messageContent() == null) {
            return null;
        }
        // The static field is copied to a local, so the null check and the call both see the same
        // instance.
        BaseReplyMsgViewHolder.QuoteContentParserPlugin quoteContentParserPlugin2 = quoteContentParserPlugin;
        if (quoteContentParserPlugin2 != null) {
            quoteInfo = quoteContentParserPlugin2.parseQuoteContent(message2);
        } else {
            quoteInfo = null;
        }
        if (quoteInfo == null) {
            quoteInfo = buildQuoteContent(partialReplyObject, message, message2);
        }
        if (quoteInfo == null) {
            quoteInfo = new BaseReplyMsgViewHolder.QuoteInfo();
            quoteInfo.text = MessageSummaryUtils.getSummary(message2);
        }
        return quoteInfo;
    }

    /**
     * Unwraps the reply payload from a message: first a ReplyInfoHost when that feature is on,
     * then a rich-text reply. Any message whose resulting content is not a ReplyMessageContent
     * yields null. No partial object is passed, and the returned quote carries the reply's topic
     * id for topic navigation and prefetch.
     */
    public static BaseReplyMsgViewHolder.QuoteInfo buildReplyQuoteInfo(Message message) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1153351982")) {
            return (BaseReplyMsgViewHolder.QuoteInfo) ipChange.ipc$dispatch("-1153351982", new Object[]{message});
        }
        MessageContent.ReplyMessageContent replyMessageContent = null;
        if (message == null) {
            return null;
        }
        MessageContent messageContent = message.messageContent();
        // A host's reply info replaces the content only when the feature is on and
        // ReplyInfoHostUtils confirms reply info is present.
        if (FeatureFlags.isReplyInfoHostEnabled() && ReplyInfoHostUtils.hasReplyInfo(message)) {
            messageContent = ((ReplyInfoHost) messageContent).getReplyInfo();
        }
        if (MessageUtils2.isRichTextReplyMessage(message)) {
            messageContent = ((MessageContent.RichTextMessageContent) messageContent).getReplyInfo();
        }
        if (messageContent instanceof MessageContent.ReplyMessageContent) {
            replyMessageContent = (MessageContent.ReplyMessageContent) messageContent;
        }
        if (replyMessageContent == null) {
            return null;
        }
        BaseReplyMsgViewHolder.QuoteInfo quoteInfo = buildQuoteInfo(null, message, replyMessageContent.getSourceMessage());
        if (quoteInfo != null) {
            quoteInfo.topicId = TopicHelper.getTopicId(message);
        }
        return quoteInfo;
    }

    /**
     * Parses a non-null source message into a QuoteInfo by content type. A null return means the
     * content is unsupported or unusable, and buildQuoteInfo then uses the summary. A QuoteInfo
     * with no text is still returned in some cases, such as locations missing a name or url, and
     * types whose content class does not match the expected one.
     */
    public static BaseReplyMsgViewHolder.QuoteInfo buildQuoteContent(@Nullable PartialReplyObject partialReplyObject, @Nullable Message message, Message message2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-594930750")) {
            return (BaseReplyMsgViewHolder.QuoteInfo) ipChange.ipc$dispatch("-594930750", new Object[]{partialReplyObject, message, message2});
        }
        MessageContent messageContent = message2.messageContent();
        BaseReplyMsgViewHolder.QuoteInfo quoteInfo = new BaseReplyMsgViewHolder.QuoteInfo();
        // Encrypted sources never expose their content. The type is forced to 1 and the text is
        // the generic encrypted-message string.
        if (MsgUpdateDispatcher.getInstance().isEncryptedMessage(message2)) {
            quoteInfo.type = 1;
            quoteInfo.text = ResourceUtils.getString(StringRes6.dt_message_merge_encrypt_msg);
            return quoteInfo;
        }
        if (quoteBuilderFactory == null) {
            quoteBuilderFactory = new QuoteContentBuilderRegistry();
        }
        // A registered builder handles the message completely, and its result is returned even
        // when null. Each use is counted by content type as a statistics event.
        IReplyQuoteContentBuilder builder = quoteBuilderFactory.getBuilder(message2);
        if (builder != null) {
            SpmTracker.getStatistics().commitCountEvent("Im", "buildQuoteContent", String.valueOf(messageContent.type()), 1.0d);
            return builder.build(message2);
        }
        int type = messageContent.type();
        quoteInfo.type = type;
        // Text is shown only after successful decryption; both a failed and a pending decryption
        // show the encrypted placeholder. The order matters: at-ids and custom roles are
        // substituted first, then fillQuoteText may swap in a translation, then resolvePartialText
        // may narrow the text to the quoted part.
        if (type == 1 && (messageContent instanceof MessageContent.TextContent)) {
            MessageContent.TextContent textContent = (MessageContent.TextContent) messageContent;
            if (textContent.text() == null) {
                return null;
            }
            if (MessageDecryptManager.getInstance().isDecryptFailed(message2)) {
                quoteInfo.text = ResourceUtils.getString(StringRes6.dt_message_merge_encrypt_msg);
            } else if (!message2.isDecrypted()) {
                quoteInfo.text = ResourceUtils.getString(StringRes6.dt_message_merge_encrypt_msg);
            } else {
                quoteInfo.text = StringUtils.replaceAtOpenIds(textContent.text(), message2.atOpenIds());
                quoteInfo.text = TextUtilsHelper.replaceAtCustomRoles(quoteInfo.text, message2.atCustomRoleIds());
                fillQuoteText(message2, quoteInfo);
                quoteInfo.text = resolvePartialText(quoteInfo.text, message, message2, partialReplyObject);
            }
        } else if (type == 102 && (messageContent instanceof MessageContent.LinkedContent)) {
            MessageContent.LinkedContent linkedContent = (MessageContent.LinkedContent) messageContent;
            // The extension's source_url is preferred over the content url, and a missing url
            // becomes an empty string, so linkUrl is never null here.
            String url = (linkedContent.extension() == null || !linkedContent.extension().containsKey("source_url")) ? linkedContent.url() : (String) linkedContent.extension().get("source_url");
            if (url == null) {
                url = "";
            }
            String title = linkedContent.title();
            // The title is shown unless it is empty or equals the dt_im_start_recognise_link
            // string, in which case the url is shown instead. For example, an empty title with url
            // u formats the multiple-link tip with u.
            String displayText = TextUtils.isEmpty(title) || TextUtils.equals(title, ResourceUtils.getString(StringRes6.dt_im_start_recognise_link)) ? url : title;
            quoteInfo.linkUrl = url;
            quoteInfo.text = AppContextHolder2.getInstance().getApplication().getResources().getString(StringRes6.dt_im_trans_to_multiple_link_message_tip, displayText);
        } else if (type == 104) {
            if (messageContent instanceof MessageContent.GeoContent) {
                MessageContent.GeoContent geoContent = (MessageContent.GeoContent) messageContent;
                String locationName = geoContent.locationName();
                String locationUrl = geoContent.url();
                // Both the url and the name are required. Otherwise the QuoteInfo leaves with type
                // 104 and no text or link, and buildQuoteInfo does not replace it with a summary.
                if (!TextUtils.isEmpty(locationUrl) && !TextUtils.isEmpty(locationName)) {
                    quoteInfo.linkUrl = locationUrl;
                    quoteInfo.text = StringUtils.concat(ResourceUtils.getString(StringRes6.lst_msg_tip_gis), " ", locationName);
                }
            }
        } else {
            // Controls at-id substitution for robot markdown and reply sources. Custom-role
            // substitution runs when either this switch or partial-reply text is on.
            boolean convertAt = AbSwitches.isQuoteAtConvertEnabled();
            if (type == 1200) {
                if (messageContent instanceof MessageContent.RobotMarkdownContent) {
                    MessageContent.RobotMarkdownContent robotMarkdownContent = (MessageContent.RobotMarkdownContent) messageContent;
                    if (TextUtils.isEmpty(robotMarkdownContent.title())) {
                        return null;
                    }
                    quoteInfo.text = robotMarkdownContent.title();
                    if (convertAt) {
                        quoteInfo.text = StringUtils.replaceAtOpenIds(quoteInfo.text, message2.atOpenIds());
                    }
                    if (FeatureFlags.isReplyPartOfTextEnabled() || convertAt) {
                        quoteInfo.text = TextUtilsHelper.replaceAtCustomRoles(quoteInfo.text, message2.atCustomRoleIds());
                    }
                    quoteInfo.text = resolvePartialText(quoteInfo.text, message, message2, partialReplyObject);
                }
            } else if (type == 1205) {
                // A quoted reply shows that reply's own text, not the text it quoted. As with
                // plain text, that text may then be replaced by its translation and narrowed to
                // the partial part.
                if (messageContent instanceof MessageContent.ReplyMessageContent) {
                    MessageContent.ReplyMessageContent replyMessageContent = (MessageContent.ReplyMessageContent) messageContent;
                    if (TextUtils.isEmpty(replyMessageContent.getReplyText())) {
                        return null;
                    }
                    quoteInfo.text = replyMessageContent.getReplyText();
                    if (convertAt) {
                        quoteInfo.text = StringUtils.replaceAtOpenIds(quoteInfo.text, message2.atOpenIds());
                    }
                    if (FeatureFlags.isReplyPartOfTextEnabled() || convertAt) {
                        quoteInfo.text = TextUtilsHelper.replaceAtCustomRoles(quoteInfo.text, message2.atCustomRoleIds());
                    }
                    fillQuoteText(message2, quoteInfo);
                    quoteInfo.text = resolvePartialText(quoteInfo.text, message, message2, partialReplyObject);
                }
            } else if ((type == 2 || type == 251) && (messageContent instanceof MessageContent.ImageContent)) {
                // A media id is extracted from both the display url and the origin url. The
                // display id is the map key, falling back to the origin id, and the origin id is
                // the authorised media id. For example, a display url without an id and an origin
                // id m give key m mapped to media m. A missing origin id drops the image quote.
                MessageContent.MediaContent imageContent = (MessageContent.ImageContent) messageContent;
                String imageUrl = imageContent.url();
                String originUrl = ImTimeUtils.getOriginUrl(imageContent, message2, true);
                String authCode = imageContent.getAuthCode();
                String mediaKey = MediaIdUtils.extractMediaId(imageUrl);
                String mediaId = MediaIdUtils.extractMediaId(originUrl);
                if (TextUtils.isEmpty(mediaKey)) {
                    mediaKey = mediaId;
                }
                if (TextUtils.isEmpty(mediaKey) || TextUtils.isEmpty(mediaId)) {
                    return null;
                }
                HashMap<String, AuthMediaParam> hashMap = new HashMap<>();
                AuthMediaParam authMediaParam = new AuthMediaParam();
                authMediaParam.authCode = authCode;
                authMediaParam.authMediaId = mediaId;
                hashMap.put(mediaKey, authMediaParam);
                quoteInfo.imageInfo = ImageInfoParser.parse(mediaKey, message2, hashMap, ImageStyle.FIXED_URL);
            } else if (type == 203) {
                SpaceDo spaceDo = MessageTypeUtils.getSpaceDo(message2);
                if (spaceDo == null) {
                    return null;
                }
                quoteInfo.spaceDo = spaceDo;
            } else if (type != 103 && type != 253 && type != 202 && type != 254) {
                // Every type except 103, 253, 202 and 254 reaches this point. Chat records (1500,
                // only with reply enhance on) and cards (2900, 2950) are handled here, and any
                // other type returns null. The four excluded types go on to the video branch at
                // the end, which needs CommonVideoContent.
                if (type == 1500 && ImFeatureSwitches.isReplyEnhanceEnabled()) {
                    if (!(messageContent instanceof MessageContent.ForwardCombineContent)) {
                        return null;
                    }
                    String summary = ((MessageContent.ForwardCombineContent) messageContent).summary();
                    if (!TextUtils.isEmpty(summary)) {
                        // Only the summary's first line follows the chat-record label. For
                        // example, "A: hi" then "B: ok" on two lines gives the label, a space and
                        // "A: hi". A summary made only of newlines splits into an empty array and
                        // shows the label alone.
                        String[] split = summary.split("\n");
                        if (split.length > 0) {
                            quoteInfo.text = StringUtils.concat(ResourceUtils.getString(StringRes6.dt_attachment_type_chat_record), " ", split[0]);
                        } else {
                            quoteInfo.text = ResourceUtils.getString(StringRes6.dt_attachment_type_chat_record);
                        }
                    } else {
                        quoteInfo.text = ResourceUtils.getString(StringRes6.dt_attachment_type_chat_record);
                    }
                    // isChatRecord makes bindReplyContent colour the text as a link, and makes the
                    // tap handler open the record viewer.
                    quoteInfo.isChatRecord = true;
                } else if (type != 2900 && type != 2950) {
                    return null;
                } else {
                    // Cards fall back to the generic interactive-card string when they have no
                    // title.
                    String cardTitle = MessageUtils2.getCardTitle(message2);
                    if (TextUtils.isEmpty(cardTitle)) {
                        cardTitle = ResourceUtils.getString(StringRes6.dt_im_lst_msg_tip_interactive_card);
                    }
                    quoteInfo.text = cardTitle;
                    // A card with biz_custom_action_url gets it as linkUrl. A tap on its text then
                    // reaches openSourceContent, whose last branch opens it as a uri.
                    String extension = message2.extension("biz_custom_action_url");
                    if (!TextUtils.isEmpty(extension)) {
                        quoteInfo.linkUrl = extension;
                    }
                }
            } else if (messageContent instanceof MessageContent.CommonVideoContent) {
                quoteInfo.videoInfo = VideoInfoParser.parse((MessageContent.CommonVideoContent) messageContent, message2, ImageStyle.FIXED_URL);
            }
        }
        return quoteInfo;
    }

    /**
     * The topic detail can be opened only when a message is bound, the row is in topic mode, the
     * conversation is not encrypted, the quote has a non-zero topic id and the conversation does
     * not hide the topic entry. hasTopicId requires a positive id, so a negative id passes here
     * but skips prefetching.
     */
    public final boolean canOpenReference() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1059910072")) {
            return ((Boolean) ipChange.ipc$dispatch("-1059910072", new Object[]{this})).booleanValue();
        }
        Message message = this.message;
        if (message == null) {
            return false;
        }
        if (!this.isTopicMode) {
            return false;
        }
        if (ConversationUtils.isEncryptConversation(message.conversation())) {
            return false;
        }
        if (this.quoteInfo == null || this.quoteInfo.topicId == 0) {
            return false;
        }
        return !ConversationUtils.isTopicEntryHidden(this.message.conversation());
    }

    /**
     * Runs from a one-shot pre-draw listener. i is the maximum line count and i2 the value handed
     * on to MessageTextHelper. When a truncated text is already cached, it does nothing.
     * Otherwise, when the laid-out quote exceeds i lines, it shortens the text, redraws it and
     * caches it. Returning false cancels the current frame, so the untruncated layout is never
     * drawn.
     */
    public final boolean truncateText(int i, Message message, int i2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1388908900")) {
            return ((Boolean) ipChange.ipc$dispatch("-1388908900", new Object[]{this, Integer.valueOf(i), message, Integer.valueOf(i2)})).booleanValue();
        }
        CharSequence charSequence = (CharSequence) message.getMemoryCache("msg_merory_key_reply_partial_source_text");
        if (charSequence != null) {
            return true;
        }
        if (i > 1 && this.quoteTextView.getLineCount() > i) {
            int lineEnd = this.quoteTextView.getLayout().getLineEnd(i - 1);
            CharSequence text = this.quoteTextView.getText();
            int i3 = lineEnd - 1;
            // Avoid cutting an emoji token like "[smile]" in half
            if (i3 >= 0 && text.charAt(i3) == ']') {
                int lastIndexOf = text.toString().lastIndexOf("[", i3);
                // Only a '[' within the last seven characters counts as a token start. For
                // example, lineEnd 40 with ']' at 39 and '[' at 34 (more than 32) sets lineEnd to
                // 35, so offsets 0 to 33 are kept and the whole token is dropped. A '[' at 30 is
                // ignored and the line is cut normally.
                if (lastIndexOf > lineEnd - 8) {
                    lineEnd = lastIndexOf + 1;
                }
            }
            String str = ((Object) text.subSequence(0, lineEnd - 1)) + "\u2026";
            MessageTextHelper.setText(this.activity, message, this.quoteTextView, str, this.quoteTextSize, true, i2);
            // Cached under the key that setMarkdownText checks, so later binds draw the shortened
            // text directly and never schedule the listener again.
            message.putMemoryCache("msg_merory_key_reply_partial_source_text", str);
            return false;
        }
        return true;
    }

    /**
     * In selectable mode, replaces replyContentContainer's background with a bubble built from the
     * current sequence, unsupported state and tail. In any other mode, the existing background is
     * left alone.
     */
    public void applyReplyBackground() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-643776672")) {
            ipChange.ipc$dispatch("-643776672", new Object[]{this});
            return;
        }
        if (isSelectableMode()) {
            BubbleParams bubbleParams = new BubbleParams();
            bubbleParams.unsupported = ChatBubbleUtils.isUnsupported(this);
            bubbleParams.sequence = this.messageSequence;
            bubbleParams.hasTail = hasBubbleTail();
            ViewCompat.setBackground(this.replyContentContainer, BubbleDrawables.createBubble(this.msgContext.context, true, false, bubbleParams));
        }
    }

    /**
     * After the parent's decorations, a row with a bubble tail gets a tailed bubble on
     * replyContentContainer, built with the activity as context and with the selectable-mode flag.
     */
    @Override
    public void bindDecorations() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1120855245")) {
            ipChange.ipc$dispatch("1120855245", new Object[]{this});
            return;
        }
        super.bindDecorations();
        if (hasBubbleTail()) {
            BubbleParams bubbleParams = new BubbleParams();
            bubbleParams.unsupported = ChatBubbleUtils.isUnsupported(this);
            bubbleParams.sequence = this.messageSequence;
            bubbleParams.hasTail = true;
            ViewCompat.setBackground(this.replyContentContainer, BubbleDrawables.createBubble(this.activity, isSelectableMode(), false, bubbleParams));
        }
    }

    /**
     * Detects a reply either by content class or rich-text reply or, with the ReplyInfoHost
     * feature on, only through ReplyInfoHostUtils. quoteInfo is rebuilt before bindReplyContent
     * runs, so the tap handler sees the new quote even when drawing is skipped. A null message
     * leaves everything from the previous bind in place.
     */
    public final void bindReply(Message message) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1490970920")) {
            ipChange.ipc$dispatch("-1490970920", new Object[]{this, message});
        } else if (message == null) {
        } else {
            boolean isTopic = TopicHelper.isTopicConversation(message.conversation());
            this.isTopicMode = isTopic;
            if (isTopic) {
                // Unit 2 is TypedValue.COMPLEX_UNIT_SP. The quote view and its translation view
                // always get the same size.
                this.quoteTextView.setTextSize(2, 12.0f);
                this.quoteTranslationTextView.setTextSize(2, 12.0f);
            } else {
                this.quoteTextView.setTextSize(2, 14.0f);
                this.quoteTranslationTextView.setTextSize(2, 14.0f);
            }
            boolean z = (message.messageContent() instanceof MessageContent.ReplyMessageContent) || MessageUtils2.isRichTextReplyMessage(message);
            if (FeatureFlags.isReplyInfoHostEnabled()) {
                z = ReplyInfoHostUtils.isReplyMessage(message);
            }
            if (z) {
                MessageContent.ReplyMessageContent replyMessageContent;
                // Extraction checks rich text first, then a ReplyInfoHost, then falls back to a
                // plain cast. The cast relies on the detection above having matched one of these
                // content classes.
                if (MessageUtils2.isRichTextReplyMessage(message)) {
                    replyMessageContent = ((MessageContent.RichTextMessageContent) message.messageContent()).getReplyInfo();
                } else if (message.messageContent() instanceof ReplyInfoHost) {
                    replyMessageContent = ((ReplyInfoHost) message.messageContent()).getReplyInfo();
                } else {
                    replyMessageContent = (MessageContent.ReplyMessageContent) message.messageContent();
                }
                this.quoteInfo = buildReplyQuoteInfo(message);
                if (replyMessageContent != null) {
                    bindReplyContent(replyMessageContent, getReplyFlags(message, replyMessageContent));
                }
            }
        }
    }

    /**
     * Draws the quote. i is the reply flags from getReplyFlags, used only by showReplyText. The
     * QuoteInfo drawn here comes from replyPresenter, and nothing is drawn unless both the
     * presenter and its quote exist.
     */
    public final void bindReplyContent(@NonNull MessageContent.ReplyMessageContent replyMessageContent, int i) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2043318194")) {
            ipChange.ipc$dispatch("-2043318194", new Object[]{this, replyMessageContent, Integer.valueOf(i)});
            return;
        }
        ReplyMsgViewModel replyMsgViewModel = this.replyPresenter;
        if (replyMsgViewModel == null) {
            return;
        }
        BaseReplyMsgViewHolder.QuoteInfo quote = replyMsgViewModel.getQuoteInfo();
        if (quote == null) {
            return;
        }
        showReplyText(this.activity, replyMsgViewModel.getMessage(), replyMessageContent, i);
        this.sendNickTextView.setText(replyMessageContent.getSourceNick());
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(quote.text)) {
            spannableStringBuilder.append(quote.text);
        }
        boolean z;
        // z true marks a plain quote: one with no link and no chat record, or a whitelisted source
        // type. Otherwise the whole text gets defaultLinkColor with span flag 17, which is
        // Spanned.SPAN_INCLUSIVE_EXCLUSIVE.
        if ((TextUtils.isEmpty(quote.linkUrl) && !quote.isChatRecord) || isWhiteListedType()) {
            z = true;
        } else {
            spannableStringBuilder.setSpan(new ForegroundColorSpan(BaseReplyMsgViewHolder.defaultLinkColor), 0, quote.text.length(), 17);
            z = false;
        }
        Message sourceMessage = replyMessageContent.getSourceMessage();
        // Falls back to the reply itself when the source is missing, so the invalid check, the
        // markdown formatting and the audio binding always receive a message.
        Message quoteMessage = sourceMessage == null ? this.message : sourceMessage;
        TextView textView = this.quoteTextView;
        // Clears any warning icon that showInvalidMessage set during an earlier bind of this
        // recycled view.
        textView.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, (Drawable) null, (Drawable) null);
        // quoteArea starts each bind at MATCH_PARENT (-1). The pre-draw listener below corrects
        // its width once the container has been measured.
        if (this.quoteArea.getLayoutParams() != null) {
            this.quoteArea.getLayoutParams().width = -1;
        }
        final ViewTreeObserver observer = DrawableFactory.getViewTreeObserver(this.activity);
        if (observer != null) {
            observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                private static transient IpChange $ipChange;

                @Override
                public boolean onPreDraw() {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "544419957")) {
                        return ((Boolean) ipChange2.ipc$dispatch("544419957", new Object[]{this})).booleanValue();
                    }
                    // The listener removes itself first, so the width check runs once per bind. If
                    // quoteArea is narrower than the container minus padding on both sides, it is
                    // widened. For example, a 600px container and 24px quotePadding give 552px, so
                    // a 400px quote area is set to 552px.
                    observer.removeOnPreDrawListener(this);
                    View view = BaseReplyMsgRVViewHolder.this.replyContentContainer;
                    if (view == null) {
                        return true;
                    }
                    int width = view.getWidth() - UiDimens.quotePadding * 2;
                    if (BaseReplyMsgRVViewHolder.this.quoteArea.getWidth() >= width) {
                        return true;
                    }
                    ViewGroup.LayoutParams layoutParams = BaseReplyMsgRVViewHolder.this.quoteArea.getLayoutParams();
                    if (layoutParams != null) {
                        layoutParams.width = width;
                        BaseReplyMsgRVViewHolder.this.quoteArea.setLayoutParams(layoutParams);
                        return true;
                    }
                    return true;
                }
            });
        }
        // The tags are written before the early returns, so the tap handler always sees this
        // bind's state. Recall is judged on the reply and invalidity on the quoted message. Either
        // one replaces all quote media with a placeholder.
        boolean recalled = MessageUtils2.isSourceRecalled(this.message);
        this.quoteArea.setTag(IdRes5.im_reply_src_recall_msg, Boolean.valueOf(recalled));
        if (recalled) {
            showRecalledMessage();
            return;
        }
        boolean invalid = MessageUtils2.isSourceInvalid(quoteMessage);
        this.quoteArea.setTag(IdRes5.im_reply_src_voa_msg, Boolean.valueOf(invalid));
        if (invalid) {
            showInvalidMessage(quoteMessage);
            return;
        }
        // Only topic mode passes z through; other modes always take the plain path. In non-topic
        // mode with an image quote, neither text view is rewritten here. The translation view
        // receives originalText, which is empty unless a translation replaced the text, so it is
        // then hidden.
        if (this.isTopicMode) {
            setMarkdownText(this.quoteTextView, spannableStringBuilder, quoteMessage, z, 5);
            setMarkdownText(this.quoteTranslationTextView, quote.originalText, quoteMessage, z, 5);
        } else if (quote.imageInfo == null) {
            setMarkdownText(this.quoteTextView, spannableStringBuilder, quoteMessage, false, 5);
            setMarkdownText(this.quoteTranslationTextView, quote.originalText, quoteMessage, false, 5);
        }
        // Media is bound after the text. bindAudioContent may then hide quoteTextView again for a
        // voice source.
        updateQuoteImageVisibility(quote);
        bindVideo(quote.videoInfo);
        bindAudioContent(quoteMessage);
    }

    /**
     * Shows a voice player for a quoted audio or encrypted-audio message, only when reply enhance
     * is on and all three voice views exist. A null message, a forwarded reply or a non-audio
     * source hides the container, which is why showInvalidMessage and showRecalledMessage pass
     * null.
     */
    public final void bindAudioContent(final Message message) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "616299427")) {
            ipChange.ipc$dispatch("616299427", new Object[]{this, message});
        } else if (!ImFeatureSwitches.isReplyEnhanceEnabled()) {
        } else {
            if (this.voicePlayerContainer == null || this.voicePlayerView == null || this.encryptVoicePlayerView == null) {
                return;
            }
            if (message == null || this.message == null || this.message.isForwardMsg() || !((message.messageContent() instanceof MessageContent.AudioContent) || (message.messageContent() instanceof MessageContent.EncryptAudioContent))) {
                this.voicePlayerContainer.setVisibility(View.GONE);
                return;
            }
            this.voicePlayerContainer.setVisibility(View.VISIBLE);
            // The quote text is hidden while the player stands in for the source.
            this.quoteTextView.setVisibility(View.GONE);
            if (message.messageContent() instanceof MessageContent.AudioContent) {
                this.encryptVoicePlayerView.setVisibility(View.GONE);
                this.voicePlayerView.setVisibility(View.VISIBLE);
                // reset clears the state left by an earlier bind before the new voice data is set.
                this.voicePlayerView.reset();
                bindVoice(message, (MessageContent.AudioContent) message.messageContent());
                this.voicePlayerView.setOnClickInterceptor(new BaseVoicePlayerView.OnClickInterceptor() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void interceptClickEvent(final Callback<Boolean> callback) {
                        IpChange ipChange2 = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange2, "-2065733518")) {
                            ipChange2.ipc$dispatch("-2065733518", new Object[]{this, callback});
                        } else {
                            // Playback waits on AudioPlayChecker. Only onSuccess completes the
                            // player's callback, with the checker's result; exceptions and
                            // progress are not forwarded.
                            AudioPlayChecker.getInstance().checkBeforePlay(BaseReplyMsgRVViewHolder.this.msgContext.context, message, new Callback<Boolean>() {
                                private static transient IpChange $ipChange;

                                @Override
                                public void onProgress(Boolean bool, int i) {
                                    IpChange ipChange3 = $ipChange;
                                    if (AndroidInstantRuntime.support(ipChange3, "1306147484")) {
                                        ipChange3.ipc$dispatch("1306147484", new Object[]{this, bool, Integer.valueOf(i)});
                                    }
                                }

                                @Override
                                public void onSuccess(Boolean bool) {
                                    IpChange ipChange3 = $ipChange;
                                    if (AndroidInstantRuntime.support(ipChange3, "-116798439")) {
                                        ipChange3.ipc$dispatch("-116798439", new Object[]{this, bool});
                                    } else {
                                        CallbackUtils.onSuccess(callback, bool);
                                    }
                                }

                                @Override
                                public void onException(String str, String str2) {
                                    IpChange ipChange3 = $ipChange;
                                    if (AndroidInstantRuntime.support(ipChange3, "-1110107268")) {
                                        ipChange3.ipc$dispatch("-1110107268", new Object[]{this, str, str2});
                                    }
                                }
                            });
                        }
                    }
                });
            } else if (message.messageContent() instanceof MessageContent.EncryptAudioContent) {
                this.encryptVoicePlayerView.setVisibility(View.VISIBLE);
                this.voicePlayerView.setVisibility(View.GONE);
                this.encryptVoicePlayerView.reset();
                bindEncryptVoice(message, (MessageContent.EncryptAudioContent) message.messageContent());
                this.encryptVoicePlayerView.setOnClickInterceptor(new BaseVoicePlayerView.OnClickInterceptor() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void interceptClickEvent(final Callback<Boolean> callback) {
                        IpChange ipChange2 = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange2, "-1627724015")) {
                            ipChange2.ipc$dispatch("-1627724015", new Object[]{this, callback});
                        } else {
                            AudioPlayChecker.getInstance().checkBeforePlay(BaseReplyMsgRVViewHolder.this.msgContext.context, message, new Callback<Boolean>() {
                                private static transient IpChange $ipChange;

                                @Override
                                public void onProgress(Boolean bool, int i) {
                                    IpChange ipChange3 = $ipChange;
                                    if (AndroidInstantRuntime.support(ipChange3, "-1356015813")) {
                                        ipChange3.ipc$dispatch("-1356015813", new Object[]{this, bool, Integer.valueOf(i)});
                                    }
                                }

                                @Override
                                public void onSuccess(Boolean bool) {
                                    IpChange ipChange3 = $ipChange;
                                    if (AndroidInstantRuntime.support(ipChange3, "1833501816")) {
                                        ipChange3.ipc$dispatch("1833501816", new Object[]{this, bool});
                                    } else {
                                        CallbackUtils.onSuccess(callback, bool);
                                    }
                                }

                                @Override
                                public void onException(String str, String str2) {
                                    IpChange ipChange3 = $ipChange;
                                    if (AndroidInstantRuntime.support(ipChange3, "-416714563")) {
                                        ipChange3.ipc$dispatch("-416714563", new Object[]{this, str, str2});
                                    }
                                }
                            });
                        }
                    }
                });
            }
            // The translation row belongs to the voice quote, so it is refreshed only after a
            // player has been bound.
            refreshTranslation(message);
        }
    }

    /**
     * Called once, right after the service layout stub is inflated. The three buttons share one
     * listener that switches on the view id. It reads the message from itemView's
     * item_message_data tag at click time, so a recycled row acts on its current message;
     * create_ticket uses this.message instead.
     */
    public final void bindSvrLayoutButtons() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1665379335")) {
            ipChange.ipc$dispatch("-1665379335", new Object[]{this});
            return;
        }
        View view = this.svrLayoutView;
        if (view == null) {
            return;
        }
        this.checkAnswerView = view.findViewById(IdRes5.check_answer);
        this.feedbackView = this.svrLayoutView.findViewById(IdRes5.feedback);
        this.createTicketView = this.svrLayoutView.findViewById(IdRes5.create_ticket);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View view2) {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "1762535523")) {
                    ipChange2.ipc$dispatch("1762535523", new Object[]{this, view2});
                    return;
                }
                // A click does nothing unless the row's tag holds a Message.
                Object tag = BaseReplyMsgRVViewHolder.this.itemView.getTag(IdRes5.item_message_data);
                if (!(tag instanceof Message)) {
                    return;
                }
                Message message = (Message) tag;
                int id = view2.getId();
                if (id == IdRes5.check_answer) {
                    SvcGrpPresenter.checkAnswer(BaseReplyMsgRVViewHolder.this.activity, message);
                } else if (id == IdRes5.feedback) {
                    SvcGrpPresenter.feedback(BaseReplyMsgRVViewHolder.this.activity, message, SpmTracker.getCallbackManager().newCallback(new ISupplyListener<Void>() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void onGetResult(Void result) {
                            IpChange ipChange3 = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange3, "-1776860200")) {
                                ipChange3.ipc$dispatch("-1776860200", new Object[]{this, result});
                            } else {
                                // The feedback button is disabled once the feedback call reports a
                                // result, so feedback is sent only once per view.
                                BaseReplyMsgRVViewHolder.this.feedbackView.setEnabled(false);
                            }
                        }
                    }, ISupplyListener.class, BaseReplyMsgRVViewHolder.this.activity));
                } else if (id == IdRes5.create_ticket) {
                    AbsChatRVViewHolder absChatRVViewHolder = BaseReplyMsgRVViewHolder.this;
                    SvcGrpPresenter.createTicket(absChatRVViewHolder.activity, absChatRVViewHolder.message);
                }
            }
        };
        this.checkAnswerView.setOnClickListener(onClickListener);
        this.feedbackView.setOnClickListener(onClickListener);
        this.createTicketView.setOnClickListener(onClickListener);
    }

    /**
     * A null video hides the video layout. Otherwise the image view is reset and the cover loads
     * in the video's size mode, bounded to a square of maxSize. The newer calculator is also told
     * whether the media is unencrypted.
     */
    public final void bindVideo(VideoInfoParser.VideoInfo videoInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1504478221")) {
            ipChange.ipc$dispatch("1504478221", new Object[]{this, videoInfo});
            return;
        }
        if (videoInfo == null) {
            this.videoLayout.setVisibility(View.GONE);
            return;
        }
        this.videoLayout.setVisibility(View.VISIBLE);
        ImageUtils.resetImageView(this.msgContext.context, this.videoImageView);
        ChatMsgImageCalculator.Options options = ChatMsgImageCalculator.Options.create();
        options.setRoundCorner(false);
        options.setShowGif(false);
        options.setSizeMode(videoInfo.sizeMode);
        // maxWidth and maxHeight both take maxSize, so the cover fits a square box.
        options.maxHeight = options.maxWidth = videoInfo.maxSize;
        if (this.useNewImageCalc) {
            ChatMsgImageCalculator.loadImageWithLimit(this.msgContext.context, this.videoImageView, getImageKey(videoInfo.message), videoInfo.coverUrl, this.imageMagician, null, options, false, isUnencrypted(videoInfo.message));
        } else {
            ChatMsgImageCalculator.loadImage(this.msgContext.context, this.videoImageView, getImageKey(videoInfo.message), videoInfo.coverUrl, this.imageMagician, null, options, false);
            if (this.useNewImageCalc) {
                ImageBinder.applyCorner(this.videoImageView);
            }
        }
        this.videoSizeTextView.setText(FileSizeFormatter3.format(videoInfo.size));
        this.videoDurationTextView.setText(DurationFormatter.format(videoInfo.duration));
    }

    /**
     * The voice id joins the reply id and the source id. For example, reply 1001 and source 998
     * give "1001_998", so one source quoted by two replies gets two distinct player ids. Nothing
     * is set when either message is null.
     */
    public final void bindVoice(Message message, MessageContent.AudioContent audioContent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1216961918")) {
            ipChange.ipc$dispatch("1216961918", new Object[]{this, message, audioContent});
        } else if (message == null || this.message == null) {
        } else {
            String voiceId = StringUtils.concat(String.valueOf(this.message.messageId()), "_", String.valueOf(message.messageId()));
            this.voicePlayerView.setVoiceData(voiceId, AudioUrlUtils.getPlayUrl(audioContent, message), audioContent.volumns(), audioContent.duration(), ImageOptions.getDefault(), AuthMediaUtils.buildAuthInfo(message, audioContent.getAuthCode(), message.extension()), getTrackParams(message));
        }
    }

    /**
     * Creates the detector once per holder, on the first bind that has a non-null activity. Later
     * binds reuse it.
     */
    public final void initGestureDetector(DingtalkBaseActivity dingtalkBaseActivity) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-160263180")) {
            ipChange.ipc$dispatch("-160263180", new Object[]{this, dingtalkBaseActivity});
            return;
        }
        if (dingtalkBaseActivity != null && this.contentGestureDetector == null) {
            this.contentGestureDetector = new GestureDetectorCompat(dingtalkBaseActivity, this.gestureListener);
        }
    }

    /**
     * Builds a 12dp square warning glyph from the icon_warn string, in the level-2 base colour.
     */
    public final void initWarnIcon() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1886468014")) {
            ipChange.ipc$dispatch("-1886468014", new Object[]{this});
            return;
        }
        this.warnIconDrawable = new DrawableSource(ResourceUtils.getString(StringRes6.icon_warn), ResourceUtils.getColor(ColorRes4.ui_common_level2_base_color));
        int size = ToastUtils.dp2px(ResourceUtils.getContext(), 12.0f);
        this.warnIconDrawable.setIconWidth(size);
        this.warnIconDrawable.setIconHeight(size);
    }

    /**
     * A null view is never hit, and bounds are inclusive on all four edges.
     */
    public final boolean isTouchInView(MotionEvent motionEvent, View view) {
        boolean contains;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "933288516")) {
            return ((Boolean) ipChange.ipc$dispatch("933288516", new Object[]{this, motionEvent, view})).booleanValue();
        } else if (view == null) {
            return false;
        } else {
            // With reply enhance on, raw screen coordinates are compared with the view's on-screen
            // position and measured size. For example, a view at (100, 200) measuring 50 by 40
            // accepts x from 100 to 150 and y from 200 to 240.
            if (ImFeatureSwitches.isReplyEnhanceEnabled()) {
                int rawX = (int) motionEvent.getRawX();
                int rawY = (int) motionEvent.getRawY();
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                int left = location[0];
                int top = location[1];
                int right = view.getMeasuredWidth() + left;
                int bottom = view.getMeasuredHeight() + top;
                if (rawY < top || rawY > bottom || rawX < left || rawX > right) {
                    return false;
                }
                return true;
            }
            // Otherwise the event's coordinates, which are relative to the touched view, are
            // compared with the target's hit rect, which is in its parent's coordinates. The two
            // frames agree when the touched view is the target's parent.
            Rect rect = new Rect();
            view.getHitRect(rect);
            float x = motionEvent.getX();
            float y = motionEvent.getY();
            if (x >= rect.left && x <= rect.right && y >= rect.top && y <= rect.bottom) {
                contains = true;
            } else {
                contains = false;
            }
            if (contains) {
                return true;
            }
            return false;
        }
    }

    /**
     * A null message, or media whose extension map is missing or has no "e_id" entry, counts as
     * unencrypted.
     */
    public final boolean isUnencrypted(Message message) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1589767632")) {
            return ((Boolean) ipChange.ipc$dispatch("-1589767632", new Object[]{this, message})).booleanValue();
        } else if (message == null) {
            return true;
        } else {
            HashMap<String, String> hashMap = MessageTypeUtils.getMediaModel(message).extension;
            if (hashMap == null || hashMap.get("e_id") == null) {
                return true;
            }
            return false;
        }
    }

    /**
     * True when reply config applies to the message, a config exists, the source type is positive
     * and not 1500, and the config's whiteList holds that type as a string; type 2, for example,
     * needs "2" in the list. Whitelisted quotes get no link colour, and their link taps are
     * ignored.
     */
    public final boolean isWhiteListedType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1786525119")) {
            return ((Boolean) ipChange.ipc$dispatch("1786525119", new Object[]{this})).booleanValue();
        } else if (!MessageUtils2.isReplyConfigSupported(this.message)) {
            return false;
        } else {
            ReplyCfgModel replyConfig = ImSettingDefaults.getReplyConfig();
            if (replyConfig == null) {
                return false;
            }
            MessageContent.ReplyMessageContent replyMessageContent = null;
            MessageContent messageContent = this.message.messageContent();
            if (MessageUtils2.isRichTextReplyMessage(this.message)) {
                messageContent = ((MessageContent.RichTextMessageContent) messageContent).getReplyInfo();
            }
            if (messageContent instanceof MessageContent.ReplyMessageContent) {
                replyMessageContent = (MessageContent.ReplyMessageContent) messageContent;
            }
            int i = -1;
            if (replyMessageContent != null) {
                Message sourceMessage = replyMessageContent.getSourceMessage();
                if (sourceMessage != null && sourceMessage.messageContent() != null) {
                    i = sourceMessage.messageContent().type();
                }
            }
            // A missing source or content leaves the type at -1, so the result is false.
            if (i <= 0 || i == 1500) {
                return false;
            }
            List<String> list = replyConfig.whiteList;
            if (list == null || !list.contains(String.valueOf(i))) {
                return false;
            }
            return true;
        }
    }

    /**
     * Called with the same url that the sized load uses next, by both loadQuoteImage and
     * loadSpaceImage.
     */
    public final void loadImageCache(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1485529194")) {
            ipChange.ipc$dispatch("1485529194", new Object[]{this, str});
        } else {
            ImageCacheLoader.load(this.msgContext.context, this.quoteImageView, str);
        }
    }

    /**
     * Returns false only when there is no image info or no ImageMagician. True means a load was
     * started, and updateQuoteImageVisibility takes that as the reason to show the view. Sizing
     * works as in bindVideo.
     */
    public final boolean loadQuoteImage(ImageInfoParser.ImageInfo imageInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "930905890")) {
            return ((Boolean) ipChange.ipc$dispatch("930905890", new Object[]{this, imageInfo})).booleanValue();
        } else if (imageInfo != null && this.imageMagician != null) {
            MessageTracker.trackImageLoad(imageInfo.message, imageInfo.url, "");
            loadImageCache(imageInfo.url);
            ChatMsgImageCalculator.Options options = ChatMsgImageCalculator.Options.create();
            options.setRoundCorner(false);
            options.setShowGif(false);
            options.setSizeMode(imageInfo.sizeMode);
            options.maxHeight = options.maxWidth = imageInfo.maxSize;
            if (this.useNewImageCalc) {
                ChatMsgImageCalculator.loadImageWithLimit(this.msgContext.context, this.quoteImageView, getImageKey(imageInfo.message), imageInfo.url, this.imageMagician, null, options, false, isUnencrypted(imageInfo.message));
            } else {
                ChatMsgImageCalculator.loadImage(this.msgContext.context, this.quoteImageView, getImageKey(imageInfo.message), imageInfo.url, this.imageMagician, null, options, false);
                if (this.useNewImageCalc) {
                    ImageBinder.applyCorner(this.quoteImageView);
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Looks for a cached thumbnail first, then a cached original preview, and loads whichever it
     * finds. With neither cached, it only starts a thumbnail download but still returns true, so
     * the image view is shown without an image for this bind. Returns false when the space file,
     * ImageMagician or bound message is missing.
     */
    public final boolean loadSpaceImage(SpaceDo spaceDo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "134296231")) {
            return ((Boolean) ipChange.ipc$dispatch("134296231", new Object[]{this, spaceDo})).booleanValue();
        } else if (spaceDo != null && this.imageMagician != null && this.message != null) {
            boolean z = false;
            String url = MessageTypeUtils.getThumbKey(spaceDo.spaceId, spaceDo.fileId, spaceDo.fileType);
            if (!TextUtils.isEmpty(url) && this.imageMagician.hasImageCache(url)) {
                z = true;
            } else {
                String previewUrl = MessageTypeUtils.getOriginCacheKey(spaceDo.spaceId, spaceDo.fileId, spaceDo.fileType, spaceDo.fileName);
                if (!TextUtils.isEmpty(previewUrl) && this.imageMagician.hasImageCache(previewUrl)) {
                    url = previewUrl;
                    z = true;
                }
            }
            MessageTracker.trackSpaceImageLoad(this.message, z, false);
            if (z) {
                // The load key is localId, with the messageId as a string when localId is empty,
                // as in getImageKey.
                String localId = this.message.localId();
                if (TextUtils.isEmpty(this.message.localId())) {
                    localId = String.valueOf(this.message.messageId());
                }
                ChatMsgImageCalculator.Options options = ChatMsgImageCalculator.Options.create();
                options.setRoundCorner(false);
                options.setShowGif(false);
                options.setSizeMode(10);
                loadImageCache(url);
                if (this.useNewImageCalc) {
                    ChatMsgImageCalculator.loadSpaceImageWithLimit(this.msgContext.context, this.quoteImageView, localId, url, this.imageMagician, null, options, false, true);
                    ImageBinder.applySpaceCorner(this.quoteImageView);
                } else {
                    ChatMsgImageCalculator.loadSpaceImage(this.msgContext.context, this.quoteImageView, localId, url, this.imageMagician, null, options);
                }
            } else {
                MessageTypeUtils.downloadThumbnail(spaceDo, null);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Opens the record viewer only when the quoted source is a forwarded chat record. Any other
     * content, or a missing source, does nothing.
     */
    public final void openCombineRecord() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "298440210")) {
            ipChange.ipc$dispatch("298440210", new Object[]{this});
            return;
        }
        MessageContent messageContent = this.message.messageContent();
        if (MessageUtils2.isRichTextReplyMessage(this.message)) {
            messageContent = ((MessageContent.RichTextMessageContent) messageContent).getReplyInfo();
        }
        if ((messageContent instanceof MessageContent.ReplyMessageContent) && ((MessageContent.ReplyMessageContent) messageContent).getSourceMessage() != null) {
            Message sourceMessage = ((MessageContent.ReplyMessageContent) messageContent).getSourceMessage();
            if (sourceMessage == null) {
                return;
            }
            if (sourceMessage.messageContent() instanceof MessageContent.ForwardCombineContent) {
                ChatNavigator.openCombineRecord(this.activity, sourceMessage);
            }
        }
    }

    public final void openExtendReference(MotionEvent motionEvent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-125014311")) {
            ipChange.ipc$dispatch("-125014311", new Object[]{this, motionEvent});
        } else if (!isTouchInView(motionEvent, this.quoteArea) || !canOpenReference()) {
        } else {
            // The topic detail is opened only for touches inside quoteArea and when
            // canOpenReference holds. Both messageId and topicMessageId come from
            // getTopicSourceMessage, which subclasses may override.
            TopicDetailParams params = new TopicDetailParams(MessageUtils2.getConversationId(this.message), this.quoteInfo.topicId);
            Message topicMessage = getTopicSourceMessage();
            if (topicMessage != null) {
                // Without a topic message, only the conversation id and topic id are sent to the
                // detail page.
                params.conversation = topicMessage.conversation();
                params.topicMessageId = topicMessage.messageId();
                params.createdAt = topicMessage.createdAt();
                params.messageId = topicMessage.messageId();
                params.senderId = topicMessage.senderId();
                params.sourceMessage = topicMessage;
                params.domainType = DomainChecker.check(getSubDomain());
            }
            TopicDetailNavigator.open(this.msgContext.context, params);
            ChatParamsUtil.trackEvent(this.message.conversation(), "extend_reference_click");
        }
    }

    /**
     * Link sources open through ChatTypeUtils with the source message. Location sources open the
     * detail page with zero coordinates and the GeoContent. Any other source falls back to parsing
     * str as a uri, and nothing happens when str is empty.
     */
    public final void openSourceContent(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "541336815")) {
            ipChange.ipc$dispatch("541336815", new Object[]{this, str});
            return;
        }
        MessageContent messageContent = this.message.messageContent();
        if (MessageUtils2.isRichTextReplyMessage(this.message)) {
            messageContent = ((MessageContent.RichTextMessageContent) messageContent).getReplyInfo();
        }
        MessageContent.ReplyMessageContent replyMessageContent = null;
        if (messageContent instanceof MessageContent.ReplyMessageContent) {
            replyMessageContent = (MessageContent.ReplyMessageContent) messageContent;
        }
        if (replyMessageContent == null || replyMessageContent.getSourceMessage() == null) {
            return;
        }
        Message sourceMessage = replyMessageContent.getSourceMessage();
        if (sourceMessage.messageContent() instanceof MessageContent.LinkedContent) {
            ChatTypeUtils.openLink(replyMessageContent.getSourceMessage(), this.activity);
        } else if (sourceMessage.messageContent() instanceof MessageContent.GeoContent) {
            MessageContent.GeoContent geoContent = (MessageContent.GeoContent) sourceMessage.messageContent();
            ChatNavigator.openLocationDetail(this.activity, 0L, 0L, geoContent, getConversation());
        } else if (!TextUtils.isEmpty(str)) {
            MainModuleInterface.getInstance().openUri(this.activity, Uri.parse(str), null);
        }
    }

    /**
     * Queries the topic of the quoted reply before any tap, then publishes the result with start
     * and end timestamps on the topicDetailMsg channel. It stops quietly when there is no positive
     * topic id or no topic message, or when the JSON fields cannot be set.
     */
    public final void prefetchTopic() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "485240130")) {
            ipChange.ipc$dispatch("485240130", new Object[]{this});
            return;
        }
        if (!hasTopicId()) {
            return;
        }
        // The start time is taken before the query, so preloadEnd minus preloadStart gives the
        // round trip.
        final JSONObject preloadData = new JSONObject();
        try {
            preloadData.put("preloadStart", (Object) Long.valueOf(System.currentTimeMillis()));
        } catch (Exception unused) {
            Logger.e("AbsUserMsgRVViewHolder", "prefetch topic data failed when handle json object field preloadStart");
            return;
        }
        Message message = getTopicSourceMessage();
        if (message == null) {
            return;
        }
        GroupTopicQueryObject groupTopicQueryObject = new GroupTopicQueryObject();
        groupTopicQueryObject.mTopicId = this.quoteInfo.topicId;
        // Sort type 2 is sent for both emotions and replies.
        groupTopicQueryObject.mEmotionSortType = 2;
        groupTopicQueryObject.mReplySortType = 2;
        groupTopicQueryObject.mSourceMessageId = message.messageId();
        groupTopicQueryObject.mSourceSenderId = message.senderId();
        IMInterface.getInstance().queryGroupTopic(groupTopicQueryObject, new ApiEventListener<GroupConvTopicModel>() {
            private static transient IpChange $ipChange;

            @Override
            public void onDataReceived(GroupConvTopicModel groupConvTopicModel) {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "-1659892047")) {
                    ipChange2.ipc$dispatch("-1659892047", new Object[]{this, groupConvTopicModel});
                    return;
                }
                // A null conversion means there is no usable topic, so nothing is published.
                GroupTopicObject topicObject = GroupTopicObject.fromIdl(groupConvTopicModel);
                if (topicObject == null) {
                    return;
                }
                try {
                    preloadData.put("preloadEnd", (Object) Long.valueOf(System.currentTimeMillis()));
                    preloadData.put("topicModel", (Object) JSON.toJSON(topicObject).toString());
                } catch (Exception unused) {
                    Logger.e("AbsUserMsgRVViewHolder", "prefetch topic data failed when handle json object fields preloadEnd and topicReplyListModel");
                    return;
                }
                BaseReplyMsgRVViewHolder.this.publishPreloadData("topicDetailMsg", preloadData);
            }

            @Override
            public void onProgress(Object obj, int i) {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "2055217504")) {
                    ipChange2.ipc$dispatch("2055217504", new Object[]{this, obj, Integer.valueOf(i)});
                }
            }

            @Override
            public void onException(String str2, String str3) {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "-1253893509")) {
                    ipChange2.ipc$dispatch("-1253893509", new Object[]{this, str2, str3});
                    return;
                }
                Logger.e("AbsUserMsgRVViewHolder", "prefetch topic data failed, code: " + str2 + ", reason: " + str3);
            }
        });
    }

    /**
     * Shows a single-photo viewer for the given source message, which is how quoted videos are
     * previewed. The caller's bundle is merged after the defaults, so its keys win.
     * ChatSafeFeatureManager may then edit the arguments before the swipe transition anchored on
     * quoteImageView is added.
     */
    public final void previewImage(Bundle bundle, Message message) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1206934703")) {
            ipChange.ipc$dispatch("-1206934703", new Object[]{this, bundle, message});
        } else if (message == null || this.message == null) {
        } else {
            PhotoObject[] photoObjectArr = {MessageTypeUtils.toPhotoObject(message, true)};
            Bundle previewArgs = new Bundle();
            previewArgs.putBoolean("intent_key_enable_swipe_to_dismiss", true);
            previewArgs.putBoolean("is_disable_tangle_mark", true);
            if (this.message.conversation() != null) {
                previewArgs.putString("cid", this.message.conversation().conversationId());
                // With the recall-reply option on, the conversation id is also stored in the
                // photo's extension map, which is created when absent.
                if (FeatureFlags.isRecallMsgReplyOptEnabled()) {
                    PhotoObject photoObject = photoObjectArr[0];
                    if (photoObject.extension == null) {
                        photoObject.extension = new HashMap<>();
                    }
                    photoObjectArr[0].extension.put("conversation_id", this.message.conversation().conversationId());
                }
            }
            // When the protection switch is on, conversations whose doc_readonly extension equals
            // "1" have saving disabled and a watermark shown.
            if (AbSwitches.isDocReadonlyProtectEnabled() && this.message.conversation() != null && TextUtils.equals(this.message.conversation().extension("doc_readonly"), "1")) {
                previewArgs.putBoolean("is_disable_save", true);
                previewArgs.putBoolean("show_water_mark", true);
            }
            // Merged after the defaults, so is_belong_realm from the realm check, or any other key
            // the caller set, overrides them.
            previewArgs.putAll(bundle);
            ChatSafeFeatureManager.INSTANCE.handlePreviewCommonImage(this.message.conversation(), message, previewArgs);
            previewArgs.putParcelable("intent_key_swipe_object", ImageTransitionHelper.createSwipeObject(this.message.messageId(), this.quoteImageView));
            PhotoUIInterface.getInstance().showPhotos(this.msgContext.context, photoObjectArr, null, true, previewArgs);
        }
    }

    /**
     * When realms are enabled and a message is bound, the preview waits for the realm check and
     * adds is_belong_realm from a non-null result. The preview still opens when the check fails,
     * just without the flag. In every other case it opens at once.
     */
    public final void previewRealmImage() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1539310415")) {
            ipChange.ipc$dispatch("1539310415", new Object[]{this});
            return;
        }
        final Bundle bundle = new Bundle();
        if (UserRealmInterface.getInstance().isRealmEnabled()) {
            Message message = this.message;
            if (message != null) {
                RealmUtils.checkConversationRealm(message.conversation(), new Callback<Boolean>() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onProgress(Boolean bool, int i) {
                        IpChange ipChange2 = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange2, "-842346241")) {
                            ipChange2.ipc$dispatch("-842346241", new Object[]{this, bool, Integer.valueOf(i)});
                        }
                    }

                    @Override
                    public void onSuccess(Boolean bool) {
                        IpChange ipChange2 = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange2, "-874340548")) {
                            ipChange2.ipc$dispatch("-874340548", new Object[]{this, bool});
                            return;
                        }
                        if (bool != null) {
                            bundle.putBoolean("is_belong_realm", bool.booleanValue());
                        }
                        BaseReplyMsgRVViewHolder.this.showImagePreview(bundle);
                    }

                    @Override
                    public void onException(String str, String str2) {
                        IpChange ipChange2 = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange2, "-1697794183")) {
                            ipChange2.ipc$dispatch("-1697794183", new Object[]{this, str, str2});
                        } else {
                            BaseReplyMsgRVViewHolder.this.showImagePreview(bundle);
                        }
                    }
                });
                return;
            }
        }
        showImagePreview(bundle);
    }

    /**
     * Uses the same realm flow as previewRealmImage but ends in previewImage for the given source
     * rather than in showImagePreview.
     */
    public final void previewSourceMessage(final Message message) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1513520067")) {
            ipChange.ipc$dispatch("1513520067", new Object[]{this, message});
            return;
        }
        final Bundle bundle = new Bundle();
        if (UserRealmInterface.getInstance().isRealmEnabled()) {
            Message message2 = this.message;
            if (message2 != null) {
                RealmUtils.checkConversationRealm(message2.conversation(), new Callback<Boolean>() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onProgress(Boolean bool, int i) {
                        IpChange ipChange2 = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange2, "1107954014")) {
                            ipChange2.ipc$dispatch("1107954014", new Object[]{this, bool, Integer.valueOf(i)});
                        }
                    }

                    @Override
                    public void onSuccess(Boolean bool) {
                        IpChange ipChange2 = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange2, "151151451")) {
                            ipChange2.ipc$dispatch("151151451", new Object[]{this, bool});
                            return;
                        }
                        if (bool != null) {
                            bundle.putBoolean("is_belong_realm", bool.booleanValue());
                        }
                        BaseReplyMsgRVViewHolder.this.previewImage(bundle, message);
                    }

                    @Override
                    public void onException(String str, String str2) {
                        IpChange ipChange2 = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange2, "671639802")) {
                            ipChange2.ipc$dispatch("671639802", new Object[]{this, str, str2});
                        } else {
                            BaseReplyMsgRVViewHolder.this.previewImage(bundle, message);
                        }
                    }
                });
                return;
            }
        }
        previewImage(bundle, message);
    }

    /**
     * A null payload is dropped. Otherwise the payload is published on the channel named str,
     * under event im_h5_preload_data, with true as the second argument.
     */
    public final void publishPreloadData(String str, JSONObject jSONObject) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1862008621")) {
            ipChange.ipc$dispatch("1862008621", new Object[]{this, str, jSONObject});
        } else if (jSONObject == null) {
        } else {
            LightAppRuntimeReverseInterface.getInterfaceImpl().getUniqueChannel(str).publish("im_h5_preload_data", true, jSONObject);
        }
    }

    /**
     * Inflates the embedded-card stub only the first time an inline link card message is bound;
     * until then, other messages log and return. LinkCardHelper is created once with the max
     * bubble width of that moment. Each successful bind resets the container width to the current
     * max.
     */
    public void refreshEmbedLinkCard() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "929949359")) {
            ipChange.ipc$dispatch("929949359", new Object[]{this});
        } else if (!this.isEmbedLinkCardEnabled) {
        } else {
            if (this.embedCardContainer == null) {
                if (MessageUtils.isInlineLinkCard(this.message)) {
                    ViewStub viewStub = (ViewStub) this.contentView.findViewById(IdRes5.vs_layout_embedded_card);
                    if (viewStub != null) {
                        this.embedCardContainer = (ViewGroup) viewStub.inflate();
                    }
                }
                if (this.embedCardContainer == null) {
                    Logger.e("AbsUserMsgRVViewHolder", "refreshEmbedLinkCard embeddedCarditemView is null");
                    return;
                }
            }
            // The width is read on each call, so the container follows size changes even though
            // the helper keeps its first value.
            int maxBubbleWidth = getMaxBubbleWidth();
            if (this.linkCardHelper == null) {
                this.linkCardHelper = new LinkCardHelper(null, this.activity, this.embedCardContainer, maxBubbleWidth);
            }
            if (this.linkCardHelper.bindMessage(this.message)) {
                ViewGroup viewGroup = this.embedCardContainer;
                ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
                layoutParams.width = maxBubbleWidth;
                viewGroup.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * The parameter is the quoted voice message, while this.message must be a reply. The
     * translation shows only when the result's status equals 2 and its text is not empty;
     * otherwise the divider and text are hidden. A disabled voice-translate switch always hides
     * them, and non-reply content returns without touching visibility.
     */
    public final void refreshTranslation(Message message) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-256865403")) {
            ipChange.ipc$dispatch("-256865403", new Object[]{this, message});
            return;
        }
        ChatMsgTranslateService chatMsgTranslateService = this.msgContext.getService(ChatMsgTranslateService.class);
        if (this.translateTextView == null || this.translateDivideLine == null || this.message == null || chatMsgTranslateService == null) {
            return;
        }
        if (AbSwitches.isVoiceTranslateDisabled()) {
            this.translateDivideLine.setVisibility(View.GONE);
            this.translateTextView.setVisibility(View.GONE);
            return;
        }
        MessageContent messageContent = this.message.messageContent();
        if (MessageUtils2.isRichTextReplyMessage(this.message)) {
            messageContent = ((MessageContent.RichTextMessageContent) messageContent).getReplyInfo();
        }
        if (!(messageContent instanceof MessageContent.ReplyMessageContent)) {
            return;
        }
        MessageContent.ReplyMessageContent replyMessageContent = (MessageContent.ReplyMessageContent) messageContent;
        VoiceTranslateManager.TranslateResult result = chatMsgTranslateService.getVoiceTranslateManager().getTranslation(message, replyMessageContent);
        boolean z = true;
        if (result == null || result.status != 2 || TextUtils.isEmpty(result.text)) {
            z = false;
        }
        if (z) {
            this.translateDivideLine.setVisibility(View.VISIBLE);
            this.translateTextView.setVisibility(View.VISIBLE);
            this.translateTextView.setText(result.text);
            return;
        }
        this.translateDivideLine.setVisibility(View.GONE);
        this.translateTextView.setVisibility(View.GONE);
    }

    /**
     * Empty text hides the view. With z false, the formatted quote text is set directly and the
     * movement method is cleared. With z true, the text is drawn through MessageTextHelper with
     * quoteTextSize and the value i, using QuoteMovementMethod for span taps. textView may be
     * either the quote view or its translation view.
     */
    public final void setMarkdownText(TextView textView, CharSequence charSequence, final Message message, boolean z, final int i) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1501465650")) {
            ipChange.ipc$dispatch("1501465650", new Object[]{this, textView, charSequence, message, Boolean.valueOf(z), Integer.valueOf(i)});
        } else if (textView == null) {
        } else {
            if (TextUtils.isEmpty(charSequence)) {
                textView.setVisibility(View.GONE);
                return;
            }
            textView.setVisibility(View.VISIBLE);
            if (!z) {
                textView.setText(MarkdownReplyUtils.formatQuoteText(this.activity, charSequence, message));
                textView.setMovementMethod(null);
                return;
            }
            // The truncation listener always works on quoteTextView, even when this call is for
            // the translation view. It is scheduled only while no truncated text is cached, and
            // once one is cached only quoteTextView reuses it.
            if (this.isPartialReplyEnabled) {
                CharSequence cachedText = (CharSequence) message.getMemoryCache("msg_merory_key_reply_partial_source_text");
                if (cachedText == null) {
                    // Truncate once the text has been laid out and cache the result
                    final ViewTreeObserver observer = DrawableFactory.getViewTreeObserver(this.activity);
                    if (observer != null) {
                        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                            private static transient IpChange $ipChange;

                            @Override
                            public boolean onPreDraw() {
                                IpChange ipChange2 = $ipChange;
                                if (AndroidInstantRuntime.support(ipChange2, "-460759062")) {
                                    return ((Boolean) ipChange2.ipc$dispatch("-460759062", new Object[]{this})).booleanValue();
                                }
                                observer.removeOnPreDrawListener(this);
                                return BaseReplyMsgRVViewHolder.this.truncateText(BaseReplyMsgRVViewHolder.this.quoteTextView.getMaxLines(), message, i);
                            }
                        });
                    }
                } else if (textView == this.quoteTextView) {
                    charSequence = cachedText;
                }
            }
            CharSequence formatted = MarkdownReplyUtils.formatQuoteText(this.activity, charSequence, message);
            MessageTextHelper.setText(this.activity, message, textView, formatted, this.quoteTextSize, true, i);
            textView.setMovementMethod(QuoteMovementMethod.getInstance());
            // setMovementMethod makes a TextView clickable and long-clickable, so both are
            // switched off again to leave taps and long presses to the row's listeners.
            textView.setClickable(false);
            textView.setLongClickable(false);
        }
    }

    /**
     * Highlights the bubble on ACTION_DOWN and restores it on UP or CANCEL, then passes every
     * event to contentGestureDetector. The detector's result is the listener's result, so onDown
     * returning true keeps the rest of the gesture coming.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void setupContentTouch() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "37327191")) {
            ipChange.ipc$dispatch("37327191", new Object[]{this});
            return;
        }
        if (this.contentTouchListener == null) {
            this.contentTouchListener = new View.OnTouchListener() {
                private static transient IpChange $ipChange;

                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "1258805464")) {
                        return ((Boolean) ipChange2.ipc$dispatch("1258805464", new Object[]{this, view, motionEvent})).booleanValue();
                    }
                    int actionMasked = motionEvent.getActionMasked();
                    if (actionMasked != MotionEvent.ACTION_DOWN) {
                        if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL) {
                            BaseReplyMsgRVViewHolder.this.applyBubbleBackground();
                        }
                    } else {
                        BaseReplyMsgRVViewHolder.this.updateBubbleBackground();
                    }
                    if (BaseReplyMsgRVViewHolder.this.contentGestureDetector != null) {
                        return BaseReplyMsgRVViewHolder.this.contentGestureDetector.onTouchEvent(motionEvent);
                    }
                    return false;
                }
            };
        }
        this.quoteArea.setOnTouchListener(this.contentTouchListener);
    }

    /**
     * Works like setupContentTouch but for the reply text: a down on a span leaves the bubble
     * unhighlighted, so link taps do not flash it. The listener is attached to replyTextView here
     * and to textRenderer in setupClickListeners.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void setupReplyTouch() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-304245975")) {
            ipChange.ipc$dispatch("-304245975", new Object[]{this});
            return;
        }
        if (this.replyTouchListener == null) {
            this.replyTouchListener = new View.OnTouchListener() {
                private static transient IpChange $ipChange;

                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "-671813641")) {
                        return ((Boolean) ipChange2.ipc$dispatch("-671813641", new Object[]{this, view, motionEvent})).booleanValue();
                    }
                    int actionMasked = motionEvent.getActionMasked();
                    if (actionMasked != MotionEvent.ACTION_DOWN) {
                        if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL) {
                            BaseReplyMsgRVViewHolder.this.applyBubbleBackground();
                        }
                    } else if (!SpanTouchUtils.isTouchOnSpan(view, (int) motionEvent.getX(), (int) motionEvent.getY())) {
                        BaseReplyMsgRVViewHolder.this.updateBubbleBackground();
                    }
                    if (BaseReplyMsgRVViewHolder.this.replyGestureDetector != null) {
                        return BaseReplyMsgRVViewHolder.this.replyGestureDetector.onTouchEvent(motionEvent);
                    }
                    return false;
                }
            };
        }
        TextView textView = this.replyTextView;
        if (textView != null) {
            textView.setOnTouchListener(this.replyTouchListener);
        }
    }

    /**
     * Opens the viewer for the quoted image or space file using this.quoteInfo, which must be
     * non-null; the gesture handler checks this before calling. Sources that need a custom preview
     * bypass both paths. An image becomes one PhotoObject built from its origin url, a space file
     * opens through a fetcher over a one-message list, and a quote with neither shows nothing.
     */
    public final void showImagePreview(Bundle bundle) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1076039041")) {
            ipChange.ipc$dispatch("1076039041", new Object[]{this, bundle});
        } else if (this.message == null) {
        } else {
            MessageContent messageContent = this.message.messageContent();
            Message message = null;
            if (MessageUtils2.isRichTextReplyMessage(this.message)) {
                messageContent = ((MessageContent.RichTextMessageContent) messageContent).getReplyInfo();
            }
            if (messageContent instanceof MessageContent.ReplyMessageContent) {
                message = ((MessageContent.ReplyMessageContent) messageContent).getSourceMessage();
            }
            // With the ReplyInfoHost feature on, the host's reply source takes over when its reply
            // info is present.
            if (FeatureFlags.isReplyInfoHostEnabled() && (messageContent instanceof ReplyInfoHost)) {
                MessageContent.ReplyMessageContent replyInfo = ((ReplyInfoHost) messageContent).getReplyInfo();
                if (replyInfo != null) {
                    message = replyInfo.getSourceMessage();
                }
            }
            // Custom preview runs before quoteInfo is read.
            if (MessageUtils2.needsCustomPreview(message)) {
                CustomPreviewHelper.preview(this.msgContext.context, message);
                return;
            }
            BaseReplyMsgViewHolder.QuoteInfo quote = this.quoteInfo;
            ImageInfoParser.ImageInfo imageInfo = quote.imageInfo;
            if (imageInfo != null) {
                PhotoObject[] photoObjectArr = {MdUrlDispatcher.createPhotoObject(this.message, imageInfo.originUrl, imageInfo)};
                Bundle previewArgs = new Bundle();
                previewArgs.putBoolean("intent_key_enable_swipe_to_dismiss", true);
                previewArgs.putBoolean("is_disable_tangle_mark", true);
                if (this.message.conversation() != null) {
                    previewArgs.putString("cid", this.message.conversation().conversationId());
                    if (FeatureFlags.isRecallMsgReplyOptEnabled()) {
                        PhotoObject photoObject = photoObjectArr[0];
                        if (photoObject != null) {
                            if (photoObject.extension == null) {
                                photoObject.extension = new HashMap<>();
                            }
                            photoObjectArr[0].extension.put("conversation_id", this.message.conversation().conversationId());
                        }
                    }
                }
                if (AbSwitches.isDocReadonlyProtectEnabled() && this.message.conversation() != null && TextUtils.equals(this.message.conversation().extension("doc_readonly"), "1")) {
                    previewArgs.putBoolean("is_disable_save", true);
                    previewArgs.putBoolean("show_water_mark", true);
                }
                previewArgs.putAll(bundle);
                ChatSafeFeatureManager.INSTANCE.handlePreviewCommonImage(this.message.conversation(), message, previewArgs);
                previewArgs.putParcelable("intent_key_swipe_object", ImageTransitionHelper.createSwipeObject(this.message.messageId(), this.quoteImageView));
                PhotoUIInterface.getInstance().showPhotos(this.msgContext.context, photoObjectArr, null, true, previewArgs);
            } else if (quote.spaceDo != null) {
                // Space files take the same default arguments without the extension and
                // doc_readonly handling. The safety manager runs here after the swipe object has
                // been added.
                Bundle previewArgs = new Bundle();
                previewArgs.putBoolean("intent_key_enable_swipe_to_dismiss", true);
                previewArgs.putBoolean("is_disable_tangle_mark", true);
                if (this.message.conversation() != null) {
                    previewArgs.putString("cid", this.message.conversation().conversationId());
                }
                previewArgs.putAll(bundle);
                previewArgs.putParcelable("intent_key_swipe_object", ImageTransitionHelper.createSwipeObject(this.message.messageId(), this.quoteImageView));
                ChatSafeFeatureManager.INSTANCE.handlePreviewCommonImage(this.message.conversation(), message, previewArgs);
                List<Message> messages = new ArrayList<>(1);
                messages.add(message);
                PhotoUIInterface.getInstance().showPhotosWithFetcher(this.msgContext.context, new DetailPhotoObjectsFetcher(messages, message, this.message.conversation()), message, true, previewArgs);
            }
        }
    }

    /**
     * Shows the invalid-message text with a leading warning icon and clears the image, video and
     * audio. bindReplyContent removes the icon again on the next bind.
     */
    public final void showInvalidMessage(Message message) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1162147204")) {
            ipChange.ipc$dispatch("1162147204", new Object[]{this, message});
            return;
        }
        if (this.warnIconDrawable == null) {
            initWarnIcon();
        }
        this.quoteTextView.setVisibility(View.VISIBLE);
        this.quoteTranslationTextView.setVisibility(View.GONE);
        this.quoteTextView.setText(StringRes6.dt_im_msg_invalid);
        this.quoteTextView.setCompoundDrawablesWithIntrinsicBounds(this.warnIconDrawable, (Drawable) null, (Drawable) null, (Drawable) null);
        updateQuoteImageVisibility(null);
        bindVideo(null);
        bindAudioContent(null);
    }

    /**
     * Works like showInvalidMessage, without the warning icon.
     */
    public final void showRecalledMessage() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1195494892")) {
            ipChange.ipc$dispatch("-1195494892", new Object[]{this});
            return;
        }
        this.quoteTextView.setVisibility(View.VISIBLE);
        this.quoteTranslationTextView.setVisibility(View.GONE);
        this.quoteTextView.setText(StringRes6.dt_im_msg_has_recalled);
        updateQuoteImageVisibility(null);
        bindVideo(null);
        bindAudioContent(null);
    }

    /**
     * Image info is tried before a space file, and the view is shown whenever either load was
     * started.
     */
    public final void updateQuoteImageVisibility(BaseReplyMsgViewHolder.QuoteInfo quote) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1345965058")) {
            ipChange.ipc$dispatch("1345965058", new Object[]{this, quote});
        } else if (quote != null && (loadQuoteImage(quote.imageInfo) || loadSpaceImage(quote.spaceDo))) {
            this.quoteImageView.setVisibility(View.VISIBLE);
        } else {
            this.quoteImageView.setVisibility(View.GONE);
        }
    }

    /**
     * The touch listeners call this on UP and CANCEL. After the parent's handling, the contentView
     * background captured in bindViews is put back when the restore switch is on.
     */
    @Override
    public void applyBubbleBackground() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1669585086")) {
            ipChange.ipc$dispatch("1669585086", new Object[]{this});
            return;
        }
        super.applyBubbleBackground();
        if (this.contentView != null && ChatFeatureFlags.isRestoreBackgroundEnabled()) {
            com.alibaba.wireless.security.aopsdk.replace.android.view.View.setBackground(this.contentView, this.originalContentBackground);
        }
    }

    /**
     * Needs the encrypted audio's SpaceDo and a bound reply. Downloading and cancelling the audio
     * file are delegated to MessageManager and SpaceInterface. The voice id is built as in
     * bindVoice.
     */
    public final void bindEncryptVoice(final Message message, MessageContent.EncryptAudioContent encryptAudioContent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "283428968")) {
            ipChange.ipc$dispatch("283428968", new Object[]{this, message, encryptAudioContent});
            return;
        }
        SpaceDo sd = MessageTypeUtils.getEncryptAudioDo(message);
        if (sd == null || this.message == null) {
            return;
        }
        String voiceKey = VoiceMessageHelper.INSTANCE.getVoiceKey(message);
        List volumns = encryptAudioContent.volumns();
        // Volume samples are capped: a list of 50 or more keeps its first 49 in a new list. For
        // example, 80 samples become 49, 50 become 49, and 49 stay as they are.
        if (encryptAudioContent.volumns() != null && encryptAudioContent.volumns().size() >= 50) {
            volumns = new ArrayList<>(encryptAudioContent.volumns().subList(0, 49));
        }
        List list = volumns;
        String voiceId = StringUtils.concat(String.valueOf(this.message.messageId()), "_", String.valueOf(message.messageId()));
        this.encryptVoicePlayerView.setEncryptVoiceData(voiceId, voiceKey, sd, list, encryptAudioContent.duration(), ImageOptions.getDefault(), ImageOptions.getDefault(), getTrackParams(message));
        this.encryptVoicePlayerView.setVoiceFileDownloader(new EncryptVoicePlayerView.VoiceFileDownloader() {
            private static transient IpChange $ipChange;

            @Override
            public void cancel(SpaceDo spaceDo) {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "-1721525169")) {
                    ipChange2.ipc$dispatch("-1721525169", new Object[]{this, spaceDo});
                } else {
                    SpaceInterface.getInstance().cancelDownload(spaceDo);
                }
            }

            @Override
            public void downLoadFile(SpaceDo spaceDo, ApiEventListener<String> apiEventListener) {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "97627831")) {
                    ipChange2.ipc$dispatch("97627831", new Object[]{this, spaceDo, apiEventListener});
                } else {
                    MessageManager.getInstance().downloadEncryptAudio(message, true, spaceDo, apiEventListener);
                }
            }
        });
    }

    /**
     * The image-loading key is localId, or the messageId as a string when localId is empty. A null
     * message gives null.
     */
    public final String getImageKey(Message message) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1382856638")) {
            return (String) ipChange.ipc$dispatch("-1382856638", new Object[]{this, message});
        } else if (message == null) {
            return null;
        } else {
            String localId = message.localId();
            if (TextUtils.isEmpty(message.localId())) {
                localId = String.valueOf(message.messageId());
            }
            return localId;
        }
    }

    /**
     * Starts at 133, or at 143 for a partial reply, and adds bit 32 when partial-reply text is on.
     * For example, a partial reply with that switch gives 143 | 32 = 175, and a full reply gives
     * 133 | 32 = 165.
     */
    public final int getReplyFlags(Message message, @NonNull MessageContent.ReplyMessageContent replyMessageContent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1799157614")) {
            return ((Integer) ipChange.ipc$dispatch("-1799157614", new Object[]{this, message, replyMessageContent})).intValue();
        }
        int i = 133;
        if (BaseReplyMsgViewHolder.isPartialReply(message, replyMessageContent)) {
            i = 143;
        }
        if (FeatureFlags.isReplyPartOfTextEnabled()) {
            return i | 32;
        }
        return i;
    }

    public ImageMagician getImageMagician() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "802152426")) {
            return (ImageMagician) ipChange.ipc$dispatch("802152426", new Object[]{this});
        }
        return this.imageMagician;
    }

    /** The message the bound reply quotes (a rich text reply's too); null when it quotes none. */
    public Message getReplyMessage() {
        if (this.message == null) {
            return null;
        }
        MessageContent content = this.message.messageContent();
        if (content instanceof MessageContent.RichTextMessageContent) {
            content = ((MessageContent.RichTextMessageContent) content).getReplyInfo();
        }
        return content instanceof MessageContent.ReplyMessageContent
                ? ((MessageContent.ReplyMessageContent) content).getSourceMessage() : null;
    }

    /**
     * prefetchTopic also takes its messageId and senderId from this message.
     */
    public Message getTopicSourceMessage() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1064901453")) {
            return (Message) ipChange.ipc$dispatch("-1064901453", new Object[]{this});
        }
        return this.message;
    }

    /**
     * The scene name depends on selectable mode. Both the reply and the quoted message are passed
     * on.
     */
    public final Map<String, String> getTrackParams(Message message) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1060977938")) {
            return (Map) ipChange.ipc$dispatch("1060977938", new Object[]{this, message});
        }
        return VoiceMessageHelper.INSTANCE.buildTrackParams(isSelectableMode() ? "ReplyMsgToViewHolder" : "ReplyMsgFromViewHolder", this.message, message);
    }

    /**
     * Requires a positive id, which is stricter than the non-zero test in canOpenReference.
     */
    public final boolean hasTopicId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1719166984")) {
            return ((Boolean) ipChange.ipc$dispatch("1719166984", new Object[]{this})).booleanValue();
        }
        BaseReplyMsgViewHolder.QuoteInfo quote = this.quoteInfo;
        return quote != null && quote.topicId > 0;
    }

    /**
     * The order of the bind steps matters. The presenter is stored before bindReply so
     * bindReplyContent can draw, the gesture detector exists before any touch, and the reply
     * background is applied after binding.
     */
    @Override
    public void bindViewModel(@NotNull UserMsgViewModel userMsgViewModel) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1871065273")) {
            ipChange.ipc$dispatch("-1871065273", new Object[]{this, userMsgViewModel});
            return;
        }
        super.bindViewModel(userMsgViewModel);
        if (userMsgViewModel instanceof ReplyMsgViewModel) {
            this.replyPresenter = (ReplyMsgViewModel) userMsgViewModel;
        }
        initGestureDetector(this.activity);
        bindReply(userMsgViewModel.getMessage());
        applyReplyBackground();
        if (this.isExtendReferenceEnabled) {
            ChatMessageBus.getInstance().attach(this.message, this.contentContainer);
        }
        int svcFlags = SvcGrpPresenter.getSvcFlags(this.message);
        // The service layout stub is inflated and its buttons wired only once, on the first
        // message with positive service flags.
        if (this.svrLayoutView == null && svcFlags > 0) {
            ViewStub viewStub = (ViewStub) this.itemView.findViewById(IdRes5.stub_svr_layout);
            if (viewStub != null) {
                this.svrLayoutView = viewStub.inflate();
                bindSvrLayoutButtons();
            }
        }
        // Runs on every bind, including the ones before the layout exists, when the views it
        // receives are still null.
        SvcGrpLayoutBinder.bind(this.itemView, this.message, svcFlags, this.svrLayoutView, this.checkAnswerView, this.feedbackView, this.createTicketView);
    }

    /**
     * Looks up all views once per holder. setupClickListeners runs last because it needs
     * textRenderer and the views found here.
     */
    @Override
    public void bindViews(View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-71449375")) {
            ipChange.ipc$dispatch("-71449375", new Object[]{this, view});
            return;
        }
        super.bindViews(view);
        // Layouts without a separate container use contentView itself for bubbles and width.
        View container = this.contentView.findViewById(IdRes5.ll_reply_content_container);
        this.replyContentContainer = container;
        if (container == null) {
            this.replyContentContainer = this.contentView;
        }
        ViewGroup.LayoutParams layoutParams = this.contentView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(-2, -2);
        } else {
            layoutParams.width = -2;
        }
        this.contentView.setLayoutParams(layoutParams);
        // Captured before any touch changes the background, for applyBubbleBackground to restore.
        this.originalContentBackground = this.contentView.getBackground();
        this.replyContentLayout = (InterceptableLinearLayout) this.contentView.findViewById(IdRes5.ll_reply_content);
        this.quoteArea = this.contentView.findViewById(IdRes5.ll_quote_area);
        this.sendNickTextView = (TextView) this.contentView.findViewById(IdRes5.tv_send_nick);
        this.quoteTextView = (TextView) this.contentView.findViewById(IdRes5.tv_quote_text);
        this.quoteTranslationTextView = (TextView) this.contentView.findViewById(IdRes5.tv_quote_translation_text);
        this.quoteImageView = (ImageView) this.contentView.findViewById(IdRes5.iv_quote_img);
        this.replyTextView = (TextView) this.contentView.findViewById(IdRes5.tv_reply_text);
        this.videoLayout = this.contentView.findViewById(IdRes5.layout_video);
        this.videoImageView = (ImageView) this.contentView.findViewById(IdRes5.video_img);
        this.playImageView = (ImageView) this.contentView.findViewById(IdRes5.img_play);
        this.videoSizeTextView = (TextView) this.contentView.findViewById(IdRes5.video_size);
        this.videoDurationTextView = (TextView) this.contentView.findViewById(IdRes5.video_duration);
        this.originalContentBackground = this.contentView.getBackground();
        VoicePlayerView voicePlayerView = (VoicePlayerView) this.contentView.findViewById(IdRes5.voice_play_view);
        this.voicePlayerView = voicePlayerView;
        // Neither voice player uses the fast-play UI inside a quote.
        voicePlayerView.setPlayFastUiEnable(false);
        EncryptVoicePlayerView encryptVoicePlayerView = (EncryptVoicePlayerView) this.contentView.findViewById(IdRes5.encrypt_voice_play_view);
        this.encryptVoicePlayerView = encryptVoicePlayerView;
        encryptVoicePlayerView.setPlayFastUiEnable(false);
        this.translateDivideLine = this.contentView.findViewById(IdRes5.chatting_divide_line_v);
        this.translateTextView = (TextView) this.contentView.findViewById(IdRes5.chatting_content_translate_tv);
        this.voicePlayerContainer = this.contentView.findViewById(IdRes5.voice_play_view_container);
        this.replyLayout = view.findViewById(IdRes5.layout_reply);
        this.replyTextLayout = view.findViewById(IdRes5.rl_reply_text);
        this.dividerLine = view.findViewById(IdRes5.divider_line);
        this.replyEmotionLayout = view.findViewById(IdRes5.ll_reply_emotion);
        // For UI v8 bubbles: a 48dp reply bar with 8dp side padding, hidden top line and dividers,
        // 4dp and 12dp margins with a 34dp height for the reply-text and emotion buttons, default
        // button backgrounds, and the topic-interaction stub pulled up by 2dp. replyLayout,
        // replyTextLayout and replyEmotionLayout must exist in this mode.
        if (GrayConfigUtil.isUiV8BubbleEnabled()) {
            this.replyLayout.getLayoutParams().height = ToastUtils.dp2px(this.activity, 48.0f);
            view.findViewById(IdRes5.top_line).setVisibility(View.GONE);
            View dividerContainer = view.findViewById(IdRes5.divider_line_container);
            if (dividerContainer != null) {
                dividerContainer.setVisibility(View.GONE);
            }
            View contentDivider = view.findViewById(IdRes5.view_reply_content_divider);
            if (contentDivider != null) {
                contentDivider.setVisibility(View.GONE);
            }
            int dp4 = ToastUtils.dp2px(this.activity, 4.0f);
            int dp8 = ToastUtils.dp2px(this.activity, 8.0f);
            int dp12 = ToastUtils.dp2px(this.activity, 12.0f);
            int dp34 = ToastUtils.dp2px(this.activity, 34.0f);
            this.replyLayout.setPadding(dp8, 0, dp8, 0);
            ViewGroup.MarginLayoutParams replyLayoutParams = (ViewGroup.MarginLayoutParams) this.replyLayout.getLayoutParams();
            replyLayoutParams.topMargin = ToastUtils.dp2px(this.activity, -4.0f);
            replyLayoutParams.bottomMargin = ToastUtils.dp2px(this.activity, 4.0f);
            ViewGroup.MarginLayoutParams replyTextLayoutParams = (ViewGroup.MarginLayoutParams) this.replyTextLayout.getLayoutParams();
            replyTextLayoutParams.setMargins(dp4, dp12, dp4, dp12);
            replyTextLayoutParams.height = dp34;
            ViewGroup.MarginLayoutParams replyEmotionLayoutParams = (ViewGroup.MarginLayoutParams) this.replyEmotionLayout.getLayoutParams();
            replyEmotionLayoutParams.setMargins(dp4, dp12, dp4, dp12);
            replyEmotionLayoutParams.height = dp34;
            com.alibaba.wireless.security.aopsdk.replace.android.view.View.setBackground(this.replyTextLayout, ButtonDrawableFactory.createDefault(this.activity));
            com.alibaba.wireless.security.aopsdk.replace.android.view.View.setBackground(this.replyEmotionLayout, ButtonDrawableFactory.createDefault(this.activity));
            ViewStub viewStub = (ViewStub) view.findViewById(IdRes5.vs_layout_topic_interaction);
            if (viewStub != null) {
                ((ViewGroup.MarginLayoutParams) viewStub.getLayoutParams()).topMargin = ToastUtils.dp2px(this.activity, -2.0f);
            }
        }
        if (this.quoteImageView != null) {
            this.quoteImageView.setBackground(null);
        }
        // With the new image sizing, the duration text takes the size text's layout params and the
        // size text is hidden. Quote and video images are capped at 88dp, and the play icon is
        // 24dp square.
        if (this.useNewImageCalc) {
            if (!(this.videoSizeTextView == null || this.videoDurationTextView == null)) {
                ViewGroup.LayoutParams sizeLayoutParams = this.videoSizeTextView.getLayoutParams();
                this.videoDurationTextView.setPadding(0, 0, UiDimens.videoPaddingRight, UiDimens.videoPaddingBottom);
                this.videoDurationTextView.setLayoutParams(sizeLayoutParams);
                this.videoSizeTextView.setVisibility(View.GONE);
            }
            int dp88 = ToastUtils.dp2px(this.activity, 88.0f);
            if (this.quoteImageView != null) {
                this.quoteImageView.setMaxWidth(dp88);
                this.quoteImageView.setMaxHeight(dp88);
            }
            if (this.videoImageView != null) {
                this.videoImageView.setMaxWidth(dp88);
                this.videoImageView.setMaxHeight(dp88);
            }
            if (this.playImageView != null) {
                int dp24 = ToastUtils.dp2px(this.activity, 24.0f);
                this.playImageView.getLayoutParams().width = dp24;
                this.playImageView.getLayoutParams().height = dp24;
            }
        }
        // Corners are rounded with the bubble radius only when the bubble switch allows it.
        if (BubbleDrawables.isCornerEnabled()) {
            ImageView quoteImage = this.quoteImageView;
            if (quoteImage != null) {
                DrawableFactory.setCorner(quoteImage, (int) BubbleDrawables.getCornerRadius());
            }
            ImageView videoImage = this.videoImageView;
            if (videoImage != null) {
                DrawableFactory.setCorner(videoImage, (int) BubbleDrawables.getCornerRadius());
            }
        }
        // Without this loader, loadQuoteImage and loadSpaceImage return false and no quote image
        // is shown.
        this.imageMagician = (ImageMagician) Doraemon.getArtifact("IMAGE");
        this.replyTextSize = MessageTextHelper.getTextSize(this.replyTextView, 24.0f);
        if (AbSwitches.isReplyTextFixEnabled()) {
            DrawableFactory.applyTextFix(this.replyTextView);
        }
        this.quoteTextSize = MessageTextHelper.getTextSize(this.quoteTextView, 13.0f);
        // Created before setupClickListeners, which attaches replyTouchListener to it.
        this.textRenderer = new ReplyTextTouchHelper(this.activity, view, this.replyTextView, true, this.contentContainer, true);
        setupClickListeners();
        if (BubbleDrawables.isCornerEnabled()) {
            ImageView quoteImage = this.quoteImageView;
            if (quoteImage != null) {
                DrawableFactory.setCorner(quoteImage, (int) BubbleDrawables.getCornerRadius());
            }
        }
    }

    /**
     * Overridable hook that draws the reply text with replyTextSize and the flags from
     * getReplyFlags.
     */
    public void showReplyText(Activity activity, Message message, @NonNull MessageContent.ReplyMessageContent replyMessageContent, int i) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-924788403")) {
            ipChange.ipc$dispatch("-924788403", new Object[]{this, activity, message, replyMessageContent, Integer.valueOf(i)});
            return;
        }
        MessageTextHelper.setText(activity, message, this.replyTextView, MessageTextHelper.formatReplyText(replyMessageContent.getReplyText()), this.replyTextSize, true, i);
    }
}
