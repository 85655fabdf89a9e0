package unnamed;

import com.alibaba.android.teleconf.mozi.mirror.IVideoMirrorService;

/** The casting service of a session; no cast device is reached from this build. */
public class VideoMirrorServiceImpl extends BaseConfService implements IVideoMirrorService {
}
