package com.alibaba.android.mozisdk.framework.provider;

/** Makes a value for an input (a stream's subscription config for a stream of the meeting). */
public interface Provider<I, O> {
    O provide(I input);
}
