/*
 * Holds a mutable integer code with a message; the no-argument constructor starts at code 0 and a
 * null message.
 */
package unnamed;

public class CodeMessage {
    public int code;
    public String message;

    public CodeMessage() {
        this(0, null);
    }

    public CodeMessage(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
