package unnamed;

import com.alibaba.android.teleconf.mozi.biz.multiclient.MultiClientService;

/** The multi-device service of a session. */
public class MultiClientServiceImpl extends BaseConfService implements MultiClientService {
}
