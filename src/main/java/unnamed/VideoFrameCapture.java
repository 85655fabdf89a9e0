package unnamed;

import android.graphics.YuvImage;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.mozisdk.utils.DDCallback;

import owt.base.api.IStream;

/**
 * Catches one video frame of a stream: it joins the stream as a frame sink, answers with the
 * first frame handed to it and leaves; when no frame comes within the time limit it leaves and
 * fails.
 */
public class VideoFrameCapture {
    static final long TIMEOUT_MS = 3000;

    private final Handler main = new Handler(Looper.getMainLooper());
    private IStream stream;
    private DDCallback<YuvImage> callback;

    public void attach(IStream stream, DDCallback<YuvImage> callback) {
        this.stream = stream;
        this.callback = callback;
        stream.attach(this);
        main.postDelayed(() -> finish(null), TIMEOUT_MS);
    }

    /** A frame of the stream, as the stream hands it to its sinks. */
    public void onFrame(YuvImage frame) {
        main.post(() -> finish(frame));
    }

    private void finish(YuvImage frame) {
        if (callback == null) {
            return;
        }
        DDCallback<YuvImage> answer = callback;
        callback = null;
        main.removeCallbacksAndMessages(null);
        stream.detach(this);
        if (frame != null) {
            answer.onSuccess(frame);
        } else {
            answer.onFail(ApiError.fromMessage("no video frame"));
        }
    }
}
