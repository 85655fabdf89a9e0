/*
 * Shows a step-by-step guide card overlay on an activity, started by a local broadcast. attach
 * stores the activity, finds the window root, registers the receiver and restores the shown flag
 * from preferences. On the trail action, with the feature switch on, a full-screen splash image is
 * added and faded out, and the guide is posted 1.6 s later. showGuideIfNeeded then builds the step
 * array and shows the card for stepIndex. Each card is inflated and filled from its GuideStep,
 * placed at the top or bottom, and replaced on a next tap or removed on close or done. unregister
 * drops the receiver and any pending guide post.
 */
package com.alibaba.android.rimet.biz.home.v2.widget;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.media.R;

import com.alibaba.android.dingtalkbase.splash.SplashDataObject;
import com.alibaba.android.dingtalkui.widget.button.DtButton;
import com.alibaba.android.rimet.biz.realm.ClearView;
import com.alibaba.android.rimet.realm.RealmInterface;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.image.ImageMagician;
import com.alibaba.doraemon.utils.CallbackUtils;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.AppContextProvider;
import unnamed.FeatureSwitch;
import unnamed.GuideStep;
import unnamed.MainHandler3;
import unnamed.Logger4;
import unnamed.PrefUtils2;
import unnamed.ResourceUtils;
import unnamed.SplashHelper;

public class XRealmGuideManager {
    private static transient IpChange $ipChange;

    /**
     * Index into guideSteps of the current card; it is only incremented here, so a finished guide
     * does not restart within this instance.
     */
    public int stepIndex = 0;
    /**
     * True once a guide has been shown, by this instance or, through the preference read in
     * attach, earlier; showGuideIfNeeded shows the guide at most once because of it.
     */
    public boolean shown = false;
    public Activity activity;

    public GuideStep firstStep = new GuideStep(2131831506, 0, 2131831501, 1, 1);

    public GuideStep secondStep = new GuideStep(2131831506, 0, 2131831502, 0, 2);

    public GuideStep thirdStep = new GuideStep(2131831506, 0, 2131831503, 0, 3);

    public GuideStep fourthStep = new GuideStep(2131831506, 2131831502, 2131831505, 0, 2);

    /**
     * Stays null unless the realm trail preference is true when the guide runs, and then holds the
     * first three steps.
     */
    public GuideStep[] guideSteps;

    /**
     * The card currently on screen, or null when none is; removeCard relies on the null to make
     * repeated removal a no-op.
     */
    public FrameLayout guideCard;
    public ViewGroup rootView;
    /**
     * One shared instance, so unregister removes exactly the post that scheduleGuide added.
     */
    private final Runnable guideRunnable = () -> showGuideIfNeeded();
    public LinearLayout cardLayout;

    public final BroadcastReceiver trailReceiver = new BroadcastReceiver() {
        private static transient IpChange $ipChange;

        @Override
        public void onReceive(Context context, Intent intent) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1925139241")) {
                ipChange.ipc$dispatch("1925139241", new Object[]{this, context, intent});
            } else {
                if (intent == null) {
                    return;
                }
                String action = intent.getAction();
                if ("RealmTrailV8".equals(action)) {
                    // Moves the splash and guide work onto the UI thread, since both add views.
                    CallbackUtils.runOnUiThread(() -> onTrailReceived());
                }
            }
        }

        private void onTrailReceived() {
            // With the switch off, the broadcast is ignored entirely: no splash and no scheduled
            // guide.
            if (!FeatureSwitch.isRealmTrailEnabled()) {
                return;
            }
            showSplashImage();
            scheduleGuide();
        }
    };

    private void showGuideIfNeeded() {
        if (shown) {
            Logger4.e("XRealmGuideManager", "realm trail guide card" +
                    " has shown before, skip guide");
            return;
        }
        if (PrefUtils2.getBoolean(
                "pref_key_is_realm_trail", false)) {
            guideSteps = new GuideStep[]{firstStep, secondStep, thirdStep};
        }

        // With the preference false, nothing is shown and shown stays false, so a later broadcast
        // can try again.
        if (guideSteps == null || guideSteps.length == 0) {
            return;
        }

        showStep(activity);
        // Persisting the flag makes the guide one-time across launches, because attach reads it
        // back into shown.
        PrefUtils2.putBoolean("pref_key_show_realm_guide_card", true);
        shown = true;
    }

    public final void placeCard(int placement) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1472226150")) {
            ipChange.ipc$dispatch("-1472226150", new Object[]{this, placement});
        } else {
            Point size = new Point();
            activity.getWindowManager()
                    .getDefaultDisplay()
                    .getSize(size);

            // Example: if dp2px converts at density 3, 24 dp is 72 px, so on a 1080 px wide
            // display realWidth is 1008, the card width passed is 996, and each side margin is 36
            // px.
            int realWidth = size.x - ResourceUtils.dp2px(activity, 24f);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(realWidth - 12, -2);
            layoutParams.leftMargin = ResourceUtils.dp2px(activity, 12f);
            layoutParams.rightMargin = ResourceUtils.dp2px(activity, 12f);
            FrameLayout.LayoutParams rootLayoutParams =
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

            // Placement 0 puts the card below the status and title bars plus 12 dp, and placement
            // 1 puts it above a fixed dimension plus 24 dp. Any other value leaves the card's
            // layout untouched and adds the overlay with default gravity.
            switch (placement) {
                case 0:
                    // top card
                    layoutParams.topMargin = ResourceUtils.getStatusBarHeight(activity)
                            + ResourceUtils.getTitleBarHeight(
                            activity) + ResourceUtils.dp2px(activity, 12f);
                    layoutParams.gravity = Gravity.TOP;

                    cardLayout.setLayoutParams(layoutParams);
                    rootLayoutParams.gravity = Gravity.TOP;
                    break;
                case 1:
                    // bottom card
                    layoutParams.bottomMargin = ResourceUtils.dp2px(activity, 12f) * 2
                            + AppContextProvider.getContext().getResources().getDimensionPixelSize(2131166479);
                    layoutParams.gravity = Gravity.BOTTOM;

                    cardLayout.setLayoutParams(layoutParams);
                    rootLayoutParams.gravity = Gravity.BOTTOM;
                    break;
                default:
                    break;
            }

            // The overlay is MATCH_PARENT on the window root, so it covers all activity content
            // beneath it.
            rootView.addView(guideCard, rootLayoutParams);
        }
    }

    public final void showNextStep() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1867896454")) {
            ipChange.ipc$dispatch("1867896454", new Object[]{this});
            return;
        }
        // The old card is removed before the index advances, so at most one card is attached at a
        // time.
        removeCard();
        stepIndex++;

        showStep(activity);
    }

    public void unregister() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1069951257")) {
            ipChange.ipc$dispatch("1069951257", new Object[]{this});
            return;
        }
        if (trailReceiver != null) {
            LocalBroadcastManager.getInstance(activity)
                    .unregisterReceiver(trailReceiver);
        }
        // Cancels a guide still waiting in its 1.6 s delay, so no card is added after the caller
        // has torn down.
        MainHandler3.getHandler().removeCallbacks(guideRunnable);
    }

    public final void removeCard() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "356740716")) {
            ipChange.ipc$dispatch("356740716", new Object[]{this});
            return;
        }
        // Makes close, done and next safe to call in any order, since the card is removed at most
        // once.
        if (guideCard != null) {
            rootView.removeView(guideCard);
            guideCard = null;
        }
    }

    public void attach(Activity activity) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1380062887")) {
            ipChange.ipc$dispatch("-1380062887", new Object[]{this, activity});
        } else {
            this.activity = activity;

            // getRootView climbs from the content view to the top of the window hierarchy, so
            // cards sit above the whole content area.
            rootView = (ViewGroup) activity.findViewById(
                    android.R.id.content).getRootView();

            registerReceiver2();
            // Read after registration, so a guide already shown in an earlier launch is skipped
            // when the broadcast arrives.
            shown = PrefUtils2.getBoolean(
                    "pref_key_show_realm_guide_card", false);
        }
    }

    public final void registerReceiver2() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1406714694")) {
            ipChange.ipc$dispatch("1406714694", new Object[]{this});
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("RealmTrailV8");
        LocalBroadcastManager.getInstance(activity)
                .registerReceiver(trailReceiver, intentFilter);
    }

    public final void showStep(Activity activity) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1665398535")) {
            ipChange.ipc$dispatch("-1665398535", new Object[]{this, activity});
            return;
        }
        // Past the last step nothing is inflated, so a next tap on the final card through the
        // clear view only removes it.
        if (stepIndex >= guideSteps.length) {
            return;
        }

        GuideStep step = guideSteps[stepIndex];
        guideCard = (FrameLayout) LayoutInflater.from(this.activity)
                .inflate(2131564146, null);
        TextView title = guideCard.findViewById(R.id.title);
        TextView content = guideCard.findViewById(com.mobile.auth.R.id.content);
        TextView desc = guideCard.findViewById(com.alibaba.lightapp.runtime.R.id.description);
        TextView close = guideCard.findViewById(com.alibaba.android.rimet.R.id.close);
        TextView numberIndicator = guideCard.findViewById(com.alibaba.android.rimet.R.id.number_indicator);
        DtButton nextBtn = guideCard.findViewById(com.alibaba.android.rimet.R.id.next_btn);
        DtButton completeBtn = guideCard.findViewById(com.alibaba.android.rimet.R.id.complete_btn);

        ClearView clearView = guideCard.findViewById(com.taobao.tao.log.R.id.clear_view);
        clearView.setOnClickListener(view -> onNextClicked(view));
        cardLayout = guideCard.findViewById(com.alibaba.android.rimet.R.id.card);

        title.setText(step.getTitle());
        // A content resource id of zero or less hides the middle text line instead of showing an
        // empty one.
        if (step.getContentRes() > 0) {
            content.setVisibility(View.VISIBLE);
            content.setText(step.getContentRes());
        } else {
            content.setVisibility(View.GONE);
        }
        desc.setText(step.getDescription());
        // Example: stepIndex 1 of three steps shows 2/3, because stepIndex + 1 is added as
        // integers before the string is joined.
        numberIndicator.setText(stepIndex + 1 + "/" + guideSteps.length);

        close.setOnClickListener(view -> onCloseClicked(view));
        nextBtn.setOnClickListener(view -> onPrimaryClicked(view));

        // The last card swaps next for complete and hides the counter and close button, so done is
        // its only exit.
        if (stepIndex == guideSteps.length - 1) {
            nextBtn.setVisibility(View.GONE);
            completeBtn.setVisibility(View.VISIBLE);
            numberIndicator.setVisibility(View.GONE);
            close.setVisibility(View.GONE);
            completeBtn.setOnClickListener(view -> onDoneClicked(view));
        }

        // Must follow the lookup of cardLayout above, since placeCard sets its layout params
        // before adding the card.
        placeCard(step.getPlacement());
        clearView.setClearArea(step.getClearArea());
    }

    public final void showSplashImage() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "947583123")) {
            ipChange.ipc$dispatch("947583123", new Object[]{this});
            return;
        }
        ViewGroup.LayoutParams lp = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A full-window image is laid over the decor view, which sits above the activity content.
        final ImageView imageView = new ImageView(activity);
        imageView.setLayoutParams(lp);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setVisibility(View.VISIBLE);
        SplashDataObject splashDataObject =
                SplashHelper.getInstance().getSplashData();
        ((ImageMagician) Doraemon.getArtifact("IMAGE")).setImageDrawable(
                imageView,
                SplashHelper.getInstance().getSplashImageUrl(
                        RealmInterface.getInstance().getCurrentRealm(), splashDataObject),
                null, 0, false, true, null);
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        decorView.addView(imageView);

        // The image stays fully visible for 1000 ms, then fades over 600 ms and is removed, about
        // 1.6 s in all, which is the same delay scheduleGuide waits before the card appears.
        MainHandler3
                .getHandler()
                .postDelayed(new Runnable() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void run() {
                        IpChange ipChange2 = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange2, "-1771231434")) {
                            ipChange2.ipc$dispatch("-1771231434", new Object[]{this});
                        } else {
                            imageView.animate()
                                    .alpha(0f)
                                    .setDuration(600)
                                    .withEndAction(() -> decorView.removeView(imageView))
                                    .start();
                        }
                    }
                }, 1000);
    }

    /**
     * A tap on the clear view advances the guide just like the next button.
     */
    private void onNextClicked(View view) {
        showNextStep();
    }

    private void onCloseClicked(View view) {
        removeCard();
    }

    private void onPrimaryClicked(View view) {
        showNextStep();
    }

    private void onDoneClicked(View view) {
        removeCard();
    }

    public final void scheduleGuide() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "739407044")) {
            ipChange.ipc$dispatch("739407044", new Object[]{this});
        } else {
            // Posting the shared runnable lets unregister cancel it; a second broadcast within the
            // delay posts it again, but showGuideIfNeeded's shown check lets only one card
            // sequence start.
            MainHandler3.getHandler()
                    .postDelayed(guideRunnable, 1600);
        }
    }
}
