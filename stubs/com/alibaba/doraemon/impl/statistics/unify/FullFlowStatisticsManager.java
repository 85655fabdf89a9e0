/*
 * Stand-in for the app framework's full-flow statistics (outside code): one record per tracked flow
 * (a type and a key, such as a media file's path), with the steps started on it and the error it
 * ended with, kept in memory.
 * Nothing is uploaded.
 */
package com.alibaba.doraemon.impl.statistics.unify;

import com.alibaba.doraemon.impl.statistics.unify.model.UnifyStatisticsModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FullFlowStatisticsManager {
    private static final FullFlowStatisticsManager INSTANCE = new FullFlowStatisticsManager();

    private final Map<String, FlowStatistics> flows = new ConcurrentHashMap<>();

    public static FullFlowStatisticsManager getInstance() {
        return INSTANCE;
    }

    /** Starts a new record of the flow, in place of an earlier one with the same type and key. */
    public FlowStatistics start(String type, String key) {
        FlowStatistics statistics = new FlowStatistics();
        flows.put(type + "/" + key, statistics);
        return statistics;
    }

    /** The record of the flow; a new one when none was started. */
    public FlowStatistics getStatistics(String type, String key) {
        FlowStatistics statistics = flows.get(type + "/" + key);
        return statistics != null ? statistics : start(type, key);
    }

    /** One tracked flow: its model, the steps started, in order, and the error it ended with (null while none). */
    public static class FlowStatistics {
        private final UnifyStatisticsModel model = new UnifyStatisticsModel();
        private final List<String> steps = new ArrayList<>();
        private String errorCode;
        private String errorMessage;

        public UnifyStatisticsModel getFullFlowUnifyStatisticsModel() {
            return model;
        }

        public synchronized void startStep(String step) {
            steps.add(step);
        }

        public synchronized void error(String code, String message) {
            errorCode = code;
            errorMessage = message;
        }

        public synchronized String getErrorCode() {
            return errorCode;
        }

        public synchronized String getErrorMessage() {
            return errorMessage;
        }
    }
}
