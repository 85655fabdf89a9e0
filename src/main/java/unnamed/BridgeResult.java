package unnamed;

import com.alibaba.fastjson.JSONObject;

/**
 * The answer of a bridge action: a result object, or an error code and message; {@code keep}
 * keeps the call open for further answers.
 */
public class BridgeResult {
    public final JSONObject result;
    public final int code;
    public final String errorMsg;
    public final boolean withCode;
    private boolean keep;

    public BridgeResult(JSONObject result) {
        this.result = result;
        this.code = 0;
        this.errorMsg = null;
        this.withCode = false;
    }

    public BridgeResult(int code, String errorMsg) {
        this(code, errorMsg, false);
    }

    /** An error; {@code withCode} answers the code as the call's result code rather than as a failure. */
    public BridgeResult(int code, String errorMsg, boolean withCode) {
        this.result = null;
        this.code = code;
        this.errorMsg = errorMsg;
        this.withCode = withCode;
    }

    public void setKeep(boolean keep) {
        this.keep = keep;
    }

    public boolean isKeep() {
        return keep;
    }
}
