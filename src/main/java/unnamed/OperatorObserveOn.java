package unnamed;

import java.util.Queue;
import java.util.concurrent.atomic.AtomicLong;

import rx.Observable;
import rx.Producer;
import rx.Scheduler;
import rx.Subscriber;
import rx.exceptions.MissingBackpressureException;
import rx.functions.Action0;
import rx.internal.operators.BackpressureUtils;
import rx.internal.operators.NotificationLite;
import rx.internal.schedulers.ImmediateScheduler;
import rx.internal.schedulers.TrampolineScheduler;
import rx.internal.util.RxRingBuffer;
import rx.internal.util.atomic.SpscAtomicArrayQueue;
import rx.internal.util.unsafe.SpscArrayQueue;
import rx.internal.util.unsafe.UnsafeAccess;
import rx.plugins.RxJavaHooks;

/**
 * Delivers events on the specified Scheduler asynchronously via a
 * bounded buffer.
 *
 * @param <T>
 *            the transmitted value type
 */
public final class OperatorObserveOn<T> implements Observable.Operator<T, T> {
    public final Scheduler scheduler;
    public final boolean delayError;
    public final int bufferSize;
    public OperatorObserveOn(Scheduler scheduler, boolean delayError, int bufferSize) {
        this.scheduler = scheduler;
        this.delayError = delayError;
        // A non-positive bufferSize falls back to RxRingBuffer.SIZE. The subscriber repeats this
        // check for callers that build it directly.
        this.bufferSize = bufferSize > 0 ? bufferSize : RxRingBuffer.SIZE;
    }
    @Override
    public Subscriber<? super T> call(Subscriber<? super T> child) {
        Scheduler recursiveScheduler = scheduler;
        // Immediate and trampoline schedulers run on the calling thread, so the child is returned
        // as is, with no queue and no bounded buffer.
        if (recursiveScheduler instanceof ImmediateScheduler) {
            // avoid overhead, execute directly
            return child;
        } else if (recursiveScheduler instanceof TrampolineScheduler) {
            // avoid overhead, execute directly
            return child;
        } else {
            ObserveOnSubscriber<T> parent = new ObserveOnSubscriber<T>(
                    scheduler, child, delayError, bufferSize);
            // init routes the child's requests to this subscriber and ties the worker and this
            // subscriber to the child's unsubscription.
            parent.init();
            return parent;
        }
    }
    /** Observe through individual queue per observer. */
    public static final class ObserveOnSubscriber<T> extends Subscriber<T> implements Action0 {
        public final Subscriber<? super T> child;
        public final Scheduler.Worker worker;
        public final boolean delayError;
        public final int limit;
        public final Queue<Object> queue;

        public final AtomicLong requested = new AtomicLong();

        /** Work-in-progress counter of the drain loop. */
        public final AtomicLong wip = new AtomicLong();

        /** Set when a terminal event arrives; read by the drain loop. */
        public volatile boolean done;
        /** The error received by onError, if any. */
        public Throwable error;
        /** The number of elements emitted since the last replenishing request. */
        public long index;
        public ObserveOnSubscriber(Scheduler scheduler, Subscriber<? super T> child, boolean delayError, int bufferSize) {
            this.child = child;
            this.worker = scheduler.createWorker();
            this.delayError = delayError;
            // this formula calculates the 75% of the bufferSize, rounded up to the next integer
            int calculatedSize = (bufferSize <= 0 ? RxRingBuffer.SIZE : bufferSize);
            // For example, bufferSize 128 gives 128 - 32 = 96, and bufferSize 10 gives 10 - 2 = 8.
            this.limit = calculatedSize - (calculatedSize >> 2);
            // The queue type depends on UnsafeAccess; either one holds calculatedSize rounded up to
            // a power of two.
            if (UnsafeAccess.isUnsafeAvailable()) {
                this.queue = new SpscArrayQueue<Object>(calculatedSize);
            } else {
                this.queue = new SpscAtomicArrayQueue<Object>(calculatedSize);
            }
            // Upstream is first asked for a full buffer, and later requests only replenish what
            // was emitted.
            request(calculatedSize);
        }
        /**
         * Drain loop, run on the worker. It emits while the child's demand exceeds the count sent,
         * and exits only once wip shows no signal arrived during the pass.
         */
        @Override
        public void call() {
            // addAndGet-based missed counter
            long missed = 1L;
            // index is kept in a local and written back before wip is released.
            long index = this.index;
            Queue<Object> q = this.queue;
            Subscriber<? super T> localChild = this.child;
            // requested amount
            for (;;) {
                long requestAmount = requested.get();
                // requested counter
                while (requestAmount != index) {
                    // done is read before polling, so if done was set and the poll then finds the
                    // queue empty, no item can still be pending.
                    boolean done = this.done;
                    Object v = q.poll();
                    boolean empty = v == null;

                    if (checkTerminated(done, empty, localChild, q)) {
                        return;
                    }

                    if (empty) {
                        break;
                    }

                    T value = NotificationLite.<T>getValue(v);

                    localChild.onNext(value);

                    index++;
                    // After limit items, they are reported via BackpressureUtils.produced and the
                    // same number is requested upstream, so the buffer refills before it empties.
                    // index then restarts at 0.
                    if (index == limit) {
                        requestAmount = BackpressureUtils.produced(requested, index);
                        request(index);
                        index = 0;
                    }
                }

                if (requestAmount == index) {
                    // check if there are more elements sitting in a queue
                    // while we were doing the termination check and
                    // the actual emission to the child above.
                    if (checkTerminated(done, q.isEmpty(), localChild, q)) {
                        return;
                    }
                }
                this.index = index;

                // Subtracts the signals handled in this pass. A nonzero result means schedule ran
                // meanwhile, so the loop runs again.
                missed = wip.addAndGet(-missed);
                if (missed == 0L) {
                    break;
                }
            }
        }
        /**
         * Check for termination state and emit a terminal value
         * respecting the {@link #delayError} flag.
         * @param localDone the done flag
         * @param empty is the queue empty?
         * @param child the actual subscriber
         * @param localQueue the queue
         * @return true if the parent loop should terminate.
         */
        public boolean checkTerminated(boolean localDone, boolean empty, Subscriber<? super T> child, Queue<Object> localQueue) {
            // An unsubscribed child gets nothing more, and queued items are dropped.
            if (child.isUnsubscribed()) {
                localQueue.clear();
                return true;
            }

            if (localDone) {
                // With delayError, the terminal event is held until the queue is empty, so queued
                // items reach the child first.
                if (delayError) {
                    if (empty) {
                        Throwable e = error;
                        // The worker is released even if the child's handler throws.
                        try {
                            if (e != null) {
                                child.onError(e);
                            } else {
                                child.onCompleted();
                            }
                        } finally {
                            worker.unsubscribe();
                        }
                    }
                } else {
                    // Without delayError, an error is delivered at once and queued items are
                    // discarded. Completion still waits for the queue to empty.
                    Throwable e = error;
                    if (e != null) {
                        localQueue.clear();
                        try {
                            child.onError(e);
                        } finally {
                            worker.unsubscribe();
                        }
                        // this triggers unsubscription and onXXX calls on the subscriber
                        // it is safe to tear down the state of the loop involving the queue
                        return true;
                    } else
                    if (empty) {
                        try {
                            child.onCompleted();
                        } finally {
                            worker.unsubscribe();
                        }
                        // this triggers unsubscription and onXXX calls on the subscriber
                        // it is safe to tear down the state of the loop involving the queue
                        return true;
                    }
                }
            }

            return false;
        }
        public void init() {
            final Subscriber<? super T> localChild = child;
            localChild.setProducer(new Producer() {

                @Override
                public void request(long n) {
                    // Zero or negative requests are ignored.
                    if (n > 0) {
                        BackpressureUtils.getAndAddRequest(requested, n);
                        schedule();
                    }
                }

            });
            // Unsubscribing the child also cancels the worker and this subscriber.
            localChild.add(worker);
            localChild.add(this);
        }

        public void schedule() {
            // Only the 0 to 1 transition schedules the drain. Other calls just raise wip so the
            // running drain loops again.
            if (wip.getAndIncrement() == 0) {
                worker.schedule(this);
            }
        }
        @Override
        public void onNext(final T t) {
            if (isUnsubscribed() || done) {
                return;
            }

            // A full queue means upstream sent more than was requested.
            if (!queue.offer(NotificationLite.next(t))) {
                onError(new MissingBackpressureException());
                return;
            }

            schedule();
        }
        @Override
        public void onError(final Throwable e) {
            // do not overwrite a fatal or concurrently set error
            if (isUnsubscribed() || done) {
                // Errors after termination or unsubscription go to RxJavaHooks.onError, not to the
                // child.
                RxJavaHooks.onError(e);
                return;
            }

            // error is written before the volatile done, so a drain that reads done as true also
            // sees error.
            error = e;
            // mark the termination as visible.
            done = true;

            schedule();
        }

        @Override
        public void onCompleted() {
            // do not overwrite an already set error
            if (isUnsubscribed() || done) {
                return;
            }

            done = true;
            schedule();
        }
    }
}
