/*
 * Stand-in for the media SDK's remote stream (owt.conference.api.IRemoteStream). No media engine runs here.
 */
package owt.conference.api;

import owt.base.api.IStream;

public interface IRemoteStream extends IStream {

    void addSubscribeObserver(SubscribeObserver observer);

    /** Hears a subscription of the stream start, complete and end. */
    interface SubscribeObserver {
        void onStartUnsubscribe();

        void onSubscribeComplete(boolean success);

        void onStartSubscribe();
    }
}
