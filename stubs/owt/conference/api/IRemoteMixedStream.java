/*
 * Stand-in for the media SDK's mixed remote stream (owt.conference.api.IRemoteMixedStream). No media engine runs here.
 */
package owt.conference.api;

public interface IRemoteMixedStream extends IRemoteStream {
}
