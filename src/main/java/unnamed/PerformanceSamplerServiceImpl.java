package unnamed;

import com.alibaba.android.teleconf.dev.PerformanceSamplerService;

/** The performance sampler of a session; the panel that reads it is not in this build. */
public class PerformanceSamplerServiceImpl extends BaseConfService implements PerformanceSamplerService {
}
