/*
 * Caches FeatureSwitch.isSwitchOn() on the first isEnabled call; setEnabled replaces the cached
 * value from then on.
 */
package unnamed

object FeatureSwitch5 {
    
    private var enabled: Boolean? = null
    
    fun isEnabled(): Boolean {
        if (enabled == null) {
            enabled = FeatureSwitch.isSwitchOn()
        }
        return enabled == true
    }
    
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}
