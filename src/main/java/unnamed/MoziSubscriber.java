/*
 * Turns remote streams into OWT subscription requests and records each outcome on the stream
 * object. For a subscribe call, this class builds the parameters from the stream's capabilities
 * and the StreamConfig. It then marks the stream as subscribing and hands the request to the OWT
 * client's scheduler. On the callback it stores the subscription, reports to the client monitor
 * and relays the result. Audio-only operations go to an AudioSubscriptionManager, which
 * attachClient creates and onDestroy destroys. The client field is assigned in onConnected, so
 * subscribe, unsubscribe, takeSnapshot and option selection rely on that call having happened
 * first.
 */
package unnamed;

import android.graphics.YuvImage;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.mozisdk.api.PlatformImage;
import com.alibaba.android.mozisdk.api.ResolutionLevel;
import com.alibaba.android.mozisdk.api.SubscriptionObserver;
import com.alibaba.android.mozisdk.mozi.client.McsClientInternal;
import com.alibaba.android.mozisdk.mozi.client.MoziRemoteStream;
import com.alibaba.android.mozisdk.mozi.client.monitor.ClientMonitor;
import com.alibaba.android.mozisdk.mozi.client.subscribe.ForwardMode;
import com.alibaba.android.mozisdk.mozi.client.subscribe.Subscriber;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.mozisdk.utils.DDLog;
import com.alibaba.dingtalk.mcs_kmp.mcs_common.subscribe.SubscribeOptionHelper;

import owt.base.ActionCallback;
import owt.base.OwtError;
import owt.conference.api.ISubscription;
import owt.conference.api.SubscriptionParams;

/**
 * 订阅者处理类
 */
public class MoziSubscriber extends ClientComponent implements Subscriber {

    /**
     * Created in attachClient; onDestroy and every audio method below call through it, so they
     * need attachClient to have run.
     */
    public AudioSubscriptionManager audioController;
    /**
     * Built on first use from the access info's subscribe config, then cached; nothing in this
     * class rebuilds it afterwards.
     */
    public SubscribeOptionHelper subscribeOptionHelper;
    public McsClientInternal client;

    @Override
    public void attachClient(@NonNull McsClientInternal mcsClient) {
        super.attachClient(mcsClient);
        audioController = new AudioSubscriptionManager();
        audioController.attachClient(mcsClient);
    }

    public final SubscribeOptionHelper getSubscribeOptionHelper() {
        if (subscribeOptionHelper == null) {
            subscribeOptionHelper = new SubscribeOptionHelper(client.getAccessInfo().subscribeConfig);
        }
        return subscribeOptionHelper;
    }

    /**
     * Returns null when the stream, its underlying stream or the config is missing. When z is
     * true, the degraded selector is used, as buildSubscriptionParamsDegrade does;
     * buildSubscriptionParams passes false to get the normal selector.
     */
    public final SubscriptionParams createSubscriptionParams(MoziRemoteStream moziRemoteStream, StreamConfig streamConfig, boolean z) {
        if (moziRemoteStream == null || moziRemoteStream.getStream() == null || streamConfig == null) {
            return null;
        }
        SubscriptionParams subscriptionParams = new SubscriptionParams();
        // Audio is asked for only when the config wants it and the stream advertises an audio
        // source; for example, audio=true on a stream without audio source info still yields
        // false.
        subscriptionParams.a = streamConfig.audio && moziRemoteStream.getStream().getStreamSourceInfo().audioSourceInfo != null;
        // Copied as it stands, which is why subscribe sets requested to true before building the
        // params.
        subscriptionParams.h = streamConfig.requested;
        subscriptionParams.i = streamConfig.subscribeDelay;
        subscriptionParams.j = streamConfig.options;
        if (streamConfig.video) {
            SubscribeDecision decision;
            SubscribeOptionHelper optionHelper = getSubscribeOptionHelper();
            // Combines the stream's video capability with three values from its video subscription
            // config; both selectors below receive this same object.
            StreamCapabilities streamCapabilities = new StreamCapabilities(StreamInfoUtils.getVideoCapability(moziRemoteStream.getStream()), moziRemoteStream.getStream().getVideoSubscriptionConfig().c, moziRemoteStream.getStream().getVideoSubscriptionConfig().d, moziRemoteStream.getStream().getVideoSubscriptionConfig().e);
            if (z) {
                // The degraded path ignores the stream's video type and the config's
                // maxResolution, and passes a fixed High level and a 1080P cap instead.
                decision = optionHelper.selectDegradedOption(streamCapabilities, ResolutionLevel.High, Resolution.FHD_1080P);
            } else {
                decision = optionHelper.selectOption(streamCapabilities, moziRemoteStream.getVideoType(), streamConfig.maxResolution);
            }
            // If no option fits, the video fields keep their defaults, and the caller still gets
            // params with the audio and config fields filled.
            if (decision != null) {
                subscriptionParams.b = true;
                subscriptionParams.c = decision.getResolution().width;
                subscriptionParams.d = decision.getResolution().height;
                subscriptionParams.g = decision.getFrameRate();
                subscriptionParams.e = decision.getBitrate();
                subscriptionParams.f = decision.getKeyFrameInterval();
                // The layer is copied only when the config opts in; otherwise that field keeps its
                // default.
                if (streamConfig.applyLayer) {
                    subscriptionParams.k = decision.getLayer();
                }
            }
        }
        return subscriptionParams;
    }

    @Override
    public void onConnected(@NonNull McsClientInternal mcsClient) {
        super.onConnected(mcsClient);
        // Stored after the superclass handles the connection; getSubscribeOptionHelper, subscribe,
        // unsubscribe and takeSnapshot all read this field.
        this.client = mcsClient;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        audioController.destroy();
    }

    @Override
    public SubscriptionHandle subscribe(@NonNull final MoziRemoteStream moziRemoteStream, @NonNull StreamConfig streamConfig) {
        // An empty anonymous handle is registered on the stream and returned to the caller, while
        // the subscription itself runs with no callback.
        SubscriptionHandle subscriptionHandle = new SubscriptionHandle() {
        };
        moziRemoteStream.addHandler(subscriptionHandle);
        subscribe(moziRemoteStream, streamConfig, null);
        return subscriptionHandle;
    }

    @Override
    public SubscriptionParams buildSubscriptionParams(MoziRemoteStream moziRemoteStream, StreamConfig streamConfig) {
        return createSubscriptionParams(moziRemoteStream, streamConfig, false);
    }

    @Override
    public SubscriptionParams buildSubscriptionParamsDegrade(MoziRemoteStream moziRemoteStream, StreamConfig streamConfig) {
        return createSubscriptionParams(moziRemoteStream, streamConfig, true);
    }

    @Override
    public void unsubscribe(@NonNull MoziRemoteStream moziRemoteStream, boolean z) {
        if (moziRemoteStream == null) {
            return;
        }
        DDLog.e("MoziSubscriber", ConfStringUtils.concat("will unsubscribe " + moziRemoteStream.getId(), " , immediately = ", String.valueOf(z)));
        // The stream is told before the unsubscribe is scheduled. Its subscription is cleared
        // right after scheduling, without waiting for completion, and z is passed to the scheduler
        // unchanged.
        moziRemoteStream.notifyStartUnsubscribe();
        this.client.getOwtClient().scheduleUnSubscribe("MoziSubscriber", moziRemoteStream.getStream(), z);
        moziRemoteStream.setSubscription(null, null);
    }

    @Override
    public void takeSnapshot(String str, final DDCallback<PlatformImage> dDCallback) {
        // Looks the stream up by id; a miss fails with code 0. On a hit, a new VideoFrameCapture
        // grabs a YuvImage, which is wrapped in SnapshotResult before success is relayed; capture
        // errors pass through as they are.
        MoziRemoteStream remoteStream = this.client.getStream(str);
        if (remoteStream == null) {
            CallbackUtils.notifyFail(dDCallback, ApiError.of(0, "stream not found"));
        } else {
            new VideoFrameCapture().attach(remoteStream.getStream(), new DDCallback<YuvImage>() {
                public void onSuccess(YuvImage yuvImage) {
                    CallbackUtils.notifySuccess(dDCallback, new SnapshotResult(yuvImage));
                }

                public void onFail(ApiError error) {
                    CallbackUtils.notifyFail(dDCallback, error);
                }
            });
        }
    }

    @Override
    public void subscribe(@NonNull final MoziRemoteStream moziRemoteStream, @NonNull StreamConfig streamConfig, @Nullable DDCallback dDCallback) {
        if (moziRemoteStream == null) {
            CallbackUtils.notifyFail(dDCallback, ApiError.fromMessage("no stream to subscribe"));
            return;
        }
        // Set before the params are built, so the requested flag copied into them is true.
        streamConfig.requested = true;
        DDLog.e("MoziSubscriber", "will subscribe stream " + moziRemoteStream.getId() + " , delay = " + streamConfig.subscribeDelay);
        // The MCU or SFU result only picks the monitor event name.
        final boolean isMcu = StreamIdUtils.isMcuStream(moziRemoteStream, this.client.getRoomId());
        final StatisticItem monitorItem = ClientMonitor.startMonitor(this.client.getRoomId(), isMcu ? "mcs_subscribe_mcu" : "mcs_subscribe_sfu");
        // Start time shared by both callbacks, both for the logged cost and for
        // MonitorReportFilter's choice to skip a failure report.
        final long elapsedRealtime = SystemClock.elapsedRealtime();
        final SubscriptionParams buildSubscriptionParams = buildSubscriptionParams(moziRemoteStream, streamConfig);
        // The stream is marked as subscribing before the request is scheduled, so the matching
        // completion notice always follows the start notice.
        moziRemoteStream.notifyStartSubscribe();
        this.client.getOwtClient().scheduleSubscribe("MoziSubscriber", moziRemoteStream.getStream(), buildSubscriptionParams, new ActionCallback<ISubscription>() {
            public void onSuccess(ISubscription iSubscription) {
                DDLog.e("MoziSubscriber", ConfStringUtils.concat("did subscribe stream success ", moziRemoteStream.getId(), ", cost = ", String.valueOf(SystemClock.elapsedRealtime() - elapsedRealtime)));
                // The subscription and the params used are stored before
                // notifySubscribeComplete(true), so anything reacting to completion can already
                // read them.
                moziRemoteStream.setSubscription(iSubscription, buildSubscriptionParams);
                moziRemoteStream.notifySubscribeComplete(true);
                ClientMonitor.reportSuccess(monitorItem);
                CallbackUtils.notifySuccess(dDCallback, iSubscription);
            }

            public void onFailure(OwtError owtError) {
                DDLog.warn("MoziSubscriber", ConfStringUtils.concat("did subscribe stream failed ", moziRemoteStream.getId(), ", cost = ", String.valueOf(SystemClock.elapsedRealtime() - elapsedRealtime)));
                moziRemoteStream.notifySubscribeComplete(false);
                // The OWT code and message become one ApiError, which is reported to the monitor
                // unless filtered and is always passed to the caller.
                ApiError error = ApiError.of(owtError.errorCode, owtError.errorMessage);
                if (!MonitorReportFilter.shouldSkip(MoziSubscriber.this.client, elapsedRealtime)) {
                    ClientMonitor.reportFailure(monitorItem, error);
                }
                CallbackUtils.notifyFail(dDCallback, error);
            }
        });
    }

    @Override
    public void addSubscriptionObserver(MoziRemoteStream moziRemoteStream, SubscriptionObserver subscriptionObserver) {
        // A null stream or observer makes the call a silent no-op; the same holds for removal
        // below.
        if (moziRemoteStream != null && subscriptionObserver != null) {
            moziRemoteStream.addSubscriptionObserver(subscriptionObserver);
        }
    }

    @Override
    public void removeSubscriptionObserver(MoziRemoteStream moziRemoteStream, SubscriptionObserver subscriptionObserver) {
        if (moziRemoteStream != null && subscriptionObserver != null) {
            moziRemoteStream.removeSubscriptionObserver(subscriptionObserver);
        }
    }

    @Override
    public void applyAudioForwardMode(ForwardMode forwardMode) {
        // Forward mode and audio subscription state live entirely in audioController; these
        // methods forward without checks.
        this.audioController.applyForwardMode(forwardMode);
    }

    @Override
    public ForwardMode getAudioForwardMode() {
        return this.audioController.getForwardMode();
    }

    @Override
    public void subscribeAudio(DDCallback callback) {
        this.audioController.subscribe(callback);
    }

    @Override
    public void unsubscribeAudio() {
        this.audioController.unsubscribe();
    }

    @Override
    public boolean isAudioSubscribeRequested() {
        return this.audioController.isSubscribeRequested();
    }

    @Override
    public boolean isAudioSubscribed() {
        return this.audioController.isSubscribed();
    }
}
