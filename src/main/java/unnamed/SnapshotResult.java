package unnamed;

import android.graphics.YuvImage;

import com.alibaba.android.mozisdk.api.PlatformImage;

/** A snapshot of a remote stream: the frame it caught. */
public class SnapshotResult extends PlatformImage {
    public final YuvImage image;

    public SnapshotResult(YuvImage image) {
        this.image = image;
    }
}
