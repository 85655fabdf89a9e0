/*
 * Stand-in for the app framework's full-flow statistics (outside code): each flow of a kind ("LoadThumb",
 * "MediaSend") and key is a record kept in memory, holding its model, the steps started and the error
 * it ended with.
 */
package com.alibaba.doraemon.impl.statistics.unify;

import com.alibaba.doraemon.impl.statistics.unify.model.UnifyStatisticsModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FullFlowStatisticsManager {
    private static final FullFlowStatisticsManager INSTANCE = new FullFlowStatisticsManager();

    private final Map<String, Statistics> flows = new ConcurrentHashMap<>();

    private FullFlowStatisticsManager() {
    }

    public static FullFlowStatisticsManager getInstance() {
        return INSTANCE;
    }

    /** Starts the flow of the kind and key afresh. */
    public Statistics start(String type, String key) {
        Statistics statistics = new Statistics();
        flows.put(type + "|" + key, statistics);
        return statistics;
    }

    /** The flow of the kind and key; one is started when none is. */
    public Statistics getStatistics(String type, String key) {
        Statistics statistics = flows.get(type + "|" + key);
        return statistics != null ? statistics : start(type, key);
    }

    /** One flow: its model, the steps started, and the error it ended with (null while none). */
    public static final class Statistics {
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

        public synchronized List<String> getSteps() {
            return new ArrayList<>(steps);
        }

        public synchronized String getErrorCode() {
            return errorCode;
        }

        public synchronized String getErrorMessage() {
            return errorMessage;
        }
    }
}
