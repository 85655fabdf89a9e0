/*
 * Tracks resources paired with release callbacks so they can be freed all at once or after they
 * have been cleared and enqueued. Each added resource is wrapped in a reference built with the
 * shared queue. Reclaiming drains that queue and releases entries still tracked, while destroying
 * releases everything.
 */
package unnamed;

import com.google.ar.sceneform.resources.ResourceHolder;

import java.lang.ref.ReferenceQueue;
import java.util.HashSet;
import java.util.Iterator;

public class ReleasableResourceSet<T> implements ResourceHolder {
  public final HashSet<ResourceReference<T>> references;
  public final ReferenceQueue<T> referenceQueue;

  public ReleasableResourceSet() {
    this(new HashSet(), new ReferenceQueue());
  }

  public ReleasableResourceSet(HashSet<ResourceReference<T>> references, ReferenceQueue<T> referenceQueue) {
    this.references = references;
    this.referenceQueue = referenceQueue;
  }

  public void addResource(T resource, Runnable releaseCallback) {
    this.references.add(new ResourceReference(resource, this.referenceQueue, releaseCallback));
  }

  @Override
  public void destroyAllResources() {
    Iterator iterator = this.references.iterator();

    while(iterator.hasNext()) {
      ResourceReference<T> reference = (ResourceReference)iterator.next();
      // Removing before release keeps a destroyed entry out of the set, so a later reclaim of the
      // same reference fails the contains check and skips it.
      iterator.remove();
      reference.release();
    }

  }

  @Override
  public long reclaimReleasedResources() {
    for(ResourceReference reference = (ResourceReference)this.referenceQueue.poll(); reference != null; reference = (ResourceReference)this.referenceQueue.poll()) {
      // Only references still in the set are released. The result is the count left; for example,
      // 5 tracked with 2 enqueued gives 3.
      if (this.references.contains(reference)) {
        reference.release();
        this.references.remove(reference);
      }
    }

    return (long)this.references.size();
  }
}
