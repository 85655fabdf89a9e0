package com.alipay.mobile.security.bio.config.bean;

/**
 * Stands in for the face-check SDK's prompt texts sent by its server (the SDK's field names kept
 * as its callers use them); a field left null keeps the local text.
 */
public class FaceTips {
    public String topText;
    public String topText_noface;
    public String topText_light;
    public String topText_rectwidth;
    public String topText_integrity;
    public String topText_pitch;
    public String topText_yaw;
    public String topText_blur;
    public String topText_quality;
    public String topText_blink;
    public String topText_stay;
    public String topText_max_rectwidth;
    public String topText_openness;
}
