package com.google.ar.sceneform.rendering;

import java.util.concurrent.CompletableFuture;

/**
 * Stands in for the AR scene library's renderable (the library is refused by the registry). No
 * model can be loaded here, so a build never completes with a model: it fails.
 */
public abstract class Renderable {

    public abstract static class Builder<T extends Renderable, B extends Builder<T, B>> {
        public CompletableFuture<T> build() {
            CompletableFuture<T> future = new CompletableFuture<>();
            future.completeExceptionally(new UnsupportedOperationException("no 3D renderer on this device"));
            return future;
        }
    }
}
