/*
 * Recorder contract: callers attach a video source and an optional, nullable audio source, start
 * with a RecordingConfig, which may throw, and finally stop.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.taobao.taopai.stage.VideoOutputExtension;
import com.taobao.tixel.api.media.MediaRecorder2;
import com.taobao.tixel.api.mediafw.ExternalByteBufferSource;

public abstract class MediaRecorderBase extends MediaRecorder2 {

    public abstract void setVideoSource(VideoOutputExtension videoSource);

    public abstract void setAudioSource(@Nullable ExternalByteBufferSource audioSource);

    public abstract void start(RecordingConfig configuration) throws Exception;

    public abstract void stop();
}
