/*
 * Gives a Filament scene the bundle's indirect light and skybox, assigning each only when it
 * differs; a null bundle clears both.
 */
@file:JvmName("SceneEnvironmentHelper")

package unnamed

import com.google.android.filament.Scene

fun Scene.applyEnvironment(environment: EnvironmentBundle?) {
    if (indirectLight != environment?.indirectLight) {
        indirectLight = environment?.indirectLight
    }
    if (skybox != environment?.skybox) {
        skybox = environment?.skybox
    }
}
