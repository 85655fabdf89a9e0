package unnamed;

import android.os.Bundle;

import com.google.android.play.core.assetpacks.d;

/**
 * A request to the asset-pack service, tracked by it until it ends; {@link #zzd} gets the
 * error bundle when it fails.
 */
public abstract class AssetPackTask {
    protected final Object task = new Object();
    protected final AssetPackListener listener;

    public AssetPackTask(d service, AssetPackListener listener) {
        this.listener = listener;
        service.track(task);
    }

    public abstract void zzd(Bundle b);
}
