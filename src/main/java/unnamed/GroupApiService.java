/*
 * Declares the server calls used when creating a group: the group categories on offer and the
 * organisations that can own the group. Callers get the registered implementation through
 * getInstance, and results arrive on each call's listener.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkim.models.GroupIntelligentEntranceObject;
import com.alibaba.android.dingtalkim.models.GroupIntelligentEntranceReqObject;
import com.alibaba.android.dingtalkim.models.OrgOptionsForCreateRequestObject;
import com.alibaba.android.dingtalkim.models.OrgOptionsForCreateResponseObject;

/**
 * 建群相关的服务端接口；实现由服务注册表提供，经 ServiceLocator 取得
 */
public abstract class GroupApiService {

    /**
     * Looks the implementation up in ServiceLocator on every call, without keeping it here.
     */
    public static GroupApiService getInstance() {
        return ServiceLocator.get(GroupApiService.class);
    }

    /**
     * 按所属组织与群模式查询可建的群分类
     */
    public abstract void getIntelligentEntrance(GroupIntelligentEntranceReqObject request,
            ApiEventListener<GroupIntelligentEntranceObject> listener);

    /**
     * 查询拉入这些成员建群时可选的所属组织
     */
    public abstract void getOrgOptionsForCreate(OrgOptionsForCreateRequestObject request,
            ApiEventListener<OrgOptionsForCreateResponseObject> listener);
}
