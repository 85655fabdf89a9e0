/*
 * An abstract source of the scene group templates open to given organisations. Results arrive
 * through the listener, and callers reach the implementation only through getInstance.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkim.models.OrgOpenSceneGroupTemplateObject;

import java.util.List;

/**
 * 组织自建场景群模板的来源；实现由服务注册表提供，经 ServiceLocator 取得
 */
public abstract class GroupTemplateRepository {

    public static GroupTemplateRepository getInstance() {
        // Asks the locator on every call and keeps no reference of its own.
        return ServiceLocator.get(GroupTemplateRepository.class);
    }

    /**
     * 查询这些组织开放的场景群模板
     */
    public abstract void listOpenSceneGroupTemplates(List<Long> orgIds,
            ApiEventListener<List<OrgOpenSceneGroupTemplateObject>> listener);
}
