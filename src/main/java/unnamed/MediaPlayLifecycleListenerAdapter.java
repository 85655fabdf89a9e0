/*
 * A base class with empty bodies for every callback of the player lifecycle interface, so a
 * listener can extend it and override only the events it handles instead of implementing all of
 * them.
 */
package unnamed;

import com.alibaba.android.dingtalk.videokit.base.sdk.IMediaPlayLifecycleListener;
import com.alibaba.android.dingtalk.videokit.base.sdk.IMediaPlayer;

/** A player lifecycle listener that ignores every event; a subclass overrides those it wants. */
public class MediaPlayLifecycleListenerAdapter implements IMediaPlayLifecycleListener {
    @Override
    public void onMediaStart(IMediaPlayer mediaPlayer) {
    }

    @Override
    public void onMediaPlay(IMediaPlayer mediaPlayer) {
    }

    @Override
    public void onMediaPause(IMediaPlayer mediaPlayer, boolean isAddPause) {
    }

    @Override
    public void onMediaSeekTo(int position) {
    }

    @Override
    public void onMediaPrepared(IMediaPlayer mediaPlayer) {
    }

    /**
     * Errors are dropped here as well, so a subclass that must react to a failed playback has to
     * override this method.
     */
    @Override
    public void onMediaError(IMediaPlayer mediaPlayer, int what, int extra) {
    }

    @Override
    public void onMediaComplete(IMediaPlayer mediaPlayer) {
    }

    @Override
    public void onMediaClose() {
    }

    @Override
    public void onMediaInfo(IMediaPlayer mediaPlayer, long what, long extra1, long extra2, Object extra3) {
    }

    @Override
    public void onMediaSeekComplete(IMediaPlayer mediaPlayer) {
    }

    /**
     * Progress arrives in milliseconds and as a percent, and the default ignores it.
     */
    @Override
    public void onMediaProgressChanged(int currentPositionMS, int totalPositionMS, int percent) {
    }
}
