package unnamed;

import com.alibaba.android.dingtalk.userbase.model.OrgDeptObject;
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeObject;

import java.io.Serializable;
import java.util.List;

/** A department with its managers and its extra settings. */
public class OrgDeptExtensionObject implements Serializable {
    public OrgDeptObject orgDept;
    public List<OrgEmployeeObject> managers;
    /** Whether {@link #extraSetting} is given. */
    public boolean hasExtraSetting;
    /** The department's extra settings, a JSON object. */
    public String extraSetting;
}
