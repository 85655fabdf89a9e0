/*
 * Stand-in for the media SDK's camera capturer factory (unnamed.VideoCaptureFactoryImpl, as the
 * app's copy of the SDK names it). No media engine runs here: it makes no capturer.
 */
package unnamed;

import owt.base.OwtSessionConfig;
import owt.base.api.IAudioDeviceCtl;
import owt.conference.api.VideoCaptureFactory;

public class VideoCaptureFactoryImpl implements VideoCaptureFactory {
    public VideoCaptureFactoryImpl(OwtSessionConfig config, IAudioDeviceCtl audioDeviceCtl) {
    }
}
