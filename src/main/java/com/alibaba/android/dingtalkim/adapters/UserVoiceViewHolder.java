/*
 * Base for voice-message rows in a chat list: it finds the player and translation views, binds
 * each audio message to the player, and reflects the message's voice-to-text result in the row.
 * initViews must run before bindMessage, because it assigns voicePlayer and the other views that
 * binding uses, and it ends by handing the row view to the subclass's bindViews. bindMessage loads
 * the audio into the player, applies the stored translation state, lets the subclass bind its
 * content, and installs a click interceptor that starts a voice translation. Touch listeners set
 * in initViews send press and release through onVoiceTouch to the onTouchDown and onTouchUp hooks,
 * which do nothing here unless a subclass overrides them.
 */
package com.alibaba.android.dingtalkim.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkbase.widgets.voice.BaseVoicePlayerView;
import com.alibaba.android.dingtalkbase.widgets.voice.VoicePlayerView;
import com.alibaba.android.dingtalkim.activities.ChatMsgBaseActivity;
import com.alibaba.android.dingtalkim.chat.theme.idl.object.ChatThemeObject;
import com.alibaba.android.dingtalkim.models.VoiceTranslateManager;
import com.alibaba.android.dingtalkim.voice.VoiceToTextTipHelper;
import com.alibaba.android.dingtalkui.widget.DtCardView;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.CallbackUtils;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageContent;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.Map;

import unnamed.AppStateChecker;
import unnamed.AudioAuthUtils;
import unnamed.AudioToTextTipHandler;
import unnamed.AudioToTextTipHandlerImpl;
import unnamed.AudioUrlUtils;
import unnamed.ColorRes;
import unnamed.ConvThreadForwardViewHelper;
import unnamed.DrawableSource;
import unnamed.FeatureFlags;
import unnamed.IdRes;
import unnamed.ImageOptions;
import unnamed.MessageFilter;
import unnamed.ResourceUtils;
import unnamed.SpmTracker;
import unnamed.StringRes;
import unnamed.ToastUtils;
import unnamed.TranslateLanguageHelper;
import unnamed.VoiceBubbleHelper;
import unnamed.VoiceTrackHelper;
import unnamed.VoiceTranslateHelper;
import unnamed.VoiceTranslateService;

/**
 * 语音消息 ViewHolder 的基类
 */
public abstract class UserVoiceViewHolder extends AbsCommentMsgHolder {
    /**
     * When AndroidInstantRuntime.support reports a replacement for a method's key, that method
     * passes its arguments to ipc$dispatch and returns early. Each anonymous class below keeps its
     * own such field and check.
     */
    private static transient IpChange $ipChange;

    /**
     * Kept alongside the value given to the superclass; it picks the tracking tag in
     * getTrackParams and is passed to voiceHelper.init.
     */
    public final boolean isOutgoing;
    /** 语音播放器控件 */
    public VoicePlayerView voicePlayer;

    /**
     * Final and created in the constructor, so one helper serves every message this holder binds;
     * binding, theming, view setup and the translation methods all route through it.
     */
    public final VoiceBubbleHelper voiceHelper;

    /**
     * Shown together with divideLine when a translation text is available and hidden otherwise;
     * see updateTranslateState.
     */
    public TextView translateTextView;
    /**
     * Optional view: when present it receives the touch listener, otherwise contentView does.
     */
    public View voicePlayContainer;
    /**
     * Looked up in the row's root view, not contentView; when feature bit 3 is on and the view
     * exists, it takes the touch listener instead of voicePlayContainer.
     */
    public LinearLayout cardContainerParent;
    public DtCardView cardView;

    public View divideLine;

    /**
     * Only the helpers are built here; every view field stays null until initViews runs.
     */
    public UserVoiceViewHolder(boolean isOutgoing) {
        super(isOutgoing);
        this.isOutgoing = isOutgoing;
        audioToTextTipHandler = new AudioToTextTipHandlerImpl();
        voiceHelper = new VoiceBubbleHelper();
    }

    /**
     * The steps run in a fixed order. The helper sees the message first. The player gets its data
     * before the content description is set, because that description reads the player's duration
     * string. The subclass's bindContent runs after the translation views have been updated.
     */
    @Override
    public void bindMessage(final Activity activity, final Message message, int position) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2123942773")) {
            ipChange.ipc$dispatch("-2123942773", new Object[]{this, activity, message, Integer.valueOf(position)});
            return;
        }
        voiceHelper.bindMessage(message);
        // The cast requires an audio message; any other content type throws ClassCastException
        // here.
        MessageContent.AudioContent audioContent = (MessageContent.AudioContent) message.messageContent();
        setupPlayer(message, audioContent);
        updateTranslateState(activity, message);
        bindContent(activity, message, audioContent, position);
        // Must follow setupPlayer, since getContentDescription reads the duration the player was
        // just given.
        voicePlayer.setContentDescription(getContentDescription());
        // A click on the player is passed to this interceptor, which starts translateVoice for the
        // bound message and forwards a successful Boolean to the player's callback. onProgress and
        // onException do nothing, so the player's callback is left uncompleted when the
        // translation fails.
        voicePlayer.setOnClickInterceptor(new BaseVoicePlayerView.OnClickInterceptor() {
            private static transient IpChange $ipChange;

            @Override
            public void interceptClickEvent(final Callback<Boolean> callback) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1649585674")) {
                    ipChange.ipc$dispatch("-1649585674", new Object[]{this, callback});
                    return;
                }
                VoiceTranslateService.getInstance().translateVoice(activity, message, new Callback<Boolean>() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onProgress(Boolean bool, int i) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "1712565280")) {
                            ipChange.ipc$dispatch("1712565280", new Object[]{this, bool, Integer.valueOf(i)});
                        }
                    }

                    @Override
                    public void onSuccess(Boolean bool) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "1564069533")) {
                            ipChange.ipc$dispatch("1564069533", new Object[]{this, bool});
                            return;
                        }
                        CallbackUtils.onSuccess(callback, bool);
                    }

                    @Override
                    public void onException(String str, String str2) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-1094425992")) {
                            ipChange.ipc$dispatch("-1094425992", new Object[]{this, str, str2});
                        }
                    }
                });
            }
        });
        // The release hook runs at the end of each bind, so a reused holder starts from the
        // released state whatever a subclass does in that hook.
        onTouchUp();
    }

    /**
     * Static bridge that lets each anonymous touch listener reach the final onVoiceTouch of the
     * enclosing holder.
     */
    public static void dispatchVoiceTouch(UserVoiceViewHolder userVoiceViewHolder, MotionEvent motionEvent) {
        userVoiceViewHolder.onVoiceTouch(motionEvent);
    }

    /**
     * Fallback when no voicePlayContainer exists: the whole contentView reports presses and
     * releases.
     */
    public final void bindRootTouchListener() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2030951818")) {
            ipChange.ipc$dispatch("-2030951818", new Object[]{this});
            return;
        }
        this.contentView.setOnTouchListener(new View.OnTouchListener() {
            private static transient IpChange $ipChange;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1902520325")) {
                    return ((Boolean) ipChange.ipc$dispatch("1902520325", new Object[]{this, view, motionEvent})).booleanValue();
                }
                UserVoiceViewHolder.dispatchVoiceTouch(UserVoiceViewHolder.this, motionEvent);
                // Returning false leaves the event unconsumed, so the view's own click and
                // long-press handling still run after the hook.
                return false;
            }
        });
    }

    public final void bindContainerTouchListener() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-192814030")) {
            ipChange.ipc$dispatch("-192814030", new Object[]{this});
            return;
        }
        this.voicePlayContainer.setOnTouchListener(new View.OnTouchListener() {
            private static transient IpChange $ipChange;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-461827866")) {
                    return ((Boolean) ipChange.ipc$dispatch("-461827866", new Object[]{this, view, motionEvent})).booleanValue();
                }
                UserVoiceViewHolder.dispatchVoiceTouch(UserVoiceViewHolder.this, motionEvent);
                return false;
            }
        });
    }

    /**
     * Empty hook here; subclasses override it to react to a press. onTouchUp below is the matching
     * release hook.
     */
    public void onTouchDown() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47695070")) {
            ipChange.ipc$dispatch("47695070", new Object[]{this});
        }
    }

    public void onTouchUp() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2048294401")) {
            ipChange.ipc$dispatch("-2048294401", new Object[]{this});
        }
    }

    /**
     * An outgoing holder tags its parameters "UserVoiceToViewHolder", an incoming one
     * "UserVoiceFromViewHolder", combined with trackInfo; setupPlayer hands the resulting map to
     * the player.
     */
    public final Map<String, String> getTrackParams() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "606017368")) {
            return (Map) ipChange.ipc$dispatch("606017368", new Object[]{this});
        }
        return VoiceTrackHelper.INSTANCE.buildTrackParams(this.isOutgoing ? "UserVoiceToViewHolder" : "UserVoiceFromViewHolder", this.trackInfo);
    }

    /**
     * updateTranslateState always fetches the handler through this getter, so a subclass override
     * changes which handler shows the tips.
     */
    @Override
    public AudioToTextTipHandler getAudioToTextTipHandler() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "102690801")) {
            return (AudioToTextTipHandler) ipChange.ipc$dispatch("102690801", new Object[]{this});
        }
        return audioToTextTipHandler;
    }

    /**
     * Voice rows always report the bubble as enabled.
     */
    @Override
    public boolean isBubbleEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1702736502")) {
            return ((Boolean) ipChange.ipc$dispatch("1702736502", new Object[]{this})).booleanValue();
        }
        return true;
    }

    /**
     * The superclass themes the row first, then the voice helper receives the same theme object so
     * the voice parts match.
     */
    @Override
    public void applyTheme(@NonNull ChatThemeObject chatThemeObject) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-937914458")) {
            ipChange.ipc$dispatch("-937914458", new Object[]{this, chatThemeObject});
            return;
        }
        super.applyTheme(chatThemeObject);
        this.voiceHelper.applyTheme(chatThemeObject);
    }

    /**
     * The voice label followed by the player's duration string; it reads the duration from the
     * player, so it is only meaningful after setupPlayer.
     */
    @Override
    public String getContentDescription() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1556647616")) {
            return (String) ipChange.ipc$dispatch("-1556647616", new Object[]{this});
        }
        return StringUtils.concat(getString(StringRes.lst_msg_tip_voice), this.voicePlayer.getDurationString());
    }

    /**
     * Sender name, the send-audio phrase and the duration, joined in that order.
     */
    @Override
    public String getAccessibilityDescription() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "183659551")) {
            return (String) ipChange.ipc$dispatch("183659551", new Object[]{this});
        }
        return StringUtils.concat(getSenderName(), getString(StringRes.dt_accessibility_conversation_send_audio), this.voicePlayer.getDurationString());
    }

    /**
     * The lookups read contentView only after super.initViews has run. voicePlayer is found before
     * voiceHelper.init, which receives it.
     */
    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public void initViews(Activity activity, View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "933693837")) {
            ipChange.ipc$dispatch("933693837", new Object[]{this, activity, view});
            return;
        }
        super.initViews(activity, view);
        this.voicePlayer = (VoicePlayerView) this.contentView.findViewById(IdRes.voice_play_view);
        this.voiceHelper.init(null, activity, view, this.contentView, this.voicePlayer, this.isOutgoing);
        this.divideLine = this.contentView.findViewById(IdRes.chatting_divide_line_v);
        this.translateTextView = (TextView) this.contentView.findViewById(IdRes.chatting_content_translate_tv);
        this.voicePlayContainer = this.contentView.findViewById(IdRes.voice_play_view_container);
        // cardContainerParent and cardView are searched in the root view passed in; the other
        // views are searched in contentView.
        this.cardContainerParent = (LinearLayout) view.findViewById(IdRes.card_view_container_parent);
        this.cardView = (DtCardView) view.findViewById(IdRes.chatting_card_view);
        // The player always gets a listener; exactly one of the card container, voicePlayContainer
        // or contentView gets a second one below.
        this.voicePlayer.setOnTouchListener(new View.OnTouchListener() {
            private static transient IpChange $ipChange;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-895556952")) {
                    return ((Boolean) ipChange.ipc$dispatch("-895556952", new Object[]{this, view, motionEvent})).booleanValue();
                }
                UserVoiceViewHolder.dispatchVoiceTouch(UserVoiceViewHolder.this, motionEvent);
                return false;
            }
        });
        // Example: with bit 3 on and a card container present, that container gets the listener.
        // With bit 3 off, the card container is skipped even if found, and voicePlayContainer gets
        // the listener, or contentView when that is missing.
        if (FeatureFlags.isFeatureBit3Enabled()) {
            LinearLayout linearLayout = this.cardContainerParent;
            if (linearLayout == null) {
                if (this.voicePlayContainer == null) {
                    bindRootTouchListener();
                } else {
                    bindContainerTouchListener();
                }
            } else {
                linearLayout.setOnTouchListener(new View.OnTouchListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "1468791239")) {
                            return ((Boolean) ipChange.ipc$dispatch("1468791239", new Object[]{this, view, motionEvent})).booleanValue();
                        }
                        UserVoiceViewHolder.dispatchVoiceTouch(UserVoiceViewHolder.this, motionEvent);
                        return false;
                    }
                });
            }
        } else if (this.voicePlayContainer == null) {
            bindRootTouchListener();
        } else {
            bindContainerTouchListener();
        }
        // Runs last, so the subclass sees every field assigned above.
        bindViews(view);
    }

    public abstract void bindViews(View view);

    public abstract void bindContent(Activity activity, Message message, MessageContent.AudioContent audioContent, int i);

    /**
     * After the superclass recycles the row, the thread-forward helper, if one exists, has its
     * navigation button width fixed; a null helper is skipped.
     */
    @Override
    public void onRecycle() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "627587688")) {
            ipChange.ipc$dispatch("627587688", new Object[]{this});
            return;
        }
        super.onRecycle();
        ConvThreadForwardViewHelper convThreadForwardViewHelper = this.threadForwardViewHelper;
        if (convThreadForwardViewHelper != null) {
            convThreadForwardViewHelper.fixNavButtonWidth();
        }
    }

    /**
     * Runs on every bind, so a recycled player always gets the new message's data. The message id
     * string serves as the player's key; the play URL, volume samples and duration come from the
     * audio content; the auth info is built from the content's auth code and the message
     * extension.
     */
    public final void setupPlayer(Message message, MessageContent.AudioContent audioContent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1759187060")) {
            ipChange.ipc$dispatch("-1759187060", new Object[]{this, message, audioContent});
            return;
        }
        String playUrl = AudioUrlUtils.getPlayUrl(audioContent, message);
        this.voicePlayer.setVoiceData(String.valueOf(message.messageId()), playUrl, audioContent.volumns(), audioContent.duration(), ImageOptions.getDefault(), AudioAuthUtils.buildAuthInfo(message, audioContent.getAuthCode(), message.extension()), getTrackParams());
    }

    /**
     * ACTION_DOWN presses, ACTION_UP and ACTION_CANCEL release, and all other actions are ignored.
     * Cancel counts as a release, so a press taken over by a scrolling parent does not stay down.
     */
    public final void onVoiceTouch(MotionEvent motionEvent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1450168912")) {
            ipChange.ipc$dispatch("-1450168912", new Object[]{this, motionEvent});
            return;
        }
        int action = motionEvent.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            onTouchDown();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            onTouchUp();
        }
    }

    /**
     * false is set while a translation is loading or shown; true after a failure, or for a message
     * with no translation that MessageFilter does not flag.
     */
    public final void setTranslateEnabled(boolean z) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2006758048")) {
            ipChange.ipc$dispatch("-2006758048", new Object[]{this, Boolean.valueOf(z)});
        } else {
            this.voiceHelper.setTranslateEnabled(z);
        }
    }

    /**
     * Clears the status views, then, if the activity's manager holds a result for this message,
     * copies its state into the helper and shows the matching row. State 0 hides the translation
     * and tip. State 1 shows a loading status and any partial text. State 2 shows the finished
     * text with two tip actions. State 3 shows a failure tip. Any other state only sets the helper
     * state.
     */
    public final void updateTranslateState(final Activity activity, final Message message) {
        int tipColor;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "28829377")) {
            ipChange.ipc$dispatch("28829377", new Object[]{this, activity, message});
            return;
        }
        // statusTextView is hidden without its own null check, so it must exist whenever
        // statusView does.
        View view = this.statusView;
        if (view != null) {
            view.setVisibility(View.GONE);
            this.statusTextView.setVisibility(View.GONE);
        }
        // -1 is set first, so the helper never keeps a previous message's state when no result is
        // stored for this one.
        this.voiceHelper.setTranslateState(-1);
        Activity activity2 = this.hostActivity;
        // The check is on hostActivity but the cast is on the activity argument, which therefore
        // must also be a ChatMsgBaseActivity or the cast throws.
        if (activity2 != null && (activity2 instanceof ChatMsgBaseActivity)) {
            final VoiceTranslateManager translateManager = ((ChatMsgBaseActivity) activity).getVoiceTranslateManager();
            VoiceTranslateManager.TranslateResult result = translateManager.getTranslateResult(message);
            if (result != null) {
                this.voiceHelper.setTranslateState(result.state);
                int state = result.state;
                if (state == 0) {
                    View divideLine = this.divideLine;
                    if (divideLine != null) {
                        divideLine.setVisibility(View.GONE);
                    }
                    View translateTextView = this.translateTextView;
                    if (translateTextView != null) {
                        translateTextView.setVisibility(View.GONE);
                    }
                    // Translation is offered again unless MessageFilter flags the message.
                    setTranslateEnabled(!MessageFilter.isFiltered(message));
                    getAudioToTextTipHandler().hideAutoAudio2TextTip();
                } else if (state == 1) {
                    // The status view is reset before it is reused for the loading tip.
                    resetStatusView();
                    View statusView = this.statusView;
                    if (statusView != null) {
                        statusView.setVisibility(View.VISIBLE);
                        this.statusTextView.setVisibility(View.VISIBLE);
                        this.statusTextView.setText(StringRes.voice_translate_loading_tip);
                    }
                    setTranslateEnabled(false);
                    // A loading result can already carry partial text; when it does, the text is
                    // shown with its tail colored, otherwise both translation views are hidden.
                    if (!TextUtils.isEmpty(result.text)) {
                        View divideLine = this.divideLine;
                        if (divideLine != null) {
                            divideLine.setVisibility(View.VISIBLE);
                        }
                        View translateTextView = this.translateTextView;
                        if (translateTextView != null) {
                            translateTextView.setVisibility(View.VISIBLE);
                            SpannableString spannableString = new SpannableString(result.text);
                            int length = spannableString.length();
                            // The last three characters get the secondary color. For example,
                            // "hello world" has length 11, so the span covers 8 to 11, which is
                            // "rld". A text of three characters or fewer is colored in full.
                            if (length > 3) {
                                spannableString.setSpan(new ForegroundColorSpan(getColorInt(ColorRes.ui_common_black2_color)), length - 3, length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                            } else {
                                spannableString.setSpan(new ForegroundColorSpan(getColorInt(ColorRes.ui_common_black2_color)), 0, length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                            }
                            this.translateTextView.setText(spannableString);
                        }
                    } else {
                        View divideLine = this.divideLine;
                        if (divideLine != null) {
                            divideLine.setVisibility(View.GONE);
                        }
                        View translateTextView = this.translateTextView;
                        if (translateTextView != null) {
                            translateTextView.setVisibility(View.GONE);
                        }
                    }
                    // The tip shows the in-progress string in the level-2 color, with no icon and
                    // no click actions.
                    getAudioToTextTipHandler().updateAutoAudio2TextTip(null, getString(StringRes.dt_msg_transform_ing), getColorInt(ColorRes.ui_common_level2_base_color), null, null);
                } else if (state == 2) {
                    // The finished text is shown in full without spans, and translation is
                    // disabled while it is displayed.
                    View divideLine = this.divideLine;
                    if (divideLine != null) {
                        divideLine.setVisibility(View.VISIBLE);
                    }
                    View translateTextView = this.translateTextView;
                    if (translateTextView != null) {
                        translateTextView.setVisibility(View.VISIBLE);
                        this.translateTextView.setText(result.text);
                    }
                    setTranslateEnabled(false);
                    // isEmpty is true when no target language is set. In that case the tip uses
                    // the gray color and the helper is asked for the tip without a target. With a
                    // target set, the link color is used. Simple mode replaces the helper's text
                    // with a fixed string but keeps the color rule.
                    boolean isEmpty = TextUtils.isEmpty(TranslateLanguageHelper.getTargetLanguage());
                    String tipText;
                    if (AppStateChecker.isSimpleMode()) {
                        tipText = getString(StringRes.dt_im_audio_to_text);
                    } else {
                        tipText = VoiceToTextTipHelper.getInstance().getTipText(!isEmpty);
                    }
                    if (isEmpty) {
                        tipColor = getColorInt(ColorRes.ui_common_gray1_color);
                    } else {
                        tipColor = getColorInt(ColorRes.ui_common_link_color);
                    }
                    // The first listener records a click and opens the language selector on the
                    // host activity. The second opens translation feedback built from the captured
                    // manager and message, so both act on the message bound at this call.
                    getAudioToTextTipHandler().updateAutoAudio2TextTip(null, tipText, tipColor, new View.OnClickListener() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void onClick(View view) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "20305459")) {
                                ipChange.ipc$dispatch("20305459", new Object[]{this, view});
                                return;
                            }
                            SpmTracker.getInstance().uploadClickPropsWithSpmD("translate_entrance");
                            TranslateLanguageHelper.openLanguageSelector(UserVoiceViewHolder.this.hostActivity);
                        }
                    }, new View.OnClickListener() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void onClick(View view) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "-1989798382")) {
                                ipChange.ipc$dispatch("-1989798382", new Object[]{this, view});
                                return;
                            }
                            ContactInterface.getInterfaceImpl().showTranslateFeedback(activity, VoiceTranslateHelper.buildFeedbackInfo(translateManager, message));
                        }
                    });
                } else if (state == 3) {
                    // The failure tip gets a 10 dp warning icon tinted with the same level-2 color
                    // as its text. The leading space separates the text from the icon. The
                    // translation views are hidden and translation is re-enabled, unlike states 1
                    // and 2.
                    int colorRes = ColorRes.ui_common_level2_base_color;
                    DrawableSource drawableSource = new DrawableSource(getString(StringRes.icon_warn_fill), ResourceUtils.getColorStateList(colorRes));
                    drawableSource.setIconWidth(ToastUtils.dp2px(activity, 10.0f));
                    drawableSource.setIconHeight(ToastUtils.dp2px(activity, 10.0f));
                    getAudioToTextTipHandler().updateAutoAudio2TextTip(drawableSource, StringUtils.concat(" ", getString(StringRes.msg_transform_audio_to_text_failed)), getColorInt(colorRes), null, null);
                    View divideLine = this.divideLine;
                    if (divideLine != null) {
                        divideLine.setVisibility(View.GONE);
                    }
                    View translateTextView = this.translateTextView;
                    if (translateTextView != null) {
                        translateTextView.setVisibility(View.GONE);
                    }
                    setTranslateEnabled(true);
                }
            }
        }
    }
}
