package unnamed;

import com.alibaba.dingtalk.dingerimpl.base.IObserver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A value whose changes are told to its observers. Setting the value it holds again is told only
 * when notifySame is set; flush tells a value without keeping it, reset keeps one without telling.
 */
public class ObservableValue<T> {
    private final List<IObserver<T>> observers = new CopyOnWriteArrayList<>();
    private final boolean notifySame;
    private volatile T value;

    public ObservableValue(T initial, boolean notifySame) {
        this.value = initial;
        this.notifySame = notifySame;
    }

    public void regist(IObserver<T> observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void unregist(IObserver<T> observer) {
        observers.remove(observer);
    }

    public T get() {
        return value;
    }

    public void set(T newValue) {
        boolean same = value == null ? newValue == null : value.equals(newValue);
        value = newValue;
        if (!same || notifySame) {
            flush(newValue);
        }
    }

    public void flush(T told) {
        for (IObserver<T> observer : observers) {
            observer.onChange(told);
        }
    }

    public void reset(T newValue) {
        value = newValue;
    }
}
