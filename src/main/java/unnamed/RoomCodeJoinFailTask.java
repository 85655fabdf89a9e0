/*
 * Runs on the UI thread after a room code lookup fails. If the code is still the presenter's
 * current one, it clears the stored codes so the same code can be retried. For typed codes it
 * either opens the waiting room or shows the server reason or a generic message, then ends the
 * pending join so loading is dismissed.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.mozisdk.utils.DDLog;
import com.alibaba.android.teleconf.mozi.activity.JoinConfIntent;

class RoomCodeJoinFailTask implements Runnable {
    final RoomCodeJoinCallback callback;
    final String code;
    final String reason;

    @Override
    public void run() {
        // A failure for a code that a newer attempt has replaced is dropped without touching any
        // state.
        if (!TextUtils.equals(callback.presenter.lastRoomCode, callback.roomCode)) {
            return;
        }
        // Reset comes before the liveness checks, so the codes are cleared even when the page is
        // gone.
        callback.presenter.resetRoomCodes();

        if (!callback.presenter.isFragmentValid()) {
            return;
        }
        if (!ToastUtils.isActivityAlive(callback.presenter.fragment.getActivity())) {
            return;
        }

        DDLog.errorAll(PreJoinPresenter.TAG, "joinConfByRoomCode failed, code=", code, ", reason=", reason, " roomCode:", callback.roomCode);
        if (callback.showError) {
            // A code that doesn't parse as a number becomes 0. The waiting-room intent carries the
            // code, the title and the inverted camera and mic preset, so the waiting room starts
            // with the same device choices.
            if (ConfFloatRouter.shouldNavToWaitingRoom(NumberUtils.parseInt(code, 0))) {
                JoinConfIntent jumpIntent = new JoinConfIntent();
                jumpIntent.scheduleWaitingType = "schedule_waiting_type_room_code_join";
                jumpIntent.roomCode = callback.roomCode;
                jumpIntent.confTitle = callback.presenter.intent.confTitle;
                jumpIntent.closeCamera = !callback.presenter.request.getPreset().isCameraOpen();
                jumpIntent.closeMic = !callback.presenter.request.getPreset().isMicOpen();
                TeleConfNavigator.getInstance().navToWaitingRoom(callback.presenter.fragment.getContext(), jumpIntent);
            } else if (!"55003".equals(code)) {
                if (TextUtils.isEmpty(reason)) {
                    TeleConfToast.getInstance().commonStringNotify(StringResolver.getString(ConfStringRes.dt_mozi_get_conf_info_by_room_code_fail));
                } else {
                    TeleConfToast.getInstance().commonStringNotify(reason);
                }
            }
        }
        // Has effect only while a join click is pending; false just dismisses the loading dialog.
        callback.presenter.finishJoinRequest(false);
    }

    RoomCodeJoinFailTask(RoomCodeJoinCallback callback, String code, String reason) {
        this.callback = callback;
        this.code = code;
        this.reason = reason;
    }
}
