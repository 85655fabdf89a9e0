/*
 * Stand-in for the media SDK's conference client callbacks (unnamed.ConferenceCallbacks, as the
 * app's copy names them): what the client reports to its owner. No media engine runs here, so
 * nothing is reported.
 */
package unnamed;

public interface ConferenceCallbacks {
}
