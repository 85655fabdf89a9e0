package unnamed;

import com.alibaba.android.mozisdk.conf.VideoFrameListener;
import com.alibaba.android.mozisdk.mozi.client.RtcStream;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import owt.base.api.IStream;

/**
 * A media stream of the meeting (this device's or a remote one): its raw stream, its video type
 * and the frame sinks added to it.
 */
public class MoziStream implements RtcStream {

    public final IStream stream;
    private final List<VideoFrameListener> frameSinks = new CopyOnWriteArrayList<>();
    private SubscribeListener subscribeListener;

    public MoziStream(IStream stream) {
        this.stream = stream;
    }

    public String describe() {
        return getStreamId();
    }

    public IStream getRawStream() {
        return stream;
    }

    /** The media SDK's stream this one wraps. */
    public IStream getStream() {
        return stream;
    }

    public String getId() {
        return getStreamId();
    }

    public String getOrigin() {
        return stream == null ? null : stream.origin();
    }

    @Override
    public String getStreamId() {
        return stream == null ? "" : stream.id();
    }

    public boolean hasVideo() {
        return stream != null && stream.hasVideo();
    }

    @Override
    public String getVideoType() {
        return stream == null ? null : stream.videoType();
    }

    public void addFrameSink(boolean isScreenCast, VideoFrameListener sink) {
        if (!frameSinks.contains(sink)) {
            frameSinks.add(sink);
        }
    }

    public void removeFrameSink(VideoFrameListener sink) {
        frameSinks.remove(sink);
    }

    public SubscribeListener getSubscribeListener() {
        return subscribeListener;
    }

    /**
     * Hears the subscription of this stream start, end and complete.
     */
    public interface SubscribeListener {
        void onStartSubscribe(MoziStream stream, boolean isMixedStream);

        void onStartUnsubscribe();

        void onSubscribeComplete(boolean success);
    }
}
