package unnamed;

/** Records how each location source fared in a position check, and which one matched. */
public final class PoiResultRecorder {
    private PoiResultRecorder() {
    }

    /** How one location source fared in the current run: not tried, tried, located, or its error. */
    public static class ResultHolder {
        private boolean tried;
        private boolean success;
        private int errorCode;
        private String errorMessage;

        /** Starts a try of this source. */
        public void reset() {
            tried = true;
            success = false;
            errorCode = 0;
            errorMessage = null;
        }

        public void setSuccess() {
            success = true;
        }

        public void setError(int code, String message) {
            success = false;
            errorCode = code;
            errorMessage = message;
        }

        @Override
        public String toString() {
            if (!tried) {
                return "-";
            }
            return success ? "ok" : (errorCode == 0 ? "tried" : errorCode + ":" + errorMessage);
        }
    }

    public static void record(String hitSource, ResultHolder wifi, ResultHolder gaodeDegrade, ResultHolder gaodeRetry,
                              ResultHolder huawei, ResultHolder system, ResultHolder systemRetry, ResultHolder gaodeRetryIn300m) {
        Logger4.log("punch_event", "PoiResultRecorder", "hit=" + hitSource, "wifi=" + wifi, "gaodeDegrade=" + gaodeDegrade,
                "gaodeRetry=" + gaodeRetry, "huawei=" + huawei, "system=" + system, "systemRetry=" + systemRetry,
                "gaodeRetryIn300m=" + gaodeRetryIn300m);
    }
}
