package unnamed;

/** App-wide helpers. */
public final class AppUtils {
    private AppUtils() {
    }

    /** A background thread of the given name (the same as {@link ToastUtils#createThread}). */
    public static com.alibaba.doraemon.threadpool.Thread newThread(String name) {
        return ToastUtils.createThread(name);
    }
}
