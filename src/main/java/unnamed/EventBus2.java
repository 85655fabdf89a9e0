package unnamed;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * The app's event bus: what is posted reaches every current subscriber of its type, on the
 * posting thread.
 */
public final class EventBus2 {
    private static final EventBus2 DEFAULT = new EventBus2();

    private final Subject<Object, Object> mSubject = new SerializedSubject<>(PublishSubject.create());

    public static EventBus2 getDefault() {
        return DEFAULT;
    }

    public static EventBus2 getInstance() {
        return DEFAULT;
    }

    public void post(Object event) {
        mSubject.onNext(event);
    }

    /** The events of one type posted from now on. */
    public <T> Observable<T> toObservable(Class<T> type) {
        return mSubject.ofType(type);
    }

    public <T> Observable<T> observe(Class<T> type) {
        return toObservable(type);
    }

    public <T> Observable<T> ofType(Class<T> type) {
        return toObservable(type);
    }
}
