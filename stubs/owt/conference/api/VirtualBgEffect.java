/*
 * Stand-in for the media SDK's virtual background effect (owt.conference.api.VirtualBgEffect). No media engine runs here.
 */
package owt.conference.api;

public class VirtualBgEffect {

    /** The model kind of a virtual background. */
    public enum a_2 {
    }
}
