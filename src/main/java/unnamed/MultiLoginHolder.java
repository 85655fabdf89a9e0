/*
 * Subclasses supply the container, icon and title views; the holder only drives them. attach
 * registers it as an IM engine listener and asks for device status without forcing, detach removes
 * the listener, and a tap asks again with force. Answers come back through onDeviceStatusReceived,
 * which shows or hides the container and writes the device count into the title.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView;
import com.alibaba.android.rimet.R;
import com.alibaba.wukong.im.DeviceStatus;
import com.alibaba.wukong.im.DeviceStatusService;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.IMStatus;
import com.alibaba.wukong.im.StatusNotifyListener;

import java.util.List;

/**
 * The mini profile's line about the user's other signed-in devices: it shows while the IM
 * connection reports some, with their count; a tap asks for their state again.
 */
public abstract class MultiLoginHolder implements StatusNotifyListener {

    /** Gives the page the holder is on. */
    public interface ActivityProvider {
        Activity getActivity();
    }

    private ActivityProvider activityProvider;

    @NonNull
    public abstract View getContainerView();

    @NonNull
    public abstract IconFontTextView getIconView();

    @NonNull
    public abstract TextView getTitleView();

    public void setActivityProvider(ActivityProvider provider) {
        this.activityProvider = provider;
    }

    public void attach(View view) {
        IMEngine.registerListener(this);
        fetch(false);
    }

    public void detach() {
        IMEngine.unregisterListener(this);
    }

    public void onClick(View v) {
        fetch(true);
    }

    /**
     * When the engine offers no device-status service, nothing is requested, so attach or a tap
     * then changes nothing.
     */
    private static void fetch(boolean force) {
        DeviceStatusService service = IMEngine.getIMService(DeviceStatusService.class);
        if (service != null) {
            service.fetch(force);
        }
    }

    @Override
    public void onStatusChanged(IMStatus status) {
    }

    @Override
    public void onDeviceStatusReceived(List<DeviceStatus> devices) {
        // With no provider set, or once its page is finishing, the answer is dropped so no view of
        // a closing page is touched.
        Activity activity = activityProvider == null ? null : activityProvider.getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // A null list counts as zero: two devices show the row titled with 2, while none hides it
        // but still sets the title.
        int count = devices == null ? 0 : devices.size();
        getContainerView().setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        getTitleView().setText(activity.getString(R.string.select_org_multi_login, count));
    }
}
