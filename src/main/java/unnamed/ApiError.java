package unnamed;

/**
 * A failed call: the error code and message.
 */
public class ApiError {
    public String errorCode;
    public String errorMessage;
    /** More about the error, for the page that shows it. */
    public String detail;

    public ApiError(String errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public static ApiError of(Object code, String message) {
        return new ApiError(code == null ? null : String.valueOf(code), message);
    }

    public static ApiError create(String code, String message) {
        return new ApiError(code, message);
    }

    public static ApiError from(String code, String message) {
        return new ApiError(code, message);
    }

    /** An error known only by its message. */
    public static ApiError fromMessage(String message) {
        return new ApiError(null, message);
    }

    public static ApiError ofMessage(String message) {
        return fromMessage(message);
    }

    /** This error with its message replaced. */
    public ApiError withMessage(String message) {
        errorMessage = message;
        return this;
    }

    public String getCode() {
        return errorCode;
    }

    public String getMessage() {
        return errorMessage;
    }

    public String getMsg() {
        return errorMessage;
    }

    public String getReason() {
        return errorMessage;
    }

    public String b() {
        return errorCode;
    }

    public String c() {
        return errorMessage;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    /** "code: message" of an error, for log lines; "null" for none. */
    public static String toLogString(ApiError error) {
        return error == null ? "null" : error.errorCode + ": " + error.errorMessage;
    }

    public static String describe(ApiError error) {
        return toLogString(error);
    }

    public static String stringify(ApiError error) {
        return toLogString(error);
    }

    public static String getMessage(ApiError error) {
        return error == null ? null : error.errorMessage;
    }

    @Override
    public String toString() {
        return toLogString(this);
    }
}
