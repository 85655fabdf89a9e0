package com.alibaba.android.user.contact.tags;

import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject;

/** The tags of an organisation as a page shows them: the page (scene) and the membership they belong to. */
public class OrgTagObject {

    /** The page that shows the tags. */
    public enum BizScene {
        SCENE_ORG_INFO("org_info"),
        SCENE_ORG_MANAGER("org_manager"),
        SCENE_USER_PROFILE("user_profile");

        public final String value;

        BizScene(String value) {
            this.value = value;
        }
    }

    public final BizScene scene;
    public final OrgEmployeeExtensionObject employee;

    public OrgTagObject(BizScene scene, OrgEmployeeExtensionObject employee) {
        this.scene = scene;
        this.employee = employee;
    }
}
