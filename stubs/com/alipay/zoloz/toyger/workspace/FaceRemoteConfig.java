package com.alipay.zoloz.toyger.workspace;

import com.alipay.mobile.security.bio.config.bean.FaceTips;

/**
 * Stands in for the face-check SDK's configuration from its server (face checks are a plain
 * stand-in here): the prompt texts, none until the server sends some.
 */
public class FaceRemoteConfig {
    private FaceTips faceTips;

    public FaceTips getFaceTips() {
        return faceTips;
    }

    public void setFaceTips(FaceTips faceTips) {
        this.faceTips = faceTips;
    }
}
