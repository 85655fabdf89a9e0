package unnamed;

import com.alibaba.android.teleconf.ad.AdService;

/** The ad service of a session; no ad service runs in this build, so it shows none. */
public class AdServiceImpl extends BaseConfService implements AdService {
}
