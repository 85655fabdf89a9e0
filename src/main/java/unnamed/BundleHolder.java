/*
 * Keeps key-value state in an Android Bundle for subclasses, with lookups, a copy accessor, a
 * replace-all setter and direct access to the live bundle.
 */
package unnamed;

import android.os.Bundle;

/**
 * holder for the bundle
 *
 */
public abstract class BundleHolder {
    public Bundle bundle = new Bundle();

    /**
     * get bundle copy
     *
     * @return bundle copy
     */
    public Bundle getBundleCopy() {
        Bundle bundleCopy = new Bundle();
        // putAll copies the mappings only, so nested values stay shared with the held bundle.
        bundleCopy.putAll(this.bundle);
        return bundleCopy;
    }

    public void mergeBundle(Bundle bundle) {
        // Clearing first makes this a replace: keys missing from the incoming bundle are lost, not
        // kept.
        clearBundle();
        this.bundle.putAll(bundle);
    }

    public void clearBundle() {
        this.bundle.clear();
    }

    public boolean hasKey(String key) {
        return bundle.containsKey(key);
    }

    public String getString(String key) {
        return bundle.getString(key);
    }

    public Bundle getBundle() {
        return bundle;
    }
}
