/*
 * Stand-in for the media SDK's beauty effect (owt.conference.api.BeautifyEffect). No media engine runs here.
 */
package owt.conference.api;

public class BeautifyEffect {
}
