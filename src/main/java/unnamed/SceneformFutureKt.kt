package unnamed

import com.google.ar.sceneform.rendering.Renderable
import kotlinx.coroutines.future.await

/**
 * Builds the renderable and suspends until its future completes.
 */
suspend fun <T : Renderable, B : Renderable.Builder<T, B>> Renderable.Builder<T, B>.awaitBuild(): T {
    // A failed build rethrows its exception from await.
    return build().await()
}
