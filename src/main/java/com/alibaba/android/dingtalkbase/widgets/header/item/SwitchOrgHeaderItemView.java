/*
 * Drives the organization section of a home header: it inflates that section lazily from a
 * ViewStub, fills the logo, name, switch arrow and network-status text from a HomeHeaderViewModel,
 * and keeps them current through LiveData observers and a local broadcast receiver. initView must
 * run first, because it captures the context and the stub; bindData then inflates, renders and
 * registers the collapse receiver, and observeLiveData sends model changes to the same render
 * methods. One main-thread Handler holds a delayed runnable that fades the org name out three
 * seconds after it is shown. The org layout fades out while an expanded efficiency-island task
 * exists and fades back in otherwise. clearObservers and releaseHandlers remove the observers, the
 * receiver and any pending callbacks.
 */
package com.alibaba.android.dingtalkbase.widgets.header.item;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.UserEngineInterface;
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeObject;
import com.alibaba.android.dingtalk.userbase.model.OrgInfoObject;
import com.alibaba.android.dingtalkbase.themes.CustomThemeObject;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkbase.widgets.AvatarImageView;
import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.model.EfficiencyIslandForegroundTask;
import com.alibaba.android.dingtalkbase.widgets.header.model.HomeHeaderViewModel;
import com.alibaba.android.dingtalkbase.widgets.views.emoji.EmojiconTextView;
import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.doraemon.impl.statistics.ut.DoraemonUT;
import com.alibaba.laiwang.photokit.rules.TFSImageStrategy;
import com.laiwang.protocol.media.MediaIdEncodingException;

import unnamed.ResourceUtils;
import unnamed.ToastUtils;
import unnamed.DimenUtils;
import unnamed.ColorRes3;
import unnamed.IdRes4;
import unnamed.Logger;
import unnamed.ExceptionUtils;
import unnamed.LetterAvatarDrawable;
import unnamed.MediaIdUtils;
import unnamed.StringIdRes;
import unnamed.SettingsReader2;
import unnamed.ViewUtils2;
import unnamed.ImageSizes;
import unnamed.PreferenceStore;

/**
 * Manages the org logo, name, switcher icon and network-status text of the home header.
 * Inflates the org layout from a ViewStub on demand and binds LiveData observers from
 * {@link HomeHeaderViewModel} while hiding or animating views based on settings, collapse
 * state, and connectivity.
 */
public class SwitchOrgHeaderItemView extends BaseHeaderItemView {

    private static final String TAG = "SwitchOrgHeaderItemView";

    /**
     * The view fields stay null until inflateOrgLayout succeeds and bindOrgViews looks them up
     * inside the inflated layout.
     */
    public AvatarImageView orgLogo;
    public EmojiconTextView orgName;
    public DtIconFontTextView switchIcon;
    public TextView netStatus;
    public View orgLayout;

    /**
     * Found in initView; it is replaced by orgLayout once inflated, which is why bindData hides
     * both when the org item is disabled.
     */
    public ViewStub orgLayoutStub;
    /**
     * Set only by initView; isModelValid rejects every bindData call while this is null.
     */
    public Context context;
    public HomeHeaderViewModel headerViewModel;
    /**
     * Non-null only between a successful registration and a successful unregistration.
     */
    public BroadcastReceiver collapseStateReceiver;
    /**
     * The org id seen at the last render; onOrgIdChanged compares against it so that repeated
     * change events for the same org do not re-render.
     */
    public long lastOrgId;

    /**
     * The pending fade-out task, kept so that cancelPendingHide can remove exactly this callback.
     */
    public Runnable hideRunnable;
    /**
     * Created lazily on the main looper by scheduleOrgNameHide and set back to null by
     * releaseHandlers.
     */
    public Handler handler;

    /**
     * 2 dp converted to pixels in initView; it is the switch icon's left margin whenever the name
     * line has text, and 0 otherwise.
     */
    public int iconMargin = 0;
    /**
     * Guards inflateOrgLayout, because a ViewStub can be inflated only once.
     */
    public boolean orgInflated = false;

    // Hide the company name shortly after it becomes visible.
    public final void scheduleOrgNameHide() {
        if (headerViewModel == null || orgName == null) {
            return;
        }
        // With no org, or with a custom title, the name line is the main title and stays visible;
        // only the plain org-name subtitle is auto-hidden.
        if (hasNoOrg()) {
            return;
        }
        String customTitle = headerViewModel.getCustomTitle();
        if (!TextUtils.isEmpty(customTitle)) {
            return;
        }

        // Cancelling first keeps at most one hide pending, so every call restarts the full 3000 ms
        // delay.
        cancelPendingHide();

        // The handler is rebuilt here after releaseHandlers has cleared it.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }

        hideRunnable = () -> hideOrgNameIfVisible();
        handler.postDelayed(hideRunnable, 3000L);
    }

    // Hide the company name if it is currently visible.
    private void hideOrgNameIfVisible() {
        // The check runs when the delay ends, so a name hidden meanwhile by an observer is not
        // animated.
        if (orgName != null && orgName.getVisibility() == View.VISIBLE) {
            animateOrgNameOut();
        }
    }

    // Unregister the receiver that listens to efficiency-island state changes.
    public final void unregisterCollapseStateReceiver() {
        if (context != null && collapseStateReceiver != null) {
            try {
                // The field is cleared only when unregistering succeeds; after a logged failure
                // the receiver reference is kept.
                LocalBroadcastManager.getInstance(context).unregisterReceiver(collapseStateReceiver);
                collapseStateReceiver = null;
                Logger.info(TAG, "Unregistered collapse state receiver");
            } catch (Exception e) {
                Logger.error(TAG, "[unregisterCollapseStateReceiver] error:", ExceptionUtils.getStackTraceString(e));
            }
        }
    }

    // Show the arrow icon matching the switch state and reset its rotation.
    public final void applySwitchIcon(Boolean isPulledUp) {
        // Picks the glyph that matches the final state, either pulled up or dropped down.
        if (isPulledUp) {
            switchIcon.setText(ResourceUtils.getString(StringIdRes.ding_icons_PullUpArrow_outlined));
        } else {
            switchIcon.setText(ResourceUtils.getString(StringIdRes.ding_icons_DropDownArrowDown_outlined));
        }
        // Resetting the rotation after the 180° animation means the next animation starts from 0
        // again instead of accumulating turns.
        switchIcon.setRotation(0f);
    }

    /**
     * Fades the org layout out when shouldHide is true and in when it is false, over 200 ms.
     */
    public final void showOrgLayout(boolean shouldHide) {
        if (orgLayout == null) {
            return;
        }
        boolean isCurrentlyVisible = orgLayout.getVisibility() == View.VISIBLE;

        // Returns early when the layout is already in the requested state, so a repeated event
        // does not restart the fade or flash the view.
        if ((shouldHide && !isCurrentlyVisible) || (!shouldHide && isCurrentlyVisible)) {
            return;
        }

        try {
            if (shouldHide) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(orgLayout, "alpha", 1f, 0f);
                animator.setDuration(200);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The alpha goes back to 1 once the view is GONE, so any later plain
                        // setVisibility(VISIBLE) elsewhere shows it opaque.
                        if (orgLayout != null) {
                            orgLayout.setVisibility(View.GONE);
                            orgLayout.setAlpha(1f);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        if (orgLayout != null) {
                            orgLayout.setVisibility(View.GONE);
                            orgLayout.setAlpha(1f);
                        }
                    }
                });
                animator.start();
            } else {
                // Alpha is set to 0 before the view becomes visible, so it does not appear for one
                // frame at full opacity before the fade starts.
                orgLayout.setAlpha(0f);
                orgLayout.setVisibility(View.VISIBLE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(orgLayout, "alpha", 0f, 1f);
                animator.setDuration(200);
                animator.start();
            }
        } catch (Exception e) {
            Logger.error(TAG, "animateOrgLayoutVisibility error:", ExceptionUtils.getStackTraceString(e));
            // If the animator fails, the layout jumps straight to the target visibility.
            ViewUtils2.setVisibility(orgLayout, shouldHide ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Installs the model's org click listener only when clicking is allowed and a listener exists;
     * otherwise it clears any earlier listener.
     */
    public final void bindOrgLayoutClick(HomeHeaderViewModel item, boolean canClick) {
        if (orgLayout == null) {
            return;
        }
        if (canClick && item.getOrgClickListener() != null) {
            orgLayout.setOnClickListener(item.getOrgClickListener());
        } else {
            orgLayout.setOnClickListener(null);
        }
    }

    /**
     * Renders the org section in a fixed order, and the later steps read state that the earlier
     * ones set.
     */
    @Override
    public void bindData(HomeHeaderViewModel item) {
        if (!isModelValid(item)) {
            return;
        }

        // The model is stored first because scheduleOrgNameHide, updateNetStatus and the logo
        // fallbacks read headerViewModel.
        this.headerViewModel = item;
        // Records the org being rendered now, so that only a real org switch re-renders through
        // onOrgIdChanged.
        lastOrgId = ContactInterface.getInstance().getCurrentOrgId();

        // When the org item is disabled, both the stub and any layout inflated earlier are hidden
        // and nothing else is bound.
        if (!item.isOrgItemEnabled()) {
            if (orgLayoutStub != null) {
                ViewUtils2.setVisibility(orgLayoutStub, View.GONE);
            }
            if (orgLayout != null) {
                ViewUtils2.setVisibility(orgLayout, View.GONE);
            }
            return;
        }

        // Inflation happens on the first enabled bind only; if it fails, orgLayout stays null and
        // the check below stops the bind.
        if (!orgInflated) {
            inflateOrgLayout();
        }

        if (orgLayout == null) {
            Logger.info(TAG, "bindData: mViewHeaderOrgLayout is null after inflation");
            return;
        }

        // The logo comes first so its size is set, then names, icon and status text, then the
        // click handler, the auto-hide, layout visibility and finally the receiver.
        updateOrgLogoLayout(item);
        refreshOrgViews(item);
        bindNetStatusClick();
        scheduleOrgNameHide();
        updateOrgLayoutVisibility(item);
        // Registration replaces any receiver from an earlier bind, so binding again does not stack
        // receivers.
        registerCollapseStateReceiver();
    }

    /**
     * Undoes observeLiveData and bindData for an enabled org item: it unregisters the receiver,
     * removes this owner's observers from every header LiveData, and then drops handler callbacks.
     */
    @Override
    public void clearObservers(HomeHeaderViewModel item) {
        if (!item.isOrgItemEnabled()) {
            return;
        }

        unregisterCollapseStateReceiver();

        // Observers can be removed only through the owner saved by observeLiveData;
        // releaseHandlers below clears that owner, so a second call removes nothing.
        if (lifecycleOwner != null) {
            try {
                item.getOrgNameVisibleLiveData().removeObservers(lifecycleOwner);
                item.getSwitchIconVisibleLiveData().removeObservers(lifecycleOwner);
                item.getCustomTitleLiveData().removeObservers(lifecycleOwner);
                item.getOrgLogoVisibleLiveData().removeObservers(lifecycleOwner);
                item.getSwitchStateLiveData().removeObservers(lifecycleOwner);
                item.getOrgClickListenerLiveData().removeObservers(lifecycleOwner);
                item.getOrgChangedLiveData().removeObservers(lifecycleOwner);
                item.getNetStatusLiveData().removeObservers(lifecycleOwner);
                item.getHeaderStateLiveData().removeObservers(lifecycleOwner);
                item.getFirstItemTextLiveData().removeObservers(lifecycleOwner);
                item.getFirstItemIconLiveData().removeObservers(lifecycleOwner);
                item.getSecondItemTextLiveData().removeObservers(lifecycleOwner);
                item.getSecondItemIconLiveData().removeObservers(lifecycleOwner);
                item.getForegroundTaskLiveData().removeObservers(lifecycleOwner);
            } catch (Exception e) {
                Logger.error(TAG, "clearObservers error:", ExceptionUtils.getStackTraceString(e));
            }
        }

        releaseHandlers();
    }

    /**
     * Stores the owner before the enabled check, and then attaches one observer per model stream,
     * each routed to the same render helpers that bindData uses.
     */
    @Override
    public void observeLiveData(HomeHeaderViewModel item, LifecycleOwner owner) {
        if (item == null || owner == null) {
            return;
        }

        lifecycleOwner = owner;

        if (!item.isOrgItemEnabled()) {
            return;
        }

        observeNameVisibility(item, owner);
        observeSwitchIconVisibility(item, owner);
        observeOrgName(item, owner);
        observeIconVisibility(item, owner);
        observeSwitchState(item, owner);
        observeOrgId(item, owner);
        observeNetStatus(item, owner);
        observeOrgClickListener(item, owner);
        observeOrgLogo(item, owner);
        observeNetStatusLogo(item, owner);
        observeForegroundTask(item, owner);
    }

    @Override
    public void unregisterOrgChangeReceiver() {
        super.unregisterOrgChangeReceiver();
        unregisterCollapseStateReceiver();
    }

    /**
     * Must run before bindData: it supplies the context that isModelValid requires and the stub
     * that inflateOrgLayout needs.
     */
    @Override
    public void initView(View rootView) {
        if (rootView == null) {
            Logger.info(TAG, "initView: parentView is null");
            return;
        }

        context = rootView.getContext();
        if (context == null) {
            Logger.info(TAG, "initView: context is null");
            return;
        }

        // Precomputes the 2 dp icon margin in pixels once, so later margin toggles need no
        // context.
        iconMargin = ToastUtils.dp2px(context, 2.0f);

        orgLayoutStub = rootView.findViewById(IdRes4.view_header_org_stub);
    }

    @Override
    public void renderTheme(CustomThemeObject themeObject) {
    }

    /**
     * Cancels the pending name hide, drops every callback on the handler and forgets the lifecycle
     * owner; errors are logged and do not propagate.
     */
    public final void releaseHandlers() {
        try {
            cancelPendingHide();
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
            lifecycleOwner = null;
        } catch (Exception e) {
            Logger.error(TAG, "cleanup error:", ExceptionUtils.getStackTraceString(e));
        }
    }

    /**
     * The listener is attached only when a context exists, because onNetStatusClick needs it to
     * open the status page.
     */
    public final void bindNetStatusClick() {
        if (netStatus != null && context != null) {
            netStatus.setOnClickListener(v -> onNetStatusClick(v));
        }
    }

    private void onOrgClickListenerChanged(View.OnClickListener clickListener) {
        if (orgLayout != null) {
            orgLayout.setOnClickListener(clickListener);
        }
    }

    /**
     * With no org the logo is always hidden, whatever value the model emits.
     */
    private void updateAvatarVisibility(Boolean showAvatarStatus) {
        if (hasNoOrg()) {
            ViewUtils2.setVisibility(orgLogo, View.GONE);
        } else {
            ViewUtils2.setVisibility(orgLogo, showAvatarStatus ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The next four callbacks ignore their value and only recompute the name's max width, because
     * the first and second header items decide how much space is taken.
     */
    private void onOrgNameTextChanged(HomeHeaderViewModel item, String unused) {
        updateOrgNameMaxWidth(item);
    }

    private void onOrgLogoChanged(HomeHeaderViewModel item, Drawable logoDrawable) {
        updateOrgNameMaxWidth(item);
    }

    private void onOrgTitleChanged(HomeHeaderViewModel item, String orgTitle) {
        updateOrgNameMaxWidth(item);
    }

    private void onAvatarChanged(HomeHeaderViewModel item, Drawable avatarDrawable) {
        updateOrgNameMaxWidth(item);
    }

    /**
     * The emitted flag is ignored; the code compares the current org id with lastOrgId and
     * re-renders the logo and views only when the two differ.
     */
    private void onOrgIdChanged(HomeHeaderViewModel model, Boolean idChanged) {
        if (lastOrgId != ContactInterface.getInstance().getCurrentOrgId()) {
            lastOrgId = ContactInterface.getInstance().getCurrentOrgId();
            updateOrgLogoLayout(model);
            refreshOrgViews(model);
        }
    }

    /**
     * Any foreground task hides the layout here immediately, collapsed or not, whereas
     * onForegroundTaskChanged later fades it based on collapse state.
     */
    public final void updateOrgLayoutVisibility(HomeHeaderViewModel item) {
        // When called from bindData, isOrgItemEnabled is already true, so this reduces to whether
        // the org header is hidden.
        boolean shouldShowLayout = !item.isOrgHeaderHidden() && (item.isOrgLogoEnabled() || item.isOrgNameEnabled() || item.isSwitchIconEnabled() || item.isOrgItemEnabled());
        boolean isEfficiencyIslandVisible = item.getForegroundTask() != null;
        ViewUtils2.setVisibility(orgLayout, !shouldShowLayout || isEfficiencyIslandVisible ? View.GONE : View.VISIBLE);
    }

    /**
     * Unless the model asks for a custom size, the logo is forced to a 36 dp square before it is
     * displayed.
     */
    public final void updateOrgLogoLayout(HomeHeaderViewModel item) {
        if (!item.isCustomLogoSize()) {
            ViewGroup.LayoutParams layoutParams = orgLogo.getLayoutParams();
            layoutParams.width = ToastUtils.dp2px(context, 36.0f);
            layoutParams.height = ToastUtils.dp2px(context, 36.0f);
        }

        if (item.isOrgLogoEnabled()) {
            displayOrgLogo();
        } else {
            ViewUtils2.setVisibility(orgLogo, View.GONE);
        }
    }

    /**
     * Switch icon visibility set here is recomputed right after by updateSwitchIconState, which
     * also applies the remote switch setting.
     */
    public final void refreshOrgViews(HomeHeaderViewModel item) {
        ViewUtils2.setVisibility(orgName, item.isOrgNameEnabled() || hasNoOrg() ? View.VISIBLE : View.GONE);
        ViewUtils2.setVisibility(switchIcon, item.isSwitchIconEnabled() ? View.VISIBLE : View.GONE);
        updateOrgNameText(item);
        updateSwitchIconState(item);
        updateNetStatus(item.getNetStatus());
    }

    /**
     * Chooses the style, text and width of the name line; it does nothing when the org name is
     * disabled.
     */
    public final void updateOrgNameText(HomeHeaderViewModel item) {
        if (!item.isOrgNameEnabled()) {
            return;
        }

        if (orgName != null) {
            // A real org without a custom title is shown as a 13 dp regular secondary line; a
            // custom title or no org uses a 17 dp bold primary line.
            if (!hasNoOrg() && TextUtils.isEmpty(item.getCustomTitle())) {
                orgName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
                orgName.setTextColor(ResourceUtils.getColor(ColorRes3.ui_common_level2_base_color));
                orgName.setTypeface(Typeface.DEFAULT);
            } else {
                orgName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f);
                orgName.setTextColor(ResourceUtils.getColor(ColorRes3.ui_common_level1_base_color));
                orgName.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
            }

            ViewUtils2.setVisibility(orgName, View.VISIBLE);

            // A custom title wins; otherwise getSelectedOrgName supplies the org name, or the user
            // name as fallback.
            String text = !TextUtils.isEmpty(item.getCustomTitle()) ? item.getCustomTitle() : getSelectedOrgName();
            orgName.setMaxLines(1);
            // The max width is applied before the text so the single line is clipped against the
            // current header items.
            updateOrgNameMaxWidth(item);
            orgName.setText(text);
            orgName.setContentDescription(text);
            setSwitchIconMargin(iconMargin);

            // For the secondary style this starts the 3 s fade; for the primary style
            // scheduleOrgNameHide returns without posting anything.
            scheduleOrgNameHide();
        }
    }

    /**
     * Looks up the four child views inside the inflated layout; it does nothing before inflation.
     */
    public final void bindOrgViews() {
        if (orgLayout == null) {
            return;
        }

        orgLogo = orgLayout.findViewById(IdRes4.header_org_logo);
        orgName = orgLayout.findViewById(IdRes4.header_org_name);
        switchIcon = orgLayout.findViewById(IdRes4.view_header_org_switch);
        netStatus = orgLayout.findViewById(IdRes4.header_net_status);
    }

    public final void observeSwitchIconVisibility(HomeHeaderViewModel item, LifecycleOwner owner) {
        item.getSwitchIconVisibleLiveData().observe(owner, isSwitchIconVisible -> onSwitchIconVisibleChanged(isSwitchIconVisible));
    }

    public final void observeIconVisibility(HomeHeaderViewModel item, LifecycleOwner owner) {
        item.getOrgLogoVisibleLiveData().observe(owner, showAvatarStatus -> updateAvatarVisibility(showAvatarStatus));
    }

    public final void observeSwitchState(HomeHeaderViewModel item, LifecycleOwner owner) {
        item.getSwitchStateLiveData().observe(owner, isPulledUp -> animateSwitchIcon(item, isPulledUp));
    }

    public final void observeNameVisibility(HomeHeaderViewModel item, LifecycleOwner owner) {
        item.getOrgNameVisibleLiveData().observe(owner, shouldShowOrgName -> onOrgNameVisibleChanged(shouldShowOrgName));
    }

    /**
     * The custom title stream drives onOrgNameChanged, which restyles the name and starts or
     * cancels the auto-hide.
     */
    public final void observeOrgName(HomeHeaderViewModel item, LifecycleOwner owner) {
        item.getCustomTitleLiveData().observe(owner, orgNameValue -> onOrgNameChanged(item, orgNameValue));
    }

    public final void observeOrgId(HomeHeaderViewModel item, LifecycleOwner owner) {
        item.getOrgChangedLiveData().observe(owner, idChanged -> onOrgIdChanged(item, idChanged));
    }

    public final void observeNetStatus(HomeHeaderViewModel item, LifecycleOwner owner) {
        item.getNetStatusLiveData().observe(owner, statusValue -> onNetStatusChanged(statusValue));
    }

    public final void observeOrgClickListener(HomeHeaderViewModel item, LifecycleOwner owner) {
        item.getOrgClickListenerLiveData().observe(owner, clickListener -> onOrgClickListenerChanged(clickListener));
    }

    /**
     * First item text and icon changes affect only the name's width budget.
     */
    public final void observeOrgLogo(HomeHeaderViewModel item, LifecycleOwner owner) {
        item.getFirstItemTextLiveData().observe(owner, orgNameText -> onOrgNameTextChanged(item, orgNameText));
        item.getFirstItemIconLiveData().observe(owner, logoDrawable -> onOrgLogoChanged(item, logoDrawable));
    }

    /**
     * Second item text and icon changes likewise only recompute the width budget.
     */
    public final void observeNetStatusLogo(HomeHeaderViewModel item, LifecycleOwner owner) {
        item.getSecondItemTextLiveData().observe(owner, orgTitleUrl -> onOrgTitleChanged(item, orgTitleUrl));
        item.getSecondItemIconLiveData().observe(owner, avatarDrawable -> onAvatarChanged(item, avatarDrawable));
    }

    public final void observeForegroundTask(HomeHeaderViewModel item, LifecycleOwner owner) {
        item.getForegroundTaskLiveData().observe(owner, task -> onForegroundTaskChanged(task));
    }

    /**
     * Reserves 208 dp for fixed header content plus 40 dp for each first or second header item
     * present. Example: with both present, a 360 dp wide screen leaves 360 − 288 = 72 dp; with
     * only one it leaves 112 dp; with neither it leaves 152 dp.
     */
    public final int computeOrgNameMaxWidth(HomeHeaderViewModel item) {
        int occupiedDp = 0;

        if (hasOrgLogoSource(item) || hasOrgTitle(item)) {
            if (hasOrgLogoSource(item) && hasOrgTitle(item)) {
                occupiedDp = 80;
            } else {
                occupiedDp = 40;
            }
        }

        // Needs orgLayout inflated, since its context is used for the screen width and the dp
        // conversion.
        int screenWidth = ToastUtils.getScreenWidth(orgLayout.getContext());
        return screenWidth - ToastUtils.dp2px(orgLayout.getContext(), 208 + occupiedDp);
    }

    public final void updateOrgNameMaxWidth(HomeHeaderViewModel item) {
        int maxTextWidth = computeOrgNameMaxWidth(item);

        if (orgName != null) {
            orgName.setMaxWidth(maxTextWidth);
        }
    }

    // Apply emoji-centering preference.
    public final void applyEmojiCenterPref() {
        // Emoji centering is turned on only when the stored preference is true; it is never turned
        // off here.
        if (orgName != null && PreferenceStore.getBoolean("pref_key_emoji_compat")) {
            orgName.setEmojiCenter(true);
        }
    }

    /**
     * Inflates the stub once, then binds the child views and the emoji preference; an exception is
     * logged and leaves orgInflated false.
     */
    public final void inflateOrgLayout() {
        if (orgInflated || orgLayoutStub == null) {
            return;
        }

        try {
            Logger.info(TAG, "inflateOrgLayout: inflating org layout from ViewStub");
            // The flag is set only after inflate returns, so a failed inflate can be tried again
            // on the next bind.
            orgLayout = orgLayoutStub.inflate();
            orgInflated = true;
            bindOrgViews();
            applyEmojiCenterPref();
        } catch (Exception e) {
            Logger.error(TAG, "inflateOrgLayout error:", ExceptionUtils.getStackTraceString(e));
        }
    }

    /**
     * Reads the employee record for the current org; it falls back to the current user name when
     * the record is missing, its name is empty, or the lookup throws.
     */
    public final String getSelectedOrgName() {
        try {
            long orgId = ContactInterface.getInstance().getCurrentOrgId();
            OrgEmployeeObject orgEmployee = ContactInterface.getInstance().getOrgEmployee(orgId);
            if (orgEmployee != null && !TextUtils.isEmpty(orgEmployee.orgName)) {
                return orgEmployee.orgName;
            }
        } catch (Exception e) {
            Logger.error(TAG, "getSelectedOrgName error:", ExceptionUtils.getStackTraceString(e));
        }
        return UserEngineInterface.getInstance().getCurrentUserName();
    }

    /**
     * Returns null when there is no org info or no logo media id, which makes displayOrgLogo try
     * the bitmap and default paths.
     */
    public final String parseOrgLogoUrl(OrgInfoObject info) {
        if (info == null || TextUtils.isEmpty(info.logoMediaId)) {
            return null;
        }

        String mediaId = info.logoMediaId;
        // Only ids recognized as media ids are converted; if conversion throws, the raw id is used
        // as it is.
        if (MediaIdUtils.isMediaId(mediaId)) {
            try {
                mediaId = MediaIdUtils.convertMediaId(mediaId);
            } catch (MediaIdEncodingException e) {
                Logger.error(TAG, "parseOrgLogoByOrgInfoObject error:", ExceptionUtils.getStackTraceString(e));
            }
        }

        // Requests a square scaled image of the shared avatar size.
        return TFSImageStrategy.getInstance().getScaledUrl(mediaId, ImageSizes.avatarSize, ImageSizes.avatarSize);
    }

    /**
     * True when the first header item has text or an icon.
     */
    public final boolean hasOrgLogoSource(HomeHeaderViewModel item) {
        return !StringUtils.isEmpty(item.getFirstItemText()) || item.getFirstItemIcon() != null;
    }

    public final boolean hasOrgTitle(HomeHeaderViewModel item) {
        return !StringUtils.isEmpty(item.getSecondItemText()) || item.getSecondItemIcon() != null;
    }

    /**
     * Both the model and the context from initView are required before anything is bound.
     */
    public final boolean isModelValid(HomeHeaderViewModel item) {
        return item != null && context != null;
    }

    /**
     * The switch icon shows only when both the model and the remote setting allow it; the setting
     * defaults to true when absent.
     */
    public final void updateSwitchIconState(HomeHeaderViewModel item) {
        boolean isSwitchIconEnabled = SettingsReader2.reader.getBoolean("dt_switch_org_enabled", true);

        ViewUtils2.setVisibility(
            switchIcon,
            item.isSwitchIconEnabled() && isSwitchIconEnabled ? View.VISIBLE : View.GONE
        );
        Logger.debug(TAG, "isSwitchOrgEnable: ", isSwitchIconEnabled);

        // The same remote setting decides whether the org layout is clickable at all.
        bindOrgLayoutClick(item, isSwitchIconEnabled);
    }

    /**
     * Animates the switch arrow when the switch panel exists; otherwise it just swaps the glyph.
     */
    private void animateSwitchIcon(
        HomeHeaderViewModel item,
        Boolean isPulledUp
    ) {
        if (switchIcon == null) {
            return;
        }

        try {
            // A view detached from any parent is left unchanged.
            if (switchIcon.getParent() == null) {
                return;
            }

            if (item.getSwitchOrgPanel() == null) {
                applySwitchIcon(isPulledUp);
                return;
            }

            // Example: starting from rotation 0 the arrow turns to 180 while its alpha dips to 0.6
            // and returns; then applySwitchIcon sets the new glyph and resets rotation to 0.
            float currentRotation = switchIcon.getRotation();
            ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(switchIcon, "rotation", currentRotation, currentRotation + 180f);
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(switchIcon, "alpha", 1f, 0.6f, 1f);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(200);
            animatorSet.playTogether(rotateAnimator, alphaAnimator);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // End and cancel both settle on the matching glyph, so an interrupted
                    // animation cannot leave the arrow half-turned.
                    applySwitchIcon(isPulledUp);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    applySwitchIcon(isPulledUp);
                }
            });
            animatorSet.start();
        } catch (Exception e) {
            Logger.error(TAG, "orgSwitchStatus error:", ExceptionUtils.getStackTraceString(e));
            // On any failure the final glyph is still applied without animation.
            applySwitchIcon(isPulledUp);
        }
    }

    /**
     * Shows the logo with rounded corners and picks the first available source in order: the org
     * info URL, then a realm bitmap that is not recycled, then the default letter avatar.
     */
    public final void displayOrgLogo() {
        try {
            ViewUtils2.setVisibility(orgLogo, View.VISIBLE);
            if (orgLogo != null) {
                orgLogo.setRoundRect(true);
            }

            if (orgLayout == null || orgLayout.getContext() == null) {
                return;
            }

            // The URL and the bitmap are both looked up before the choice is made, so a realm
            // bitmap is fetched even when a URL wins.
            long orgId = ContactInterface.getInstance().getCurrentOrgId();
            OrgInfoObject orgInfoObject = ContactInterface.getInstance().getOrgInfo(orgId);
            String logoUrl = parseOrgLogoUrl(orgInfoObject);
            Bitmap logoBitmap = getRealmLogoBitmap(orgLayout.getContext(), orgId);

            if (!StringUtils.isEmpty(logoUrl)) {
                loadOrgLogoUrl(logoUrl);
            } else if (logoBitmap != null && !logoBitmap.isRecycled()) {
                showOrgLogoBitmap(logoBitmap);
            } else {
                loadDefaultOrgLogo();
            }
        } catch (Exception e) {
            Logger.error(TAG, "displayOrgLogo error:", ExceptionUtils.getStackTraceString(e));
            // Any exception along the way ends in the default letter avatar.
            loadDefaultOrgLogo();
        }
    }

    /**
     * Loads the URL into the avatar view with the selected org name, then reapplies the logo
     * visibility rules.
     */
    public final void loadOrgLogoUrl(String logoUrl) {
        orgLogo.showAvatar(getSelectedOrgName(), logoUrl);
        updateLogoVisibility();
    }

    /**
     * A null or recycled bitmap falls back to the default avatar; otherwise the view is resized to
     * the bitmap through setBitmapLayout.
     */
    public final void showOrgLogoBitmap(Bitmap logoBitmap) {
        if (logoBitmap == null || logoBitmap.isRecycled()) {
            loadDefaultOrgLogo();
            return;
        }

        if (orgLayout != null && orgLayout.getContext() != null) {
            setBitmapLayout(orgLayout.getContext(), orgLogo, logoBitmap);
        }

        updateLogoVisibility();
    }

    /**
     * With no org the logo is hidden; otherwise a letter avatar is built from the custom title, or
     * from the org or user name.
     */
    public final void loadDefaultOrgLogo() {
        if (hasNoOrg()) {
            ViewUtils2.setVisibility(orgLogo, View.GONE);
            return;
        }

        updateLogoVisibility();
        if (headerViewModel != null && orgLogo != null) {
            String name = TextUtils.isEmpty(headerViewModel.getCustomTitle())
                ? getSelectedOrgName()
                : headerViewModel.getCustomTitle();
            // The avatar view is reset with an empty name and a null URL before the letter
            // drawable is set directly.
            orgLogo.showAvatar("", null);
            orgLogo.setImageDrawable(new LetterAvatarDrawable(context, name));
        }
    }

    /**
     * Hides the logo when there is no org or the model disables it; this reads headerViewModel, so
     * it assumes bindData has run.
     */
    public final void updateLogoVisibility() {
        if (hasNoOrg() || !headerViewModel.isOrgLogoEnabled()) {
            ViewUtils2.setVisibility(orgLogo, View.GONE);
        } else {
            ViewUtils2.setVisibility(orgLogo, View.VISIBLE);
        }
    }

    /**
     * Shows connectivity text in place of the org name while a status text exists, and restores
     * the name line when the text is empty.
     */
    public final void updateNetStatus(int netStatusValue) {
        // Hidden headers and a disabled net status ignore updates; with no model stored yet, the
        // update still goes ahead.
        if (headerViewModel != null && (headerViewModel.isOrgHeaderHidden() || !headerViewModel.isNetStatusEnabled())) {
            return;
        }

        String statusText = getConnectionStatusText(netStatusValue);

        // An empty status text means there is nothing to show: with no org the name line shows the
        // user name again, and the status view is hidden.
        if (TextUtils.isEmpty(statusText)) {
            if (hasNoOrg()) {
                orgName.setText(UserEngineInterface.getInstance().getCurrentUserName());
            }

            updateLogoVisibility();
            ViewUtils2.setVisibility(netStatus, View.GONE);
        } else {
            // The org name is blanked so the status text takes its place in the line.
            orgName.setText("");

            ViewUtils2.setVisibility(netStatus, View.VISIBLE);
            if (headerViewModel != null) {
                // The status text gets the same width budget as the org name.
                int maxTextWidth = computeOrgNameMaxWidth(headerViewModel);

                netStatus.setMaxWidth(maxTextWidth);
            }

            if (netStatus != null) {
                netStatus.setText(statusText);
            }
        }

        if (orgLayout != null && orgLayout.getContext() != null) {
            // Posted so the check runs later on the UI thread and sees the name text as it stands
            // then: an empty name drops the icon margin to 0, and any text restores iconMargin.
            orgName.post(new Runnable() {
                @Override
                public void run() {
                    if (TextUtils.isEmpty(orgName.getText())) {
                        setSwitchIconMargin(0);
                    } else {
                        setSwitchIconMargin(iconMargin);
                    }
                }
            });
        }
    }

    /**
     * Changes only ConstraintLayout parameters, setting the left margin; icons inside other
     * parents are left as they are.
     */
    public final void setSwitchIconMargin(int marginStart) {
        if (switchIcon != null) {
            ViewGroup.LayoutParams layoutParams = switchIcon.getLayoutParams();
            if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams constraintLayoutParams = (ConstraintLayout.LayoutParams) layoutParams;
                constraintLayoutParams.leftMargin = marginStart;
                switchIcon.setLayoutParams(constraintLayoutParams);
                switchIcon.invalidate();
            }
        }
    }

    // Fade the company name out and clear it.
    public final void animateOrgNameOut() {
        if (orgName == null) {
            return;
        }

        // Over 300 ms the name slides from its current offset back to 0 while fading to
        // transparent.
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(orgName, "translationX", orgName.getTranslationX(), 0f);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(orgName, "alpha", 1f, 0f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(300);
        animatorSet.playTogether(translationAnimator, alphaAnimator);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                resetOrgName();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                resetOrgName();
            }

            // Clearing the text and restoring offset and alpha leaves an empty but reusable name
            // view; with no text, the icon margin drops to 0.
            private void resetOrgName() {
                if (orgName != null) {
                    orgName.setText("");
                    orgName.setTranslationX(0f);
                    orgName.setAlpha(1f);
                }
                setSwitchIconMargin(0);
            }
        });

        animatorSet.start();
    }

    // Track the click and open the work status page.
    private void onNetStatusClick(View view) {
        // The exposure event is recorded on every click, even when the page cannot open.
        DoraemonUT.exposureManual("Page_NavigationBar", "Page_NavigationBar_Button-WorkStatus", null, null, null);
        // The work status page opens only when the stored context is an Activity.
        if (context instanceof Activity) {
            ContactInterface.getInstance().showWorkStatus((Activity) context);
        }
    }

    // Cancel a pending delayed hide of the company name.
    public final void cancelPendingHide() {
        // Both the callback and the field are cleared, so a later schedule starts clean.
        if (handler != null && hideRunnable != null) {
            handler.removeCallbacks(hideRunnable);
            hideRunnable = null;
        }
    }

    private void onNetStatusChanged(Integer statusValue) {
        updateNetStatus(statusValue);
    }

    /**
     * The argument passed to showOrgLayout means hide: the org layout fades out while a task
     * exists and is expanded, and fades in when the task is null or collapsed.
     */
    private void onForegroundTaskChanged(
        EfficiencyIslandForegroundTask foregroundTask
    ) {
        boolean shouldShowTask = foregroundTask != null && !foregroundTask.isCollapsed();
        showOrgLayout(shouldShowTask);
    }

    /**
     * Restyles the name for the new title; a non-empty custom title stays on screen, so any
     * pending hide is cancelled, while an empty one schedules the fade again.
     */
    private void onOrgNameChanged(HomeHeaderViewModel item, String customTitle) {
        if (orgName != null) {
            updateOrgNameText(item);
            if (!StringUtils.isEmpty(customTitle)) {
                cancelPendingHide();
            } else {
                scheduleOrgNameHide();
            }
        }
    }

    /**
     * Without an org the name line always stays visible, because it then carries the user name.
     */
    private void onOrgNameVisibleChanged(Boolean shouldShowOrgName) {
        ViewUtils2.setVisibility(
            orgName,
            shouldShowOrgName || hasNoOrg() ? View.VISIBLE : View.GONE
        );
    }

    private void onSwitchIconVisibleChanged(Boolean shouldShowSwitchIcon) {
        ViewUtils2.setVisibility(
            switchIcon,
            shouldShowSwitchIcon ? View.VISIBLE : View.GONE
        );
    }

    /**
     * Listens for collapse/expand state changes from the efficiency island and
     * animates the org layout accordingly.
     */
    public final void registerCollapseStateReceiver() {
        // Registers a receiver for the efficiency island's collapse broadcast, replacing any
        // earlier one, and needs the context from initView.
        if (context == null) {
            return;
        }

        unregisterCollapseStateReceiver();

        collapseStateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("dingtalkbase.action.EFFICIENCY_ISLAND_COLLAPSE_START_CHANGE".equals(intent.getAction())) {
                    boolean isCollapsed = intent.getBooleanExtra("extra_is_collapsed", false);
                    Logger.info(TAG, "Received collapse state changed broadcast: " + isCollapsed);
                    // Passes true only when the island is expanded and the model holds a
                    // foreground task; a collapsed island, a missing model or no task passes
                    // false.
                    animateSlide(orgLayout, !(isCollapsed || headerViewModel == null || headerViewModel.getForegroundTask() == null));
                }
            }
        };

        IntentFilter filter = new IntentFilter("dingtalkbase.action.EFFICIENCY_ISLAND_COLLAPSE_START_CHANGE");
        LocalBroadcastManager.getInstance(context).registerReceiver(collapseStateReceiver, filter);
    }

    /**
     * Fits a bitmap into a 36 dp box, or a narrower box when maxWidth is positive, by writing the
     * view's width and height, then sets the bitmap.
     */
    public final void setAndLayoutBitmapView(
        Context context,
        ImageView logoImageView,
        Bitmap logoBitmap,
        int maxWidth
    ) {
        if (logoBitmap == null || logoImageView == null || context == null || logoBitmap.isRecycled()) {
            return;
        }

        try {
            int width = logoBitmap.getWidth();
            int height = logoBitmap.getHeight();
            int targetHeight = DimenUtils.dpToPx(context, 36.0f);
            int targetWidth = DimenUtils.dpToPx(context, 36.0f);

            // A positive maxWidth narrows the box; setBitmapLayout passes 0, which leaves it at 36
            // dp.
            if (maxWidth > 0) {
                targetWidth = Math.min(maxWidth, targetWidth);
            }

            // Shrink images that are too wide; otherwise scale to the target height within the target width.
            if (height <= targetHeight && (width >= targetWidth || height >= targetHeight)) {
                if (width > targetWidth) {
                    // Example with a 108 × 108 px box: a 200 × 50 bitmap gives scaledHeight 27, so
                    // the view becomes 108 × 27; a 108 × 50 bitmap is not wider than the box and
                    // keeps its size.
                    int scaledHeight = targetWidth * height / width;
                    if (scaledHeight <= targetHeight) {
                        targetHeight = scaledHeight;
                    }
                    width = width * targetHeight / height;
                    height = targetHeight;
                }
            } else {
                // Example with a 108 × 108 px box: a 300 × 400 bitmap gives scaledWidth 81, so the
                // view becomes 81 × 108; a 50 × 50 bitmap is scaled up to 108 × 108.
                int scaledWidth = targetHeight * width / height;
                if (scaledWidth <= targetWidth) {
                    targetWidth = scaledWidth;
                }
                // A zero width would make the division invalid, so the height becomes 0 instead.
                if (width != 0) {
                    height = height * targetWidth / width;
                } else {
                    height = 0;
                }
                width = targetWidth;
            }

            // The size is applied only when the view already has layout parameters; the bitmap is
            // set either way.
            ViewGroup.LayoutParams layoutParams = logoImageView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = height;
                layoutParams.width = width;
                logoImageView.setLayoutParams(layoutParams);
            }

            logoImageView.setImageBitmap(logoBitmap);
        } catch (Exception e) {
            Logger.error(TAG, "setAndLayoutBitmapView error:", ExceptionUtils.getStackTraceString(e));
        }
    }

    /**
     * Lays out the bitmap without a width cap, always inside the 36 dp square.
     */
    public final void setBitmapLayout(Context ctx, ImageView imageView, Bitmap bitmap) {
        setAndLayoutBitmapView(ctx, imageView, bitmap, 0);
    }


}
