/*
 * Stand-in for the media SDK's audio device control (owt.base.api.IAudioDeviceCtl). No media engine runs here.
 */
package owt.base.api;

public interface IAudioDeviceCtl {
}
