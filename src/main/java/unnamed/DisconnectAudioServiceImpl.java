package unnamed;

import com.alibaba.android.teleconf.mozi.biz.diconnectaudio.DisconnectAudioService;

/** The disconnect-audio service of a session. */
public class DisconnectAudioServiceImpl extends BaseConfService implements DisconnectAudioService {
}
