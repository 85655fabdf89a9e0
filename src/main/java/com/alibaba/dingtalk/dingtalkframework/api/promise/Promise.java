package com.alibaba.dingtalk.dingtalkframework.api.promise;

import com.alibaba.dingtalk.dingtalkframework.api.promise.function.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * A value that comes later, or the error that came instead. Steps added with thenDo get the value,
 * steps added with catchDo the error (or the error a step threw); each returns the promise of its
 * own result, and a step added once the promise has settled runs at once.
 */
public class Promise<T> {
    private boolean settled;
    private T value;
    private Throwable error;
    private final List<Runnable> waiting = new ArrayList<>();

    public void resolve(T result) {
        settle(result, null);
    }

    public void reject(Throwable cause) {
        settle(null, cause);
    }

    private void settle(T result, Throwable cause) {
        List<Runnable> steps;
        synchronized (this) {
            if (settled) {
                return;
            }
            settled = true;
            value = result;
            error = cause;
            steps = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable step : steps) {
            step.run();
        }
    }

    public <R> Promise<R> thenDo(final Function<T, R> function) {
        final Promise<R> next = new Promise<>();
        whenSettled(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    next.reject(error);
                    return;
                }
                try {
                    next.resolve(function.apply(value));
                } catch (RuntimeException e) {
                    next.reject(e);
                }
            }
        });
        return next;
    }

    public <R> Promise<R> catchDo(final Function<Throwable, R> function) {
        final Promise<R> next = new Promise<>();
        whenSettled(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    next.resolve(null);
                    return;
                }
                try {
                    next.resolve(function.apply(error));
                } catch (RuntimeException e) {
                    next.reject(e);
                }
            }
        });
        return next;
    }

    private void whenSettled(Runnable step) {
        synchronized (this) {
            if (!settled) {
                waiting.add(step);
                return;
            }
        }
        step.run();
    }
}
