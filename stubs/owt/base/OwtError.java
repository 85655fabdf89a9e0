/*
 * Stand-in for the media SDK's error (owt.base.OwtError): a code and a message. No media engine
 * runs here; the app makes these itself from error text.
 */
package owt.base;

public class OwtError {
    public final int errorCode;
    public final String errorMessage;

    public OwtError(String message) {
        this(0, message);
    }

    public OwtError(int code, String message) {
        this.errorCode = code;
        this.errorMessage = message;
    }
}
