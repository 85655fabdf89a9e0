/*
 * Forwards each cloud-space call to the CSpaceIService found through ServiceLocator, and adapts
 * the service's RequestHandler callback to the caller's ApiEventListener. One shared instance
 * serves every caller and holds no state. On success the result goes to onDataReceived, and on
 * failure the code and reason go to onException. A null listener still lets the call run, but its
 * answer is dropped.
 */
package unnamed;

import com.alibaba.alimei.cspace.model.DentryModel;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.dingtalk.cspace.idl.model.CSpaceInfoDentryParamV2;
import com.alibaba.dingtalk.cspace.idl.service.CSpaceIService;
import com.laiwang.idl.client.RequestHandler;

/** The cloud-space server's calls, answered to an {@link ApiEventListener}. */
public final class CSpaceRpc {
    private static final CSpaceRpc INSTANCE = new CSpaceRpc();

    public static CSpaceRpc getInstance() {
        return INSTANCE;
    }

    public void getDentryInfo(CSpaceInfoDentryParamV2 param, ApiEventListener<DentryModel> listener) {
        service().getDentryInfo(param, answer(listener));
    }

    public void getConversationSpaceId(String conversationId, ApiEventListener<String> listener) {
        service().getConversationSpaceId(conversationId, answer(listener));
    }

    public void saveUrl(String spaceId, String parentPath, String url, String fileName, ApiEventListener<DentryModel> listener) {
        service().saveUrl(spaceId, parentPath, url, fileName, answer(listener));
    }

    public void uploadFile(String spaceId, String fileName, long size, String contentUrl, ApiEventListener<DentryModel> listener) {
        service().uploadFile(spaceId, fileName, size, contentUrl, answer(listener));
    }

    /**
     * The service is looked up again on every call rather than kept in a field.
     */
    private static CSpaceIService service() {
        return ServiceLocator.get(CSpaceIService.class);
    }

    /**
     * Each call gets its own adapter that captures its own listener, so answers to calls running
     * at the same time cannot cross.
     */
    private static <T> RequestHandler<T> answer(final ApiEventListener<T> listener) {
        return new RequestHandler<T>() {
            @Override
            public void onLoadSuccess(T result) {
                if (listener != null) {
                    listener.onDataReceived(result);
                }
            }

            @Override
            public void onException(String code, String reason, Throwable error) {
                // Only the code and reason reach the listener; the Throwable is not passed on.
                if (listener != null) {
                    listener.onException(code, reason);
                }
            }
        };
    }
}
