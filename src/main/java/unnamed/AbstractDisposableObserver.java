/*
 * Lets an RxJava Observer also act as a Disposable: the upstream Disposable is kept atomically in
 * s, set once by onSubscribe, and dispose swaps in the DISPOSED sentinel that isDisposed checks
 * for.
 */
package unnamed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public abstract class AbstractDisposableObserver<T> implements
        Observer<T>, Disposable {

    public final AtomicReference<Disposable> s = new AtomicReference<Disposable>();

    @Override
    public final void onSubscribe(Disposable d) {
        // setOnce stores d only when nothing was set before, so onStart runs at most once.
        if (DisposableHelper.setOnce(s, d)) {
            onStart();
        }
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(s);
    }

    @Override
    public final boolean isDisposed() {
        return s.get() == DisposableHelper.DISPOSED;
    }

    /**
     * Called once the single upstream Disposable is set via onSubscribe.
     */
    public void onStart() {
    }
}
