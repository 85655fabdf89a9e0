/*
 * Launcher-style screen with two layouts, chosen in onCreate from feature switches. The foldable
 * layout shows a banner from BannerProvider: the current banner on create, then the hourly banner
 * on each resume. The other layout can show an AI-assistant button. A tap sends a usage RPC, and
 * the response opens either a page URI or a conversation. The foldable flag, banner views and
 * image loader are set in onCreate and read later by bindBanner and onResume.
 */
package com.alibaba.android.rimet.biz.fold;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.dingtalkbase.foldable.FoldableUtils;
import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.android.rimet.R;
import com.alibaba.android.rimet.biz.idl.model.AiAssistantUsageRequest;
import com.alibaba.android.rimet.biz.idl.model.AiAssistantUsageResponse;
import com.alibaba.android.rimet.biz.idl.service.AICopilotIService;
import com.alibaba.dingtalk.holmesinterface.HolmesLogger;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.image.ImageMagician;
import com.alibaba.wukong.auth.AuthService;

import unnamed.BaseRpcCallback;
import unnamed.AppContextHolder2;
import unnamed.FeatureSwitch;
import unnamed.NumberUtils2;
import unnamed.ServiceLocator;
import unnamed.ToastUtils;

public class DefaultDualActivity extends DingtalkBaseActivity {
    /**
     * Set only in onCreate; onResume reads it to decide whether to refresh the banner.
     */
    public boolean isFoldable = false;
    public ImageView bannerView;
    public TextView bannerTextView;
    /**
     * Assigned only in the foldable branch of onCreate, the same branch that sets bannerView.
     */
    public ImageMagician imageLoader;

    /**
     * A null item returns early and leaves any banner already shown. This is what happens in
     * onResume outside the time slots.
     */
    public final void bindBanner(BannerProvider.BannerItem bannerItem){
        if (bannerItem == null){
            return;
        }
        // Each view is checked on its own, because findViewById can return null if the layout
        // lacks that id.
        if (bannerView != null){
            this.imageLoader.setImageDrawable(
                    this.bannerView,
                    bannerItem.imageUrl,
                    null, 2, true, false,
                    null);
        }
        if (bannerTextView != null){
            bannerTextView.setText(getResources().getString(bannerItem.textRes));
        }
    }

    public final void initViews(){

        // currentBanner() is never null, so the first bind always shows something, and onResume
        // may then replace it with a time banner.
        bindBanner(BannerProvider.currentBanner());
    }

    @Override
    public void onBackPressed() {
        // On foldable devices back sends the task to the background instead of finishing. This
        // keeps the activity and its state alive. The check uses FoldableUtils, not the isFoldable
        // switch field.
        if (FoldableUtils.isFoldableDevice()) {
            this.moveTaskToBack(true);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!AppContextHolder2.getInstance().getAccountInfo().isLogin()) {
            // finish() does not return from onCreate, so the layout setup below still runs for a
            // logged-out account.
            finish();
        }
        isFoldable = FeatureSwitch.isFoldableEnabled();
        // The AI layout needs both switches on, and it is considered only when the foldable layout
        // is off.
        boolean ai = FeatureSwitch.isAiAssistantEntryEnabled() && FeatureSwitch.isAiCopilotEnabled();
        if (isFoldable){
            this.setContentView(R.layout.activity_phone_empty_main);
            bannerView = findViewById(R.id.image_view);
            bannerTextView = findViewById(R.id.text_text_view);
            // On large screens the banner image becomes a 120 dp square, set through its existing
            // layout params.
            if (ToastUtils.isLargeScreen(this)) {
                ViewGroup.LayoutParams layoutParams = bannerView.getLayoutParams();
                layoutParams.width = layoutParams.height
                        = ToastUtils.dp2px(this, 120.0F);
            }
            imageLoader = (ImageMagician) Doraemon.getArtifact("IMAGE");
        } else {
            this.setContentView(ai ? R.layout.activity_main_ai : R.layout.activity_main);
        }
        // Called after setContentView so the toolbar and system UI changes apply to the inflated
        // layout.
        this.hideToolbar();
        this.updateSystemUiVisibility();
        if (isFoldable){
            initViews();
        }
        else if (ai) {
            // Runs only with the AI layout, the layout expected to hold the usage button.
            bindUsageButton();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFoldable) {
            // Re-evaluated on every resume so the banner follows the hour as it changes between
            // visits.
            bindTimeBanner();
        }
    }

    /**
     * Builds the request from the current org id and the auth open id. A success is routed to
     * handleUsageResponse. A failure is only logged, and the user sees nothing.
     */
    public final void requestUsage() {
        long orgId = ContactInterface.getInstance().getCurrentOrgId();
        long uid = AuthService.getInstance().getOpenId();
        AiAssistantUsageRequest request = new AiAssistantUsageRequest();
        request.orgId = orgId;
        request.uid = uid;
        ServiceLocator.get(AICopilotIService.class).checkAIAssistantUsage(request, new BaseRpcCallback<AiAssistantUsageResponse>() {
            @Override
            public void onLoadSuccess(AiAssistantUsageResponse aiAssistantUsageResponse) {
                HolmesLogger.log("DefaultDualActivity", "DefaultDualActivity", "onLoadSuccess: " + aiAssistantUsageResponse);
                dispatchUsageResponse(DefaultDualActivity.this, aiAssistantUsageResponse);
            }

            @Override
            public void onException(String s, String s1, Throwable throwable) {
                HolmesLogger.log("DefaultDualActivity", "DefaultDualActivity", "onException: s = " + s + ",s1 = " + s1);
            }
        });
    }

    public final void handleUsageResponse(AiAssistantUsageResponse response) {
        if (response == null) {
            return;
        }
        HolmesLogger.log("DefaultDualActivity", "DefaultDualActivity", "handlerAiAssistant: used = " + response.used + ",url = " + response.url + ",cid = " + response.cid);
        // Not used yet: open the assistant page; already used: open its conversation
        if (!NumberUtils2.isTrue(response.used) && !TextUtils.isEmpty(response.url)) {
            MainModuleInterface.getInstance().openUri(this, Uri.parse(response.url), null);
        } else if (NumberUtils2.isTrue(response.used) && !TextUtils.isEmpty(response.cid)) {
            IMInterface.getInstance().openConversation(this, response.cid, false);
        }
    }

    public final void bindUsageButton() {
        // The lookup tolerates a missing view, in which case no click handler is attached.
        View button = findViewById(R.id.check_availability_texture_view);
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startUsageCheck(DefaultDualActivity.this);
                }
            });
        }
    }

    public final void bindTimeBanner() {
        // Unlike initViews, there is no random fallback here. Outside the time slots the banner is
        // left as it was.
        bindBanner(BannerProvider.timeBanner());
    }

    /**
     * Forwards the click to requestUsage on the given activity.
     */
    public static void startUsageCheck(DefaultDualActivity activity) {
        activity.requestUsage();
    }

    /**
     * Forwards the RPC result from the callback to the activity's handler.
     */
    public static void dispatchUsageResponse(DefaultDualActivity activity, AiAssistantUsageResponse response) {
        activity.handleUsageResponse(response);
    }

    @Override
    public boolean allowShowThirdAppKnob() {
        return false;
    }


    @Override
    public int getRootContentViewLayoutRes() {
        return 0;
    }

    @Override
    public String getActivityName() {
        return "DefaultDualActivity";
    }
}
