/*
 * Parses an error string of the form message:code into an OwtError with a numeric code. For
 * example, "timeout:408" gives code 408 and message "timeout". Empty strings, other colon counts
 * and non-numeric codes all yield an OwtError holding the raw string.
 */
package unnamed;

import owt.base.OwtError;
import owt.base.utils.StringUtils;

public class ErrorParser {

    public static OwtError parseOwtError(String error) {
        if (StringUtils.isEmpty(error)) {
            return new OwtError(error);
        }
        String[] errorMessages = error.split(":");
        if (errorMessages == null || errorMessages.length != 2) {
            return new OwtError(error);
        }
        try {
            return new OwtError(Integer.parseInt(errorMessages[1]), errorMessages[0]);
        } catch (Throwable t) {
            return new OwtError(error);
        }
    }
}
