/*
 * Receives the result of a lookup started by PreJoinPresenter.tryJoinRoomCode and posts it to the
 * UI thread: success goes to RoomCodeJoinSuccessTask and errors to RoomCodeJoinFailTask; progress
 * is ignored.
 */
package unnamed;

import com.alibaba.dingtalk.telebase.models.MoziConfInfoObject;
import com.alibaba.wukong.Callback;

final class RoomCodeJoinCallback implements Callback<MoziConfInfoObject> {
    PreJoinPresenter presenter;
    String roomCode;
    /**
     * Holds tryJoinRoomCode's userInput, so only typed codes lead to toasts, waiting-room
     * navigation or the join-allowed check.
     */
    boolean showError;

    public RoomCodeJoinCallback(PreJoinPresenter presenter, String roomCode, boolean showError) {
        this.presenter = presenter;
        this.roomCode = roomCode;
        this.showError = showError;
    }

    @Override
    public void onProgress(MoziConfInfoObject data, int progress) {

    }

    @Override
    public void onSuccess(MoziConfInfoObject confInfo) {
        ConfSessionUtils.runOnUiThread(new RoomCodeJoinSuccessTask(this, confInfo));
    }

    @Override
    public void onException(String code, String reason) {
        ConfSessionUtils.runOnUiThread(new RoomCodeJoinFailTask(this, code, reason));
    }
}
