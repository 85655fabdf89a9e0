/*
 * Stand-in for the bounded queue a repackaged RxJava uses where Unsafe is missing
 * (unnamed.MpscArrayQueue): a bounded array queue of the JDK.
 */
package unnamed;

import java.util.concurrent.ArrayBlockingQueue;

public class MpscArrayQueue<E> extends ArrayBlockingQueue<E> {
    public MpscArrayQueue(int capacity) {
        super(capacity);
    }
}
