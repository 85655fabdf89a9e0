package unnamed;

import com.alibaba.android.dingtalkbase.utils.StringUtils;

/** Formats one error line of a procedure: what was done, the error code and message. */
public final class ErrorLogFormatter {
    private ErrorLogFormatter() {
    }

    public static String format(String procedure, String errorCode, String errorMsg, Throwable error) {
        return StringUtils.concat(procedure, ", errorCode = ", errorCode, ", errorMsg = ", errorMsg,
                error == null ? "" : ", error = " + error);
    }
}
