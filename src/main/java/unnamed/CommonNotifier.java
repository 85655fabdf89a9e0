/*
 * Shows in-meeting notices as toasts through one shared instance reached by getInstance or get.
 * Each notify method takes its text from string resources, the current session's UiTemplate or a
 * fetched user profile, then branches on ConferenceFlags.isUiStyle80Enabled. When the flag is on,
 * the text is joined into one string and sent to DtToastTool. When it is off, a TeleConfToastView
 * is filled in field by field and passed through showDefaultToast, showToastAtBottom or
 * showToastAboveView down to showToastWithGravity. That last step cancels the toast held in
 * toastRef, builds a new one in createToast, shows it and stores it, so toasts shown this way
 * replace each other rather than queue.
 */
package unnamed;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkui.widget.toast.DtToastTool;
import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.mozisdk.utils.DDLog;
import com.alibaba.android.mozisdk.utils.Filter;
import com.alibaba.android.teleconf.mozi.object.McsUserInfo;
import com.alibaba.android.teleconf.mozi.template.UiTemplate;
import com.alibaba.android.teleconf.mozi.utils.ConfMemberUtils;
import com.alibaba.android.teleconf.mozi.view.toast.IToast;
import com.alibaba.android.teleconf.mozi.view.toast.TeleConfToastView;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.lifecycle.LifecycleMonitor;
import com.alibaba.doraemon.utils.CommonUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

public class CommonNotifier implements IToast {

    /**
     * Vertical offset in pixels for bottom toasts, read through getYOffset. While it stays 0 or
     * below, createToast ignores the requested gravity and centres the toast, so showToastAtBottom
     * only sticks to the bottom once this is set to a positive value; for example, 200 gives
     * BOTTOM|CENTER with a y offset of 200.
     */
    public int yOffset = 0;

    /**
     * Weak handle to the last toast shown through showToastWithGravity, used only so cancelToast
     * can dismiss it; null until the first such toast, and its referent may already have been
     * collected.
     */
    @Nullable
    public WeakReference<Toast> toastRef;

    /**
     * Holder idiom: instance is created when Holder is first initialized, which the JVM does once,
     * so every getInstance and get call returns the same object.
     */
    public static class Holder {
        public static final CommonNotifier instance = new CommonNotifier();

        private Holder() {
        }

        public static CommonNotifier getInstance() {
            return instance;
        }
    }

    /**
     * Private, so the Holder field is the only way to obtain a notifier.
     */
    private CommonNotifier() {
    }

    public static CommonNotifier getInstance() {
        return Holder.getInstance();
    }

    /** The one notifier, under the name the pre-meeting pages use. */
    public static CommonNotifier get() {
        return Holder.getInstance();
    }

    /**
     * Resolves the resource id with the application context, then shows it as a short toast
     * through showText.
     */
    @Override
    public void commonNotify(int message) {
        showText(getContext().getString(message), Toast.LENGTH_SHORT);
    }

    @Override
    public void commonNotify(String message) {
        showText(message, Toast.LENGTH_SHORT);
    }

    /**
     * Goes through showPlainText instead of showText, but on both branches that method ends up
     * with the same view or the same showText call as commonNotify(String).
     */
    @Override
    public void commonStringNotify(String message) {
        showPlainText(message, Toast.LENGTH_SHORT);
    }

    @Override
    public void commonStringNotifyWithMaxLine(String message, int line) {
        showTextWithMaxLines(message, Toast.LENGTH_SHORT, line);
    }

    /**
     * Integer.MAX_VALUE as the line cap leaves the text unlimited in lines; under the style-80
     * flag the cap is dropped entirely.
     */
    @Override
    public void commonFullStringNotify(String message) {
        showTextWithMaxLines(message, Toast.LENGTH_SHORT, Integer.MAX_VALUE);
    }

    /**
     * The success and warning variants hand the text to DtToastTool and bypass
     * showToastWithGravity, so toastRef is not updated and dismiss does not reach those toasts.
     */
    @Override
    public void successNotify(int message) {
        DtToastTool.l(ResourceUtils.getString(message));
    }

    @Override
    public void successNotify(String message) {
        DtToastTool.l(message);
    }

    @Override
    public void warnNotify(int resId) {
        DtToastTool.j(ResourceUtils.getString(resId));
    }

    @Override
    public void warnNotify(String message) {
        DtToastTool.j(message);
    }

    /**
     * Only cancels the toast tracked in toastRef.
     */
    @Override
    public void dismiss() {
        cancelToast();
    }

    /**
     * Both state helpers pass a null anchor, so the non-style-80 branch uses the default bottom
     * position.
     */
    public void notifyCameraState(boolean open) {
        notifyCameraControl(open, null);
    }

    public void notifyMuteState(boolean open) {
        notifyMuteControl(open, null);
    }

    /**
     * Without the style-80 flag, a non-null anchor places the toast above it via
     * showToastAboveViewWithMargin, which itself falls back to the bottom when the above-toast
     * flag is off or there is no room.
     */
    public void notifyCameraControl(boolean open, @Nullable View anchor) {
        if (ConferenceFlags.isUiStyle80Enabled()) {
            commonNotify(open ? ConfStringRes.dt_mozi_control_camera_open : ConfStringRes.dt_mozi_control_camera_close);
        } else {
            TeleConfToastView view = new TeleConfToastView(getContext());
            view.getNotifyIcon().setVisibility(View.GONE);
            int resId = open ? ConfStringRes.dt_mozi_control_camera_open : ConfStringRes.dt_mozi_control_camera_close;
            view.getNotifyLeft().setText(resId);
            if (anchor != null) {
                showToastAboveViewWithMargin(view, anchor);
            } else {
                showDefaultToast(view);
            }
        }
    }

    @Override
    public void notifyBeautify(boolean open) {
        String text = ResourceUtils.getString(open ? ConfStringRes.dt_mozi_control_beauty_open : ConfStringRes.dt_mozi_control_beauty_close);
        commonStringNotify(text);
    }

    /**
     * Under style 80 the name and text are joined with a space. Otherwise the name goes in the
     * left field, cut to one line with an ellipsis, and the resolved string goes on the right,
     * with orEmpty turning a null resolution into an empty string.
     */
    public void notifyStartScreenshare(String name) {
        if (ConferenceFlags.isUiStyle80Enabled()) {
            commonNotify(name + " " + ResourceUtils.getString(ConfStringRes.dt_conf_start_screenshare));
        } else {
            TeleConfToastView view = new TeleConfToastView(getContext(), 2);
            view.getNotifyIcon().setVisibility(View.GONE);
            view.getNotifyLeft().setText(name);
            view.getNotifyLeft().setMaxLines(1);
            view.getNotifyLeft().setEllipsize(TextUtils.TruncateAt.END);
            view.getNotifyRight().setText(orEmpty(StringResolver.resolve(ConfStringRes.dt_conf_start_screenshare), ConfEngine.getInstance().getCurrentSession()));
            showDefaultToast(view);
        }
    }

    /**
     * Same shape as notifyCameraControl; open selects the cancel-mute tip, closed the mute-on
     * text.
     */
    public void notifyMuteControl(boolean open, @Nullable View anchor) {
        if (ConferenceFlags.isUiStyle80Enabled()) {
            commonNotify(open ? ConfStringRes.dt_mozi_cancel_mute_tips : ConfStringRes.dt_mozi_control_mute_on);
        } else {
            TeleConfToastView view = new TeleConfToastView(getContext());
            view.getNotifyIcon().setVisibility(View.GONE);
            int resId = open ? ConfStringRes.dt_mozi_cancel_mute_tips : ConfStringRes.dt_mozi_control_mute_on;
            view.getNotifyLeft().setText(resId);
            if (anchor == null) {
                showDefaultToast(view);
            } else {
                showToastAboveViewWithMargin(view, anchor);
            }
        }
    }

    /**
     * The left field is capped at 360 dp converted to pixels, so the sentence wraps within that
     * width.
     */
    public void notifyPreJoinCameraClose() {
        if (ConferenceFlags.isUiStyle80Enabled()) {
            commonNotify(ConfStringRes.dt_conf_pre_join_voip_close_camera);
        } else {
            TeleConfToastView view = new TeleConfToastView(getContext());
            view.getNotifyIcon().setVisibility(View.GONE);
            view.getNotifyLeft().setText(ConfStringRes.dt_conf_pre_join_voip_close_camera);
            view.getNotifyLeft().setMaxWidth(ToastUtils.dpToPx(getContext(), 360.0F));
            showDefaultToast(view);
        }
    }

    /**
     * Null members are ignored. For the local member the "you" string is shown at once. For
     * others, style 80 uses the agent's userNick directly; otherwise the nick comes from
     * UserProfileFetcher and the toast appears only later, in onSuccess with non-null info. Empty
     * results and failures are only logged, so nothing is shown for them.
     */
    public void notifyMemberSpeak(final ConfMember member, final boolean open) {
        if (member == null) {
            return;
        }
        if (member.isSelf()) {
            notifySpeakChanged(getContext().getString(ConfStringRes.conf_txt_you_flag), open);
        } else {
            if (ConferenceFlags.isUiStyle80Enabled()) {
                notifySpeakChanged(member.getAgent().userNick, open);
            } else {
                // 先获取用户昵称再提示
                UserProfileFetcher.fetch(member, new DDCallback<McsUserInfo>() {
                    @Override
                    public void onSuccess(McsUserInfo mcsUserInfo) {
                        if (mcsUserInfo != null) {
                            notifySpeakChanged(mcsUserInfo.getNick(), open);
                        } else {
                            DDLog.info("TeleConfToast", StringJoinUtils.join("get user profile empty, "));
                        }
                    }

                    @Override
                    public void onFail(ApiError apiError) {
                        DDLog.info("TeleConfToast", StringJoinUtils.join("get user profile failed, ", ApiError.describe(apiError)));
                    }
                });
            }
        }
    }

    @Override
    public void notifySticky(boolean sticky) {
        if (sticky) {
            commonStringNotify(ResourceUtils.getString(ConfStringRes.dt_conf_sticky_member_success));
        } else {
            commonStringNotify(ResourceUtils.getString(ConfStringRes.dt_conf_cancel_sticky_member_success));
        }
    }

    /**
     * Both branches show two resource strings side by side; muted picks the pair for being muted,
     * unmuted picks the host title with the cancel-muted text.
     */
    public void notifyMuted(boolean muted) {
        if (ConferenceFlags.isUiStyle80Enabled()) {
            String first = ResourceUtils.getString(muted ? ConfStringRes.dt_conf_mozi_you_have : ConfStringRes.conf_txt_conference_compere_title);
            String second = ResourceUtils.getString(muted ? ConfStringRes.dt_conf_mozi_been_muted : ConfStringRes.dt_conf_mozi_cancel_muted);
            commonNotify(first + " " + second);
        } else {
            TeleConfToastView view = new TeleConfToastView(getContext());
            view.getNotifyIcon().setVisibility(View.GONE);
            int firstRid = muted ? ConfStringRes.dt_conf_mozi_you_have : ConfStringRes.conf_txt_conference_compere_title;
            int secondRid = muted ? ConfStringRes.dt_conf_mozi_been_muted : ConfStringRes.dt_conf_mozi_cancel_muted;
            view.getNotifyLeft().setText(firstRid);
            view.getNotifyRight().setText(secondRid);
            showDefaultToast(view);
        }
    }

    /**
     * set selects getMuteAllTip, which switches to the MCU wording when such a member is in the
     * session; clearing uses the unmute-all text.
     */
    @Override
    public void notifyFullSilence(boolean set, boolean flag) {
        if (ConferenceFlags.isUiStyle80Enabled()) {
            String first = ResourceUtils.getString(ConfStringRes.conf_txt_conference_compere_title);
            String second = ResourceUtils.getString(set ? getMuteAllTip() : ConfStringRes.dt_conf_video_unmute_all);
            commonNotify(first + " " + second);
        } else {
            TeleConfToastView view = new TeleConfToastView(getContext());
            view.getNotifyIcon().setVisibility(View.GONE);
            view.getNotifyLeft().setText(ConfStringRes.conf_txt_conference_compere_title);
            int resId = set ? getMuteAllTip() : ConfStringRes.dt_conf_video_unmute_all;
            view.getNotifyRight().setText(resId);
            showDefaultToast(view);
        }
    }

    /**
     * The percent literal fills the resource's format argument, giving the 0% and 200% variants of
     * one string.
     */
    public void notifyVolumeIntensify0() {
        commonStringNotify(getContext().getString(ConfStringRes.dt_mozi_volume_was_intensify_android, "0%"));
    }

    public void notifyVolumeIntensify200() {
        commonStringNotify(getContext().getString(ConfStringRes.dt_mozi_volume_was_intensify_android, "200%"));
    }

    @Override
    public void notifyMuteAllPermission(boolean set) {
        commonStringNotify(ResourceUtils.getString(
            set ? ConfStringRes.dt_conf_mozi_mute_all_disable : ConfStringRes.dt_conf_mozi_unmute_all_disable));
    }

    /**
     * count is passed as the format argument of the limit text.
     */
    public void notifyCreateGroupLimit(int count) {
        commonStringNotify(getContext().getString(ConfStringRes.dt_conf_create_group_limit_tips, count));
    }

    /**
     * Only errors whose code is exactly the string 50426 and that carry a non-empty message are
     * shown, using the message as delivered; null or other errors produce no toast.
     */
    @Override
    public void notifyTransferHostError(ApiError apiError) {
        if (apiError != null && "50426".equals(apiError.getCode()) && !TextUtils.isEmpty(apiError.getMsg())) {
            commonNotify(apiError.getMsg());
        }
    }

    /**
     * Like notifyMemberSpeak, shows nothing until the profile fetch returns; the fetched nick is
     * then handed to notifyHostSet.
     */
    public void notifyHostSetForMember(ConfMember member) {
        if (member == null) {
            return;
        }
        UserProfileFetcher.fetch(member, new DDCallback<McsUserInfo>() {
            @Override
            public void onSuccess(McsUserInfo mcsUserInfo) {
                if (mcsUserInfo != null) {
                    notifyHostSet(mcsUserInfo.getNick());
                } else {
                    DDLog.info("TeleConfToast", StringJoinUtils.join("get user profile empty, "));
                }
            }

            @Override
            public void onFail(ApiError apiError) {
                DDLog.info("TeleConfToast", StringJoinUtils.join("get user profile failed, ", ApiError.describe(apiError)));
            }
        });
    }

    /**
     * Returns early when the session is invalid or the style-80 flag is on, so under that style
     * join notices never appear from here. Otherwise the icon shows the checkbox glyph, the name
     * is truncated to one line, and the join text comes from the session's UiTemplate.
     */
    public void notifyJoinConf(String name) {
        if (ConfSessionUtils.isSessionInvalid(getConfSession())) {
            return;
        }
        if (ConferenceFlags.isUiStyle80Enabled()) {
            return;
        }
        TeleConfToastView view = new TeleConfToastView(getContext(), 2);
        view.getNotifyIcon().setText(ConfStringRes.icon_checkbox_select);
        TextView notifyLeft = view.getNotifyLeft();
        notifyLeft.setText(name);
        notifyLeft.setMaxLines(1);
        notifyLeft.setEllipsize(TextUtils.TruncateAt.END);
        view.getNotifyRight().setText(UiTemplate.fromSession(getConfSession()).getString(UiTemplate.UiTemplateKey.STRING_JOIN_CONF));
        showDefaultToast(view);
    }

    /**
     * Same guards and layout as notifyJoinConf, but without icon text and with the leave text from
     * the template.
     */
    public void notifyLeaveConf(String name) {
        if (ConfSessionUtils.isSessionInvalid(getConfSession())) {
            return;
        }
        if (ConferenceFlags.isUiStyle80Enabled()) {
            return;
        }
        TeleConfToastView view = new TeleConfToastView(getContext(), 2);
        TextView notifyLeft = view.getNotifyLeft();
        notifyLeft.setText(name);
        notifyLeft.setMaxLines(1);
        notifyLeft.setEllipsize(TextUtils.TruncateAt.END);
        view.getNotifyRight().setText(UiTemplate.fromSession(getConfSession()).getString(UiTemplate.UiTemplateKey.STRING_LEAVE_CONF));
        showDefaultToast(view);
    }

    /**
     * For the local member the resource is formatted with no arguments; for another attendee the
     * name fills its format argument. Unlike notifyStartScreenshare(String) there is no style-80
     * branch here, because showPlainText makes that choice.
     */
    public void notifyStartScreenshare(String name, boolean isSelf) {
        int resId;
        if (isSelf) {
            resId = ConfStringRes.dt_conf_start_screenshare_self;
        } else {
            resId = ConfStringRes.dt_conf_start_screenshare_attendee;
        }
        String text;
        if (isSelf) {
            text = String.format(StringResolver.resolve(resId));
        } else {
            text = String.format(StringResolver.resolve(resId), name);
        }
        getInstance().commonStringNotify(text);
    }

    /**
     * Under style 80 the name and text are joined with a space; otherwise the name sits in the
     * left field, truncated to one line with an ellipsis, and the host text sits on the right.
     */
    public void notifyHostSet(String name) {
        if (ConferenceFlags.isUiStyle80Enabled()) {
            String result = name + " " + ResourceUtils.getString(ConfStringRes.dt_conf_been_set_as_host);
            commonNotify(result);
        } else {
            TeleConfToastView view = new TeleConfToastView(getContext());
            view.getNotifyIcon().setVisibility(View.GONE);
            TextView notifyLeft = view.getNotifyLeft();
            notifyLeft.setText(name);
            notifyLeft.setMaxLines(1);
            notifyLeft.setEllipsize(TextUtils.TruncateAt.END);
            view.getNotifyRight().setText(ConfStringRes.dt_conf_been_set_as_host);
            showDefaultToast(view);
        }
    }

    public void notifyVoipToVideo() {
        if (ConferenceFlags.isUiStyle80Enabled()) {
            commonNotify(ConfStringRes.dt_mozi_voip_2_video_toast);
        } else {
            TeleConfToastView view = new TeleConfToastView(getContext());
            view.getNotifyLeft().setText(ConfStringRes.dt_mozi_voip_2_video_toast);
            view.getNotifyLeft().setMaxWidth(ToastUtils.dpToPx(getContext(), 360.0F));
            showDefaultToast(view);
        }
    }

    /**
     * 显示成员被设为主讲或取消主讲的通知
     */
    public void notifySpeakChanged(String nick, boolean open) {
        // Style 80 puts the template text first and the nick after a space. In the other branch
        // the open case maps a null nick to an empty string through orEmpty, and the left field
        // allows two lines within 360 dp.
        if (ConferenceFlags.isUiStyle80Enabled()) {
            commonNotify(UiTemplate.fromSession(getConfSession()).getString(open ? UiTemplate.UiTemplateKey.STRING_NOTIFY_SET_TO_SPEAK
                : UiTemplate.UiTemplateKey.STRING_NOTIFY_CANCEL_SET_TO_SPEAK) + " " + nick);
        } else {
            TeleConfToastView view = new TeleConfToastView(getContext());
            view.getNotifyIcon().setVisibility(View.GONE);
            String text;
            if (open) {
                text = UiTemplate.fromSession(getConfSession()).getString(UiTemplate.UiTemplateKey.STRING_NOTIFY_SET_TO_SPEAK) + " " + orEmpty(
                    nick, ConfEngine.getInstance().getCurrentSession());
            } else {
                text = UiTemplate.fromSession(getConfSession()).getString(UiTemplate.UiTemplateKey.STRING_NOTIFY_CANCEL_SET_TO_SPEAK) + " " + nick;
            }
            view.getNotifyLeft().setText(text);
            view.getNotifyLeft().setMaxLines(2);
            view.getNotifyLeft().setMaxWidth(ToastUtils.dpToPx(getContext(), 360.0F));
            showDefaultToast(view);
        }
    }

    /**
     * Style 80 hands the text to DtToastTool.v with Gravity.CENTER, zero offsets and the caller's
     * duration; otherwise a text-only TeleConfToastView with the icon hidden goes to
     * showToastAtBottom.
     */
    public void showText(String text, int duration) {
        if (ConferenceFlags.isUiStyle80Enabled()) {
            DtToastTool.v(0, text, Gravity.CENTER, 0, 0, duration, true);
        } else {
            TeleConfToastView view = new TeleConfToastView(getContext());
            view.getNotifyIcon().setVisibility(View.GONE);
            view.getNotifyLeft().setText(text);
            view.getNotifyLeft().setMaxWidth(ToastUtils.dpToPx(getContext(), 360.0F));
            showToastAtBottom(view, duration);
        }
    }

    /**
     * Under style 80 maxLines is dropped and showText is used as is.
     */
    public void showTextWithMaxLines(String text, int duration, int maxLines) {
        if (ConferenceFlags.isUiStyle80Enabled()) {
            showText(text, duration);
        } else {
            TeleConfToastView view = new TeleConfToastView(getContext());
            view.getNotifyIcon().setVisibility(View.GONE);
            view.getNotifyLeft().setText(text);
            view.getNotifyLeft().setMaxLines(maxLines);
            view.getNotifyLeft().setMaxWidth(ToastUtils.dpToPx(getContext(), 360.0F));
            showToastAtBottom(view, duration);
        }
    }

    public void showPlainText(String text, int duration) {
        if (ConferenceFlags.isUiStyle80Enabled()) {
            showText(text, duration);
        } else {
            TeleConfToastView view = new TeleConfToastView(getContext());
            view.getNotifyIcon().setVisibility(View.GONE);
            view.getNotifyLeft().setText(text);
            view.getNotifyLeft().setMaxWidth(ToastUtils.dpToPx(getContext(), 360.0F));
            showToastAtBottom(view, duration);
        }
    }

    /**
     * Style 80 routes to successNotify and ignores duration; otherwise the icon field shows the
     * checkbox glyph beside the text.
     */
    public void showSuccessText(String text, int duration) {
        if (ConferenceFlags.isUiStyle80Enabled()) {
            successNotify(text);
        } else {
            TeleConfToastView view = new TeleConfToastView(getContext());
            view.getNotifyIcon().setText(ConfStringRes.icon_checkbox_select);
            view.getNotifyLeft().setText(text);
            view.getNotifyLeft().setMaxWidth(ToastUtils.dpToPx(getContext(), 360.0F));
            showToastAtBottom(view, duration);
        }
    }

    public void showResText(int textResId, int duration) {
        showText(getContext().getString(textResId), duration);
    }

    /**
     * Short duration at the bottom position, which still depends on yOffset being positive.
     */
    public final void showDefaultToast(View view) {
        showToastAtBottom(view, Toast.LENGTH_SHORT);
    }

    /**
     * Passes yOffset as the offset; when that is 0, createToast centres the toast instead of
     * pinning it to the bottom.
     */
    public final void showToastAtBottom(View view, int duration) {
        showToastWithGravity(view, duration, getYOffset(), Gravity.BOTTOM | Gravity.CENTER);
    }

    /**
     * The margin is the conf_toast_above_view_margin_bottom dimension in pixels, with a short
     * duration.
     */
    public final void showToastAboveViewWithMargin(View view, View anchor) {
        Resources res = AppContextHolder2.get().getContext().getResources();
        showToastAboveView(view, anchor, res.getDimensionPixelSize(DimenRes2.conf_toast_above_view_margin_bottom), Toast.LENGTH_SHORT);
    }

    /**
     * 显示一个悬浮在anchor上面的toast
     */
    public final void showToastAboveView(View view, View anchor, int margin, int duration) {
        // Falls back to the bottom when the above-anchor feature flag is off or no anchor is
        // given.
        if (!ConferenceFlags.isToastAboveEnabled() || anchor == null) {
            showToastAtBottom(view, duration);
            return;
        }
        int offset;
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // The offset is the anchor's top in screen pixels, minus the margin and a 36 dp allowance
        // converted to pixels. Example: anchor top 1500, margin 24, 36 dp giving 108 px and a 72
        // px status bar give 1500 - 24 - 108 - 72 = 1296, used as the y offset from the top.
        offset = location[1] - margin - ToastUtils.dpToPx(AppContextHolder2.get().getContext(), 36.0F);
        Context context = anchor.getContext();
        // The status bar height is subtracted only when the anchor's context is an Activity; for
        // other contexts the raw screen position is kept.
        if (context instanceof Activity) {
            offset -= ToastUtils.getStatusBarHeight((Activity) context);
        }
        // An anchor too close to the top yields 0 or less (top 100 with the numbers above gives
        // -104), and the toast goes to the bottom instead.
        if (offset <= 0) {
            showToastAtBottom(view, duration);
            return;
        }
        showToastWithGravity(view, duration, offset, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
    }

    /**
     * Cancelling first means a new toast replaces the previous one at once. Any exception while
     * building or showing is logged and swallowed, leaving toastRef unchanged even though the old
     * toast has already been cancelled.
     */
    public final void showToastWithGravity(View view, int duration, int offset, int gravity) {
        try {
            cancelToast();
            Toast toast = createToast(view, duration, offset, gravity);
            toast.show();
            toastRef = new WeakReference<>(toast);
        } catch (Exception e) {
            Logger4.error("tele_conf", "TeleConfToast", StringJoinUtils.join("show toast error:", e.getMessage()));
        }
    }

    public final Toast createToast(View view, int duration, int offset, int gravity) {
        LifecycleMonitor monitor = (LifecycleMonitor) Doraemon.getArtifact("LIFECYCLE");
        // From API 30 on, the platform does not display custom-view toasts posted from the
        // background. So when the target-30 switch is on and the lifecycle monitor reports
        // background, a TeleConfToastView is replaced by a plain text toast built from its left
        // and right texts, always LENGTH_SHORT, ignoring duration, offset and gravity.
        if (CommonUtils.isTarget30FeatureEnable(getContext())
            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
            && monitor != null && monitor.isBackground() && view instanceof TeleConfToastView) {
            CharSequence left = ((TeleConfToastView) view).getNotifyLeft().getText();
            CharSequence right = ((TeleConfToastView) view).getNotifyRight().getText();
            Logger4.error("tele_conf", "TeleConfToast", "TeleConfToast-createToast: system toast");
            return Toast.makeText(getContext(), StringUtils.i(left, right), Toast.LENGTH_SHORT);
        }
        // Custom-view path: a non-positive offset forces Gravity.CENTER with no offset; otherwise
        // the given gravity applies, with offset as the y value and no x shift.
        Toast toast = new Toast(getContext());
        toast.setView(view);
        toast.setDuration(duration);
        if (offset <= 0) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            toast.setGravity(gravity, 0, offset);
        }
        KeyguardManager mKeyguardManager =
            (KeyguardManager) getContext().getSystemService(Context.KEYGUARD_SERVICE);
        // Only applies while the keyguard restricts input. A fixed flag bit is ORed into the
        // window params; if the method is missing or the call fails, the error is logged and the
        // toast is returned without it.
        if (null != mKeyguardManager && mKeyguardManager.inKeyguardRestrictedInputMode()) {
            try {
                // 通过反射获取到getWindowParams方法，只有在锁屏状态下用这个方法才能够让Toast显示在锁屏界面上
                Method method = toast.getClass().getMethod("getWindowParams");
                if (null != method) {
                    method.setAccessible(true);
                    WindowManager.LayoutParams wmParams = (WindowManager.LayoutParams) method.invoke(toast);
                    wmParams.flags |= 0x00080000;
                }
            } catch (Throwable t) {
                Logger4.error("tele_conf", "TeleConfToast",
                    StringJoinUtils.join("failed to show toast while in keyguard restricted mode, error: ", t.getMessage()));
            }
        }
        return toast;
    }

    /**
     * Does nothing before the first toast is shown or once the weak referent has been collected.
     */
    public final void cancelToast() {
        if (toastRef != null) {
            Toast toast = toastRef.get();
            if (toast != null) {
                toast.cancel();
            }
        }
    }

    public final int getYOffset() {
        return yOffset;
    }

    /**
     * Returns the MCU-specific tip only when a session exists and some member passes
     * ConfMemberUtils.isConfMcuUser. With no session, or no such member, the default mute-all tip
     * is returned.
     */
    @StringRes
    public final int getMuteAllTip() {
        int resId = ConfStringRes.dt_conf_start_mute_all;
        IConfSession confSession = ConfEngine.getInstance().getCurrentSession();
        if (confSession == null) {
            return resId;
        }
        ConfMember mcu = confSession.getMember(new Filter<ConfMember>() {
            @Override
            public boolean filter(ConfMember member) {
                return ConfMemberUtils.isConfMcuUser(member);
            }
        });
        if (mcu != null) {
            resId = ConfStringRes.dt_conf_mcu_mute_all_tips;
        }
        return resId;
    }

    /**
     * Every view and string in this class is built from this application-level context.
     */
    public final Context getContext() {
        return AppContextHolder2.get().getContext();
    }

    /**
     * Reads the current session fresh on each call and may return null, which getMuteAllTip checks
     * for; join and leave notices check it with ConfSessionUtils.isSessionInvalid first.
     */
    public final IConfSession getConfSession() {
        return ConfEngine.getInstance().getCurrentSession();
    }

    /**
     * Returns an empty string for null and str itself otherwise; the session argument does not
     * affect the result.
     */
    public final String orEmpty(@Nullable String str, @Nullable IConfSession session) {
        return str == null ? "" : str;
    }
}
