/*
 * Finishes the image-dialog branch of ConfPushNotificationDialog.showSequenceMessage once the
 * personal ad banner query answers, holding every value that method had parsed so the dialog can
 * still be built and scheduled. A usable guide result gets a theme-matched image, its click target
 * and the parsed buttons added to the prepared builder. The dialog is then created, its button
 * styles are bound, and an AdBannerShowRunnable is posted. An empty or differently typed result,
 * or a failed query, falls back to a runnable built by ConfPushNotificationDialog instead. Every
 * path schedules through postRunnable with the stored timing.
 */
package com.alibaba.android.teleconf.mozi.dialog;

import android.app.Activity;

import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.mozisdk.utils.DDLog;
import com.alibaba.android.teleconf.mozi.biz.adoperation.AdOperationPresentType;
import com.alibaba.android.teleconf.mozi.biz.adoperation.content.AdOperationConfNormalGuideContent;
import com.alibaba.android.teleconf.mozi.biz.adoperation.content.AdOperationPresentContent;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ApiError;
import unnamed.ConfHoldManager;
import unnamed.ConferenceFlags;
import unnamed.ThemeResolver;

/**
 * Completes showSequenceMessage's image-dialog path once the personal ad banner query returns,
 * carrying everything that method had parsed. timing is an absolute elapsedRealtime value, not a
 * delay length.
 */
public class AdBannerCallback implements DDCallback<AdOperationPresentContent> {
    private static transient IpChange $ipChange;
    /**
     * Instance whose builders and click handling are reached through ConfPushNotificationDialog's
     * static forwarding helpers.
     */
    public final ConfPushNotificationDialog owner;
    public final JSONObject object;
    public final Activity activity;
    public final IConfSession session;
    /**
     * The whole sequence map, passed on so that a chained button can find later entries.
     */
    public final Map popUp;
    public final String title;
    public final String message;
    /**
     * Null when no hold was taken; button handlers release it on click.
     */
    public final ConfHoldManager.HoldHandle holdHandle;
    public final List buttons;
    public final String alertScene;
    public final long timing;
    /**
     * Already non-cancelable and holding any non-blank title and message; onSuccess adds the image
     * and buttons before create.
     */
    public final ImageAlertDialog.Builder builder;

    public AdBannerCallback(ConfPushNotificationDialog owner, JSONObject object, Activity activity, IConfSession session, Map popUp, String title, String message, ConfHoldManager.HoldHandle holdHandle, List buttons, String alertScene, long timing, ImageAlertDialog.Builder builder) {
        this.owner = owner;
        this.object = object;
        this.activity = activity;
        this.session = session;
        this.popUp = popUp;
        this.title = title;
        this.message = message;
        this.holdHandle = holdHandle;
        this.buttons = buttons;
        this.alertScene = alertScene;
        this.timing = timing;
        this.builder = builder;
    }

    /**
     * Only a non-null CONF_NORMAL_GUIDE result builds the image dialog; anything else takes the
     * same fallback choice that the toast flag decides.
     */
    @Override
    public void onSuccess(AdOperationPresentContent result) {
        IpChange ipChange2 = $ipChange;
        // When the patch runtime reports support for this id, the call is handed to $ipChange and
        // the body below is skipped; both callbacks start this way.
        if (AndroidInstantRuntime.support(ipChange2, "-924037842")) {
            ipChange2.ipc$dispatch("-924037842", new Object[]{this, result});
            return;
        }
        DDLog.e("ConfPushNotificationDialog", "queryPersonalAdBanner success: ${FastJsonProxy.toJSONString(result)}");
        // Null results and other present types are both treated as no banner.
        if (result == null || result.getType() != AdOperationPresentType.CONF_NORMAL_GUIDE) {
            DDLog.e("ConfPushNotificationDialog", "queryPersonalAdBanner failed: result is not AdOperationPresentContent");
            Runnable runnable;
            // With the toast flag on, buildRunnable chooses a bottom tip or a tele dialog from
            // alertStyle; otherwise a plain app-compat alert is used.
            if (ConferenceFlags.isToastAlertEnabled()) {
                runnable = ConfPushNotificationDialog.buildRunnableFor(this.owner, this.object, this.activity, this.session, this.popUp, this.title, this.message, this.holdHandle, this.buttons, this.alertScene);
            } else {
                runnable = ConfPushNotificationDialog.buildAlertRunnableFor(this.owner, this.activity, this.session, this.popUp, this.title, this.message, this.holdHandle, this.buttons, this.alertScene);
            }
            ConfPushNotificationDialog.postRunnable(this.timing, runnable);
            return;
        }
        AdOperationConfNormalGuideContent confAdBannerContent = (AdOperationConfNormalGuideContent) result;
        // Picks the light or dark image for the activity's current theme; either may be blank.
        String imgSrcPicUrl = ThemeResolver.isLightTheme(this.activity) ? confAdBannerContent.getImgSrcLight() : confAdBannerContent.getImgSrcDark();
        String jumpLink = confAdBannerContent.getJumpLink();
        // A blank image URL leaves the dialog without an image and without a click listener, but
        // the buttons are still added below.
        if (!StringUtils.isBlank(imgSrcPicUrl)) {
            this.builder.setImageUrl(imgSrcPicUrl);
            ConfPushNotificationDialog.addImageLink(this.owner, this.activity, this.builder, this.session, jumpLink);
        }
        ConfPushNotificationDialog.addImageButtonsFor(this.owner, this.activity, this.holdHandle, this.builder, this.buttons, this.session, this.popUp);
        // Created here, before the post, so that bindImageDialog attaches its show listener to
        // this exact instance.
        ImageAlertDialog imageDialog = this.builder.create();
        ConfPushNotificationDialog.bindImageDialog(this.owner, imageDialog);
        AdBannerShowRunnable showRunnable = new AdBannerShowRunnable(this, confAdBannerContent);
        ConfPushNotificationDialog.postRunnable(this.timing, showRunnable);
    }

    /**
     * Any query failure falls back to the app-compat alert, whatever the toast flag says,
     * scheduled at the same time.
     */
    @Override
    public void onFail(ApiError failure) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "780118879")) {
            ipChange2.ipc$dispatch("780118879", new Object[]{this, failure});
            return;
        }
        DDLog.e("ConfPushNotificationDialog", "queryPersonalAdBanner failed: ${DDFailure.stringify(failure)}");
        Runnable runnable = ConfPushNotificationDialog.buildAlertRunnableFor(this.owner, this.activity, this.session, this.popUp, this.title, this.message, this.holdHandle, this.buttons, this.alertScene);
        ConfPushNotificationDialog.postRunnable(this.timing, runnable);
    }
}
