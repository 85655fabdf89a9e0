/*
 * Serves the share module's services: requests for ShareReverseInterface get the one instance this
 * process-wide locator keeps, and any other class goes to ServiceLocator.
 */
package unnamed;

import com.alibaba.dingtalk.sharebase.ShareReverseInterface;

/** Hands out the sharing services. */
public class ShareServiceLocator {
    private static final ShareServiceLocator INSTANCE = new ShareServiceLocator();
    private final ShareReverseInterface shareReverseInterface = new ShareReverseInterface();

    public static ShareServiceLocator getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Class<T> service) {
        // Class objects are compared by identity, so only this exact class gets the kept instance.
        if (service == ShareReverseInterface.class) {
            return (T) shareReverseInterface;
        }
        return ServiceLocator.get(service);
    }
}
