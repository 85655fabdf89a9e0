package com.alibaba.android.user.login.flow;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the steps of one flow in order over a shared state. Each step ends by going on to the next
 * step or by failing the flow with an error code; the listener hears how the flow ended.
 */
public class FlowEngine<T> {
    /** How a flow ended: with an error, finished after its last step, or stopped. */
    public interface FlowStateListener<T> {
        void onFlowError(T state, String code, String message);

        void onFlowFinish(T state);

        void onFlowStop();
    }

    /** One step of a flow. */
    public abstract static class Step<T> {
        private FlowEngine<T> engine;

        protected T getState() {
            return engine.state;
        }

        public abstract void start();

        /** Goes on to the next step; after the last one the flow is finished. */
        public void proceed() {
            engine.next();
        }

        /** Ends the flow with an error. */
        public void showError(String code, String message) {
            engine.fail(code, message);
        }
    }

    private final T state;
    private final FlowStateListener<T> listener;
    private final List<Step<T>> steps = new ArrayList<>();
    private int current = -1;
    private boolean ended;

    public FlowEngine(T state, FlowStateListener<T> listener) {
        this.state = state;
        this.listener = listener;
    }

    public FlowEngine<T> add(Step<T> step) {
        step.engine = this;
        steps.add(step);
        return this;
    }

    public void start() {
        next();
    }

    /** Stops the flow before its end (the user cancelled). */
    public void stop() {
        if (ended) {
            return;
        }
        ended = true;
        if (listener != null) {
            listener.onFlowStop();
        }
    }

    private void next() {
        if (ended) {
            return;
        }
        current++;
        if (current < steps.size()) {
            steps.get(current).start();
            return;
        }
        ended = true;
        if (listener != null) {
            listener.onFlowFinish(state);
        }
    }

    private void fail(String code, String message) {
        if (ended) {
            return;
        }
        ended = true;
        if (listener != null) {
            listener.onFlowError(state, code, message);
        }
    }
}
