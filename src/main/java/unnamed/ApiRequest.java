package unnamed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A call of an open API: its name and its named parameters.
 */
public class ApiRequest {

    public String apiName;
    public final Map<String, Object> params = new LinkedHashMap<>();

    public void putString(String key, String value) {
        params.put(key, value);
    }

    public void putInt(String key, int value) {
        params.put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        params.put(key, value);
    }

    public void putList(String key, List<?> value) {
        params.put(key, value);
    }
}
