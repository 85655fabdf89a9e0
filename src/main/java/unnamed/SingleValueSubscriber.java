/*
 * Bridges an RxJava Single to a Subscriber. Errors pass straight through, and a success value is
 * handed over through a SingleProducer, which emits it when the downstream requests data.
 */
package unnamed;

import rx.SingleSubscriber;
import rx.Subscriber;
import rx.internal.producers.SingleProducer;

public final class SingleValueSubscriber<T> extends SingleSubscriber<T> {
    public final Subscriber<? super T> downstream;


    public SingleValueSubscriber(Subscriber<? super T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onError(Throwable e) {
        downstream.onError(e);
    }

    @Override
    public void onSuccess(T value) {
        //把结果通过SingleProducer交给下级subscriber
        downstream.setProducer(new SingleProducer<T>(downstream, value));
    }
}
