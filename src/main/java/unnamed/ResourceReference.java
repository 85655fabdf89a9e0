package unnamed;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;

/**
 * Tracks a resource until it is no longer reachable; {@link #release} runs its release callback.
 */
public class ResourceReference<T> extends PhantomReference<T> {
    private final Runnable releaseCallback;

    public ResourceReference(T resource, ReferenceQueue<? super T> queue, Runnable releaseCallback) {
        super(resource, queue);
        this.releaseCallback = releaseCallback;
    }

    public void release() {
        releaseCallback.run();
    }
}
