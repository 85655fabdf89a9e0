package unnamed;

import com.alibaba.android.dingtalk.extension.api.ApiCallback;
import com.alibaba.android.dingtalk.extension.api.ApiResponse;

/**
 * An installed bundle: its type ("flutter", ...) and the calls of the open APIs it serves.
 */
public interface BundleHandle {

    String getBundleType();

    ApiResponse invokeSync(ApiRequest request);

    void invokeAsync(ApiRequest request, ApiCallback<ApiResponse> callback);
}
