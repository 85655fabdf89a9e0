package com.alibaba.android.teleconf.sdk.observers;

/** The answers of the module's asynchronous operations. */
public final class ConfObserverCenter {
    private ConfObserverCenter() {
    }

    public interface OperConfObserver<T> {
        void onOperSuccess(T result);

        void onOperFailed(String code, String message, Throwable throwable);
    }
}
