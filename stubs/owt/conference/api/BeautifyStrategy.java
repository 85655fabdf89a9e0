/*
 * Stand-in for the media SDK's beauty parameters (owt.conference.api.BeautifyStrategy). No media engine runs here.
 */
package owt.conference.api;

public class BeautifyStrategy {
}
