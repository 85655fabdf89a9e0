/*
 * Stand-in for the media SDK's audio processing control (owt.base.api.IAudioProcessCtl). No media engine runs here.
 */
package owt.base.api;

public interface IAudioProcessCtl {
}
