/*
 * Stand-in for the media SDK's local stream (owt.base.api.ILocalStream). No media engine runs here.
 */
package owt.base.api;

public interface ILocalStream extends IStream {
}
