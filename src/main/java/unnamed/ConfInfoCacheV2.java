package unnamed;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel;

import java.util.Map;

/**
 * A conference looked up before its page opens (settings, description, extra info), kept for the
 * page to take over once.
 */
public class ConfInfoCacheV2 {
    public Object confSetting;
    public MoziConfInfoModel confInfoModel;
    public Map<String, String> extraInfo;
}
