/*
 * Stand-in for the media SDK's publication of a local stream (owt.conference.api.IPublication). No media engine runs here.
 */
package owt.conference.api;

public interface IPublication {
}
