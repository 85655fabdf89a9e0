package unnamed;

import com.alibaba.wukong.Callback;

/** Answers questions about the conference module's settings by key. */
public interface ConfQueryService {
    void query(String key, String defaultValue, Callback<String> callback);
}
