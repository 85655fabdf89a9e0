/*
 * Stand-in for the media SDK's conference client (owt.conference.api.OwtClient). No media engine runs here.
 */
package owt.conference.api;

public interface OwtClient {
}
