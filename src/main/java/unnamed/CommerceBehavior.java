package unnamed;

import com.alibaba.android.flash.record.behavior.FlashCommerceListener;
import com.alibaba.android.mozisdk.mozi.idl.minutes.CommerceResultModel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The commerce state of a minutes recording and the listeners told when it changes. No commerce
 * answer is held until one arrives.
 */
public class CommerceBehavior {
    private final List<FlashCommerceListener> listeners = new CopyOnWriteArrayList<>();
    private CommerceResultModel commerceResult;

    public CommerceResultModel commerceResult() {
        return commerceResult;
    }

    public void addCommerceListener(FlashCommerceListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeCommerceListener(FlashCommerceListener listener) {
        listeners.remove(listener);
    }
}
