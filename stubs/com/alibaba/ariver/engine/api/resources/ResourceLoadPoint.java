/*
 * Stand-in for the mini-app engine's resource loader extension.
 */
package com.alibaba.ariver.engine.api.resources;

import com.alibaba.ariver.engine.api.extensions.resources.model.ResourceLoadContext;

public interface ResourceLoadPoint {
    /** The resource of the request, or null. */
    Resource load(ResourceLoadContext context);
}
