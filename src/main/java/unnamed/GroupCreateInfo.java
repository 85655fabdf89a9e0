/*
 * Plain public fields holding the group type chosen on the group-creation page.
 */
package unnamed;

import java.util.List;

/**
 * 建群页选定的群类型信息：所属组织、类型说明、分类说明、模板名与群标签
 */
public class GroupCreateInfo {
    public String orgName;
    public String groupTypeDesc;
    public String categoryDesc;
    public String templateName;
    public List<String> tagConfigs;
}
