package com.alibaba.android.dingtalkim.chat.screenshot;

/**
 * A queue that several producers feed and one output side works through, for the chat screenshot.
 */
public final class MultiInputProcessQueue {

    private MultiInputProcessQueue() {
    }

    /** The output side: takes each item in turn, and hears when every input has ended. */
    public interface OutputProcessor<T> {
        void process(T item);

        void onComplete();
    }
}
