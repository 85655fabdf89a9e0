/*
 * Keeps at most one subscription to the owning client's mixed (MCU) stream. Subscribing is
 * asynchronous, and requested records whether the caller still wants the audio. When the answer
 * arrives after an unsubscribe, the new subscription is torn down instead of kept. subscribed and
 * audioStream are set only on success and cleared by unsubscribe. destroy also drops the owner, so
 * a later subscribe fails with "no mixed audio stream".
 */
package unnamed;

import com.alibaba.android.mozisdk.mozi.client.McsClientInternal;
import com.alibaba.android.mozisdk.mozi.client.MoziRemoteStream;
import com.alibaba.android.mozisdk.mozi.client.subscribe.ForwardMode;
import com.alibaba.android.mozisdk.utils.DDCallback;

import owt.base.ActionCallback;
import owt.base.OwtError;
import owt.conference.api.ISubscription;
import owt.conference.api.SubscriptionParams;

/**
 * The meeting's sound on this device: the subscription to the room's mixed audio stream, and how
 * the server forwards the audio.
 */
public class AudioSubscriptionManager extends ClientComponent {
    private static final String TAG = "AudioSubscriptionManager";

    /**
     * Only stored and returned here; nothing in this class applies it to a subscription.
     */
    private ForwardMode forwardMode;
    /**
     * Volatile so that a change made by unsubscribe is seen by the subscribe callback on whatever
     * thread it runs.
     */
    private volatile boolean requested;
    private volatile boolean subscribed;
    private MoziRemoteStream audioStream;

    public void applyForwardMode(ForwardMode mode) {
        forwardMode = mode;
    }

    public ForwardMode getForwardMode() {
        return forwardMode;
    }

    public boolean isSubscribeRequested() {
        return requested;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    /** Subscribes to the room's mixed audio; fails while the room has none. */
    public void subscribe(final DDCallback callback) {
        // Set before the stream check, so a failed attempt still leaves requested true until
        // unsubscribe.
        requested = true;
        final McsClientInternal client = owner;
        final MoziRemoteStream mixed = client == null ? null : client.getMcuStream();
        if (mixed == null) {
            CallbackUtils.notifyFail(callback, ApiError.fromMessage("no mixed audio stream"));
            return;
        }
        SubscriptionParams params = new SubscriptionParams();
        params.a = true;
        params.h = true;
        client.getOwtClient().scheduleSubscribe(TAG, mixed.getStream(), params, new ActionCallback<ISubscription>() {
            @Override
            public void onSuccess(ISubscription result) {
                if (!requested) {
                    // given up while asked: the subscription is ended at once
                    client.getOwtClient().scheduleUnSubscribe(TAG, mixed.getStream(), true);
                    return;
                }
                audioStream = mixed;
                subscribed = true;
                CallbackUtils.notifySuccess(callback, result);
            }

            @Override
            public void onFailure(OwtError error) {
                // Failure leaves subscribed false and audioStream untouched.
                CallbackUtils.notifyFail(callback, ApiError.of(error.errorCode, error.errorMessage));
            }
        });
    }

    public void unsubscribe() {
        requested = false;
        // An unsubscribe is sent only for a subscription that completed. A pending request is
        // handled instead by onSuccess, which sees requested as false.
        if (subscribed && audioStream != null && owner != null) {
            owner.getOwtClient().scheduleUnSubscribe(TAG, audioStream.getStream(), true);
        }
        subscribed = false;
        audioStream = null;
    }

    public void destroy() {
        unsubscribe();
        // The owner is cleared only after unsubscribe, because unsubscribe needs it to reach the
        // client.
        owner = null;
    }
}
