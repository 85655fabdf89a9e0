/*
 * Drives a session-list header that shows one of three modes taken from a DingerHeaderBean:
 * recording status with a playing or paused icon, sync progress with a transfer switch, or a
 * sync-done message. initViews must run first; it looks up the child views and makes the holder
 * the click listener. requestRefresh checks the activity and the bound object, then runs
 * refreshView on the main thread. Icons are built lazily and cached, and the current*Drawable
 * fields let refreshView set an image only when the icon changes. Clicks open Dinger, close the
 * header or switch transfer to Wi-Fi, and each click is reported through SpmTracker.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.dingtalk.dingerinterface.DingerInterface;

import java.util.HashMap;
import java.util.Map;

import pl.droidsonroids.gif.GifDrawable;

public class DingerHeaderHolder extends SessionHeaderManager implements View.OnClickListener {

    public final String holderName = "DingerHeaderHolder";
    public ProgressBar receiveProgressBar;
    public TextView statusText;
    public TextView timeText;
    public TextView processText;
    public TextView speedText;
    public TextView switchWifiButton;
    public TextView syncDoneText;
    public LinearLayout receivingLayout;
    public LinearLayout receiveLayout;
    public LinearLayout recordingLayout;
    public LinearLayout syncDoneLayout;
    public ImageView recordGifView;
    public ImageView syncGifView;
    /**
     * Lazily built icons, cached so that later calls return the same object and the reference
     * checks in refreshView can tell when the shown icon really changes.
     */
    public Drawable syncIcon;
    public Drawable deviceIcon;
    /**
     * Last drawable set on syncGifView, which the sync and status_show modes share; it is compared
     * by reference to skip redundant setImageDrawable calls.
     */
    public Drawable currentSyncDrawable;
    public Drawable recordingIcon;
    public Drawable recordingPauseIcon;
    /**
     * Last drawable set on recordGifView, used the same way in record mode.
     */
    public Drawable currentRecordDrawable;

    @Override
    public NotificationHeaderView getHeaderType() {
        return NotificationHeaderView.DINGER;
    }

    @Override
    public int getLayoutId() {
        return LayoutRes3.layout_session_header_dinger;
    }

    @Override
    public void initViews() {
        // Without a root view, no child views are looked up and no listeners are set, so the view
        // fields stay null.
        if (mRootView == null) {
            log("[initViews] mRootView is null!");
            return;
        }
        log("[initViews]");
        // The container, the Wi-Fi switch button and both close buttons all route to onClick,
        // which tells them apart by view id.
        mRootView.findViewById(IdRes5.container).setOnClickListener(
            this
        );
        this.recordingLayout = mRootView.findViewById(IdRes5.ll_recording);
        this.receiveLayout = mRootView.findViewById(IdRes5.ll_show_receive);
        this.receivingLayout = mRootView.findViewById(IdRes5.ll_show_receiving);
        this.syncDoneLayout = mRootView.findViewById(IdRes5.ll_show_sync_done);
        this.syncDoneText = mRootView.findViewById(IdRes5.tv_show_sync_done_msg);
        this.statusText = mRootView.findViewById(IdRes5.tv_status);
        this.timeText = mRootView.findViewById(IdRes5.tv_time);
        this.recordGifView = mRootView.findViewById(IdRes5.record_wav_gif);
        this.syncGifView = mRootView.findViewById(IdRes5.sync_record_gif);
        this.processText = mRootView.findViewById(IdRes5.tv_show_process);
        this.speedText = mRootView.findViewById(IdRes5.tv_show_speed);
        this.switchWifiButton = mRootView.findViewById(IdRes5.btn_switch_wifi);
        this.switchWifiButton.setOnClickListener(this);
        mRootView.findViewById(IdRes5.record_tv_close).setOnClickListener(
            this
        );
        mRootView.findViewById(IdRes5.sync_tv_close).setOnClickListener(
            this
        );
        this.receiveProgressBar = mRootView.findViewById(IdRes5.pb_receive_process);
    }

    @Override
    public void requestRefresh() {
        // Refreshes only while the activity is active; otherwise the request is logged and
        // dropped.
        if (ToastUtils.isActivityActive(mContext)) {
            final Object mObject = this.mObject;
            // The bound object must be a DingerHeaderBean, because refreshView casts mObject
            // without checking it again.
            if (mObject == null || !(mObject instanceof DingerHeaderBean)) {
                log("[refreshView] mObject error!");
                return;
            }
            // View updates must happen on the main thread; from any other thread the refresh is
            // posted, and it reads mObject again when it runs.
            if (ConfigGate.isMainThread()) {
                refreshView();
                return;
            }
            MainHandler3.getHandler().post(this::refreshView);
            return;
        }
        log("[refreshView] isActivityActive false");
    }

    private void refreshView() {
        final DingerHeaderBean dingerHeaderBean = (DingerHeaderBean) mObject;
        if (dingerHeaderBean != null && !TextUtils.isEmpty(dingerHeaderBean.showMode)) {
            final String showMode = dingerHeaderBean.showMode;
            // Only "record", "sync" and "status_show" change views; any other mode is logged and
            // ignored, even though default is written first.
            switch (showMode) {
                default: {
                    log("[Callback] unknown showMode: " + dingerHeaderBean.showMode);
                    return;
                }
                case "record": {
                    // Record mode hides receiveLayout as a whole and does not touch its inner
                    // receiving and sync-done layouts.
                    this.recordingLayout.setVisibility(View.VISIBLE);
                    this.receiveLayout.setVisibility(View.GONE);
                    this.timeText.setText(dingerHeaderBean.recordInfo.time);
                    this.statusText.setText(dingerHeaderBean.recordInfo.status);
                    // The animated icon is used only for state "recording" or "resume"; any other
                    // state, including null, shows the pause icon.
                    boolean bPlay = TextUtils.equals(dingerHeaderBean.recordState, "recording")
                            || TextUtils.equals(dingerHeaderBean.recordState, "resume");
                    Drawable recordIcon = this.getRecordingIcon(bPlay);
                    // A null icon from a failed GIF load also counts as a change, so it replaces
                    // the current image with null.
                    if (this.currentRecordDrawable != recordIcon) {
                        this.currentRecordDrawable = recordIcon;
                        this.log("[refreshView] switch drawable bPlay: " + bPlay + " drawable: " + recordIcon);
                        com.alibaba.wireless.security.aopsdk.replace.android.widget.ImageView.setImageDrawable(this.recordGifView, recordIcon);
                        return;
                    }
                    return;
                }
                case "sync": {
                    this.receiveLayout.setVisibility(View.VISIBLE);
                    // Sync mode shows the receiving part and hides the done part inside
                    // receiveLayout, and status_show does the reverse.
                    this.receivingLayout.setVisibility(View.VISIBLE);
                    this.syncDoneLayout.setVisibility(View.GONE);
                    this.recordingLayout.setVisibility(View.GONE);
                    this.processText.setText(dingerHeaderBean.syncInfo.process);
                    this.speedText.setText(dingerHeaderBean.syncInfo.speed);
                    this.switchWifiButton.setText(dingerHeaderBean.syncInfo.switchText);
                    this.receiveProgressBar.setProgress(dingerHeaderBean.syncInfo.progress);
                    // getSyncIcon(true) gives the animated sync GIF, and status_show below uses
                    // getSyncIcon(false), the static device icon; both go to the same view.
                    Drawable syncIcon = this.getSyncIcon(true);
                    if (this.currentSyncDrawable != syncIcon) {
                        this.currentSyncDrawable = syncIcon;
                        this.log("[refreshView] switch drawable sync gif");
                        com.alibaba.wireless.security.aopsdk.replace.android.widget.ImageView.setImageDrawable(this.syncGifView, syncIcon);
                        return;
                    }
                    break;
                }
                case "status_show": {
                    this.receiveLayout.setVisibility(View.VISIBLE);
                    this.receivingLayout.setVisibility(View.GONE);
                    this.syncDoneLayout.setVisibility(View.VISIBLE);
                    this.recordingLayout.setVisibility(View.GONE);
                    this.syncDoneText.setText(dingerHeaderBean.syncDoneMessage);
                    Drawable syncIcon2 = this.getSyncIcon(false);
                    if (this.currentSyncDrawable != syncIcon2) {
                        this.currentSyncDrawable = syncIcon2;
                        this.log("[refreshView] switch drawable sync png");
                        com.alibaba.wireless.security.aopsdk.replace.android.widget.ImageView.setImageDrawable(this.syncGifView, syncIcon2);
                        return;
                    }
                    return;
                }
            }
        } else {
            this.log("[refreshView] dingerHeader.showMode is null!");
        }
    }

    /**
     * Returns the cached recording GIF when b is true and the cached pause drawable otherwise.
     */
    public final Drawable getRecordingIcon(final boolean b) {
        Drawable drawable = null;
        if (b) {
            try {
                // The GIF is built from a raw resource on first use; if that throws, the field
                // stays null and a later call tries again.
                if (this.recordingIcon == null) {
                    this.recordingIcon = new GifDrawable(this.mContext.getResources(), DrawableIds3.dinger_record_wav);
                }
                drawable = this.recordingIcon;
            } catch (Throwable t) {
                // A failed GIF load is only logged, and null is returned.
                this.log("[getRecordingIcon] e: " + t.getMessage());
            }
        } else {
            // The pause icon is loaded through ContextCompat on first use and reused after that.
            if (this.recordingPauseIcon == null) {
                this.recordingPauseIcon = ContextCompat.getDrawable(this.mContext, DrawableIds3.recording_wav_pause);
            }
            drawable = this.recordingPauseIcon;
        }
        this.log("[getRecordingIcon] drawable: " + drawable);
        return drawable;
    }

    /**
     * Same scheme as getRecordingIcon: an animated sync GIF when b is true, or the cached static
     * device icon when it is false.
     */
    public final Drawable getSyncIcon(final boolean b) {
        Drawable drawable = null;
        if (b) {
            try {
                if (this.syncIcon == null) {
                    this.syncIcon = new GifDrawable(this.mContext.getResources(), DrawableIds3.dinger_sync);
                }
                drawable = this.syncIcon;
            } catch (Throwable t) {
                // A failed GIF load returns null at once, without caching anything.
                this.log("[getSyncIcon] e: " + t.getMessage());
                return null;
            }
        } else {
            if (this.deviceIcon == null) {
                this.deviceIcon = ContextCompat.getDrawable(this.mContext, DrawableIds3.dinger_device_icon);
            }
            drawable = this.deviceIcon;
        }
        return drawable;
    }

    @Override
    public void onClick(final View view) {
        // Ignores clicks from a null view or when the activity is no longer active.
        if (view == null || !ToastUtils.isActivityActive(this.mContext)) {
            this.log("[onClick] invalid!");
            return;
        }
        // Rapid repeat clicks flagged by isFastClick are dropped, so a double tap does not open
        // Dinger twice.
        if (DrawableFactory.isFastClick()) {
            this.log("[onClick] invalid!");
            return;
        }
        // The header body opens Dinger, passing this holder's name as the source, and reports the
        // click with empty properties.
        if (IdRes5.container == view.getId()) {
            DingerInterface.getInstance().openDinger(this.mContext, "DingerHeaderHolder");
            final HashMap<String, String> hashMap = new HashMap<>();
            SpmTracker.getInstance().uploadClickPropsWithSpmD("dinger_header_click", hashMap);
            return;
        }
        // Both close buttons remove the Dinger header through mHeaderManager; with no manager set,
        // the click only logs.
        if (IdRes5.record_tv_close == view.getId() || IdRes5.sync_tv_close == view.getId()) {
            this.log("click close");
            if (this.mHeaderManager != null) {
                this.mHeaderManager.removeHeaderView(NotificationHeaderView.DINGER);
                final HashMap<String, String> hashMap2 = new HashMap<>();
                SpmTracker.getInstance().uploadClickPropsWithSpmD("dinger_header_close", hashMap2);
                return;
            }
        }
        else if (IdRes5.btn_switch_wifi == view.getId()) {
            // Requests transfer mode "wifi" and reports it with a mode property of the same value.
            DingerInterface.getInstance().switchTransferMode("wifi");
            final Map<String, String> hashMap3 = new HashMap<>();
            hashMap3.put("mode", "wifi");
            SpmTracker.getInstance().uploadClickPropsWithSpmD(
                    "dinger_switch_transfer",
                    hashMap3
            );
        }
    }

    public final void log(final String s) {
        // All holder logs share the "dinger" module and this class's name.
        Logger4.log("dinger", "DingerHeaderHolder", s);
    }


}
