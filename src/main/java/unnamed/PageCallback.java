package unnamed;

/**
 * 页面（或页面内的一步操作）准备好后的回调
 */
public interface PageCallback<T> {
    void onSuccess(T result);

    void onException(String code, String reason);
}
