package unnamed;

import org.json.JSONObject;

import java.util.Map;

/** A call from a Flutter page over a method channel: the method's name and its arguments. */
public class MethodCallRequest {
    public final String method;
    /** A map or JSON object of named arguments, or null. */
    public final Object arguments;

    public MethodCallRequest(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /** The named argument, or null. */
    public Object argument(String key) {
        if (arguments instanceof Map) {
            return ((Map<?, ?>) arguments).get(key);
        }
        if (arguments instanceof JSONObject) {
            return ((JSONObject) arguments).opt(key);
        }
        return null;
    }
}
