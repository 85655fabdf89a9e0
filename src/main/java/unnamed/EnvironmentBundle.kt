package unnamed

import com.google.android.filament.IndirectLight
import com.google.android.filament.Skybox

/**
 * The lighting of a 3D scene: its indirect light and its sky box.
 */
class EnvironmentBundle(
    val indirectLight: IndirectLight?,
    val skybox: Skybox?
)
