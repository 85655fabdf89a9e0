/*
 * Runs on the UI thread with the conference found for a room code. Results for a code that is no
 * longer current, or for a page that is gone, are dropped. Ended, failed or not-allowed results
 * reset the codes, show a toast for typed codes, and end the pending join. Otherwise the
 * presenter's request is replaced with one built from the conference. The join then goes through
 * handleExistingConf, handleMultiClientJoin, suspendCamera and finishJoinRequest(true), and stops
 * at the first step that takes over.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel;
import com.alibaba.android.mozisdk.request.JoinConfRequest;
import com.alibaba.android.mozisdk.utils.DDLog;
import com.alibaba.dingtalk.telebase.models.MoziConfInfoObject;

class RoomCodeJoinSuccessTask implements Runnable {
    final RoomCodeJoinCallback callback;
    final MoziConfInfoObject confInfo;

    @Override
    public void run() {
        // ignore results for a room code that is no longer current
        if (!TextUtils.equals(callback.presenter.lastRoomCode, callback.roomCode)) {
            return;
        }
        if (!callback.presenter.isFragmentValid()) {
            return;
        }
        if (!ToastUtils.isActivityAlive(callback.presenter.fragment.getActivity())) {
            return;
        }
        if (confInfo != null && !TextUtils.isEmpty(confInfo.confId)) {
            // Status 1 takes the branch its log calls ended; the toast shows only for typed codes.
            if (confInfo.confStatus == 1) {
                DDLog.log(PreJoinPresenter.TAG, "joinConfByRoomCode CONF_STATUS_ENDED");
                callback.presenter.resetRoomCodes();
                if (callback.showError) {
                    String hint = StringResolver.getString(ConfStringRes.dt_mozi_conf_join_failed_ended);
                    TeleConfToast.getInstance().commonStringNotify(hint);
                }
                callback.presenter.finishJoinRequest(false);
                return;
            }
            // Only a resultCode of exactly 200 goes on to the join; null or any other value fails,
            // using resultCause as the toast text when it is present.
            if (confInfo.resultCode != null && confInfo.resultCode == 200) {

            } else {
                callback.presenter.resetRoomCodes();
                if (callback.showError) {
                    String hint = !TextUtils.isEmpty(confInfo.resultCause) ? confInfo.resultCause : StringResolver.getString(ConfStringRes.dt_conf_video_member_status_join_failed);
                    TeleConfToast.getInstance().commonStringNotify(hint);
                }
                callback.presenter.finishJoinRequest(false);
                return;
            }
            // The join-allowed check runs only for typed codes; automatic lookups skip it.
            if (confInfo != null && callback.showError) {
                if (!ConfSessionHelper.isJoinAllowed(confInfo.extInfo)) {
                    callback.presenter.resetRoomCodes();
                    ConfSessionUtils.notifyInnerConf();
                    callback.presenter.finishJoinRequest(false);
                    return;
                }
            }
            JoinIntentUtils.applyConfInfo(callback.presenter.intent, confInfo);
            JoinConfRequest joinRequest = JoinIntentUtils.toJoinRequest(callback.presenter.intent);
            // Copies front camera, camera, mic and audio type from the old preset, so choices made
            // before the lookup survive the request being replaced.
            joinRequest.getPreset().setCameraFront(callback.presenter.request.getPreset().isCameraFront());
            joinRequest.getPreset().setCameraOpen(callback.presenter.request.getPreset().isCameraOpen());
            joinRequest.getPreset().setMicOpen(callback.presenter.request.getPreset().isMicOpen());
            joinRequest.getPreset().setAudioType(callback.presenter.request.getPreset().getAudioType());
            callback.presenter.request = joinRequest;
            MoziConfInfoModel conf = ConfSessionUtils.getConfInfoModel();
            // Uses up the cache for the new request's conf id before the routing checks read the
            // conf model.
            callback.presenter.refreshConfInfoCache(callback.presenter.request.getConfId(), "requestConfInfoByRoomCode");

            if (callback.presenter.handleExistingConf(conf)) {
                return;
            }

            if (callback.presenter.handleMultiClientJoin(confInfo, conf)) {
                return;
            }

            // 最后阶段才suspending camera
            callback.presenter.suspendCamera();

            // Activates the blank session only if a join click is still pending; otherwise the new
            // request is just kept for later.
            callback.presenter.finishJoinRequest(true);
        } else {
            // A null confInfo or an empty confId goes to the failure path with an empty code and
            // reason, which leads to the generic lookup-failed message.
            callback.onException("", "");
        }
    }

    RoomCodeJoinSuccessTask(RoomCodeJoinCallback callback, MoziConfInfoObject object) {
        this.callback = callback;
        this.confInfo = object;
    }
}
