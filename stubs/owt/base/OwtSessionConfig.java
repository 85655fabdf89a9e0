/*
 * Stand-in for the media SDK's session configuration (owt.base.OwtSessionConfig): its switches.
 * No media engine runs here, so none of them is on.
 */
package owt.base;

public class OwtSessionConfig {

    public enum GrayKey {
        ENABLE_VIDEO_DECODE_FALLBACK_SW_SUB_DEGRADE
    }

    public boolean getProperty(GrayKey key) {
        return false;
    }
}
