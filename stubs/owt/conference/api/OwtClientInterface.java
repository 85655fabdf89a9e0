/*
 * Stand-in for the media SDK's conference client interface (owt.conference.api.OwtClientInterface). No media engine runs here.
 */
package owt.conference.api;

public interface OwtClientInterface {

    /** Receives the client's statistics. */
    interface StatsCallback {
    }
}
