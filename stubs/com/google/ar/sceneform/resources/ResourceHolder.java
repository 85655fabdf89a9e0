package com.google.ar.sceneform.resources;

/**
 * Stands in for the AR scene library's resource holder (the library is refused by the
 * registry): releases all its resources, or those no longer reachable.
 */
public interface ResourceHolder {
    void destroyAllResources();

    long reclaimReleasedResources();
}
