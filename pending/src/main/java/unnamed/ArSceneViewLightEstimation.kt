/*
 * Extensions that sync an ArSceneView with a LightEstimationConfig. The session config's mode is
 * changed and passed to t only when it differs. The main light gets intensity 5000 when the mode
 * is DISABLED and 100000 otherwise, and applyEnvironmentLights then syncs the renderer with the
 * scene's lights. The config is stored in D last, so a later call with an equal config does
 * nothing.
 */
package unnamed

import com.google.ar.sceneform.ArSceneView
import com.rokid.sdk.tatooine.lite.arsupport.api.IRkConfig

fun ArSceneView.applyLightEstimationConfig(config: LightEstimationConfig) {
    if (this.D != config) {
        if (this.sessionConfig != null) {
            val mode = config.mode()
            val sessionMode: IRkConfig.LightEstimationMode? = this.sessionConfig?.lightEstimationMode
            if (mode != sessionMode) {
                this.sessionConfig?.lightEstimationMode = mode
                this.t(this.sessionConfig, true)
            }
        }

        // Main light intensity depends on whether light estimation is disabled
        val mainLight = SceneLights.getMainLight(this)
        if (mainLight != null) {
            val intensity = when (config.mode()) {
                IRkConfig.LightEstimationMode.DISABLED -> 5000f
                else -> 100000f
            }
            LightUtils.setIntensity(mainLight, intensity)
        }

        applyEnvironmentLights(null)
        this.D = config
    }
}

fun ArSceneView.applyEnvironmentLights(value: EnvironmentLights?) {
    val light = SceneLights.getIndirectLight(this)
    // Each light is compared with the renderer's current value first, so P and R run only when it
    // changed.
    if (this.renderer?.n() != light) {
        if (null == light) {
            this.renderer?.P(null)
        } else {
            this.renderer?.P(light)
        }
    }

    val cubeMapLevel = SceneLights.getMainLight(this)
    if (this.renderer?.s() != cubeMapLevel) {
        if (null == cubeMapLevel) {
            this.renderer?.R(null)
        } else {
            this.renderer?.R(cubeMapLevel)
        }
    }
}

fun ArSceneView.getLightEstimationConfig(): LightEstimationConfig {
    return this.D
}
