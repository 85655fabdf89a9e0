/*
 * Stand-in for the media SDK's remote stream (owt.conference.RemoteStream): a stream another
 * member publishes in the room, as this client knows it: its id, its publisher (origin), its video
 * source, whether it carries audio, and the video forms a subscriber may ask for. It keeps its
 * subscribe observers. No media engine runs here, so no media flows from it.
 */
package owt.conference;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import owt.base.Stream;
import owt.conference.api.IRemoteStream;
import owt.conference.api.VideoSubscriptionConfig;

public class RemoteStream implements IRemoteStream {
    private final String id;
    private final String origin;
    private final String videoType;
    private final boolean audio;
    private final VideoSubscriptionConfig videoConfig;
    private final List<SubscribeObserver> observers = new CopyOnWriteArrayList<>();

    public RemoteStream(String id, String origin, String videoType, boolean audio, VideoSubscriptionConfig videoConfig) {
        this.id = id;
        this.origin = origin;
        this.videoType = videoType;
        this.audio = audio;
        this.videoConfig = videoConfig;
    }

    @Override
    public String id() {
        return id;
    }

    @Override
    public String origin() {
        return origin;
    }

    @Override
    public boolean hasVideo() {
        return videoType != null;
    }

    @Override
    public String videoType() {
        return videoType;
    }

    @Override
    public Stream.StreamSourceInfo getStreamSourceInfo() {
        Stream.StreamSourceInfo.VideoSourceInfo video = null;
        for (Stream.StreamSourceInfo.VideoSourceInfo source : Stream.StreamSourceInfo.VideoSourceInfo.values()) {
            if (source.type.equals(videoType)) {
                video = source;
            }
        }
        return new Stream.StreamSourceInfo(video, audio ? Stream.StreamSourceInfo.AudioSourceInfo.MIC : null);
    }

    @Override
    public VideoSubscriptionConfig getVideoSubscriptionConfig() {
        return videoConfig;
    }

    @Override
    public void addSubscribeObserver(SubscribeObserver observer) {
        if (observer != null) {
            observers.add(observer);
        }
    }
}
