package unnamed;

import com.alibaba.android.dingtalkbase.bizframework.ipc.IApiEventListener;
import java.util.List;

/** What the create-meeting page opens with when another module starts a meeting. */
public class CreateConfParams {
    public String bizType;
    public String fromCid;
    public String title;
    public String uiTemplate;
    public List<Long> calleeList;
    public com.alibaba.dingtalk.telebase.models.ConfRoomObject room;
    public IApiEventListener createCallback;
    public String startSource;
}
