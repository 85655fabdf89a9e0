/*
 * Holds the prompt strings shown above the face during capture, one public field per capture
 * problem. Values start empty, are filled from the app's string resources, and are then overridden
 * by any non-empty text from the remote face-tips config, so remote text wins field by field.
 * initTexts runs the two steps in that order, and the constructor calls it. Calling
 * applyRemoteTexts alone would leave fields without remote text empty. The getters return the
 * fields as they stand.
 */
package unnamed;

import android.content.res.Resources;

import com.alipay.mobile.security.bio.config.bean.FaceTips;
import com.alipay.mobile.security.bio.utils.StringUtil;
import com.alipay.zoloz.toyger.R;
import com.alipay.zoloz.toyger.workspace.FaceRemoteConfig;

/**
 * 人脸tips文案
 * 远程获取配置或者使用默认文案
 */
public class FaceTipsText {

    // 人脸顶部提示
    public String topText = "";


    // 无脸
    public String topTextNoFace = "";


    // 距离过远
    public String topTextTooFar = "";

    // 距离过近
    public String topTextTooClose = "";

    // 人脸不居中
    public String topTextNotCentered = "";

    // 高度俯仰角度不合格
    public String topTextBadPitch = "";

    // 水平旋转角度不合格
    public String topTextBadYaw = "";

    // 人脸在移动中
    public String topTextMoving = "";

    // 亮度不合格
    public String topTextBadBrightness = "";

    // 质量不合格提示
    public String topTextBadQuality = "";

    // 闭眼
    public String topTextBadEyeOpenness = "";

    // 眨眼
    public String topTextBlinkOpenness = "";

    // 静止时间不足
    public String topTextStackTime = "";

    // 模糊
    public String topTextBlur = "";


    /**
     * Runs initTexts at construction, so each field already holds resource or remote text when the
     * object is first used.
     */
    public FaceTipsText(FaceRemoteConfig faceRemoteConfig, final Resources resources) {
        initTexts(faceRemoteConfig, resources);
    }

    /**
     * A null Resources returns early and leaves every field at its current value, which is the
     * empty string on first use. Otherwise each of the fourteen fields is overwritten from its
     * string resource.
     */
    public final void loadDefaultTexts(Resources resources) {
        if (resources == null) {
            return;
        }

        topText = resources.getString(R.string.topText);
        topTextNoFace = resources.getString(R.string.topText_no_face);
        topTextTooFar = resources.getString(R.string.topText_distance_too_far);
        topTextTooClose = resources.getString(R.string.topText_distance_too_close);
        topTextNotCentered = resources.getString(R.string.topText_face_not_in_center);
        topTextBadPitch = resources.getString(R.string.topText_bad_pitch);
        topTextBadYaw = resources.getString(R.string.topText_bad_yaw);
        topTextMoving = resources.getString(R.string.topText_is_moving);
        topTextBadBrightness = resources.getString(R.string.topText_bad_brightness);
        topTextBadQuality = resources.getString(R.string.topText_bad_quality);
        topTextBadEyeOpenness = resources.getString(R.string.topText_bad_eye_openness);
        topTextBlinkOpenness = resources.getString(R.string.topText_blink_openness);
        topTextStackTime = resources.getString(R.string.topText_stack_time);
        topTextBlur = resources.getString(R.string.topText_is_blur);
    }

    /**
     * Overrides a field only where the remote text is neither null nor empty, so a blank remote
     * value keeps the resource text. A null config or a missing tips object changes nothing. The
     * remote keys do not match the field names one to one, and topTextStackTime has no remote key,
     * so it only comes from resources.
     */
    public final void applyRemoteTexts(FaceRemoteConfig faceRemoteConfig) {
        if (faceRemoteConfig == null) {
            return;
        }
        final FaceTips faceTips = faceRemoteConfig.getFaceTips();
        if (faceTips == null) {
            return;
        }

        if (!StringUtil.isNullorEmpty(faceTips.topText)) {
            topText = faceTips.topText;
        }
        if (!StringUtil.isNullorEmpty(faceTips.topText_noface)) {
            topTextNoFace = faceTips.topText_noface;
        }
        // Remote light text feeds the brightness prompt.
        if (!StringUtil.isNullorEmpty(faceTips.topText_light)) {
            topTextBadBrightness = faceTips.topText_light;
        }
        // Remote rectwidth text is the too-far prompt, while max_rectwidth below is the too-close
        // one.
        if (!StringUtil.isNullorEmpty(faceTips.topText_rectwidth)) {
            topTextTooFar = faceTips.topText_rectwidth;
        }
        // Remote integrity text feeds the not-centered prompt.
        if (!StringUtil.isNullorEmpty(faceTips.topText_integrity)) {
            topTextNotCentered = faceTips.topText_integrity;
        }
        if (!StringUtil.isNullorEmpty(faceTips.topText_pitch)) {
            topTextBadPitch = faceTips.topText_pitch;
        }
        if (!StringUtil.isNullorEmpty(faceTips.topText_yaw)) {
            topTextBadYaw = faceTips.topText_yaw;
        }
        if (!StringUtil.isNullorEmpty(faceTips.topText_blur)) {
            topTextBlur = faceTips.topText_blur;
        }
        if (!StringUtil.isNullorEmpty(faceTips.topText_quality)) {
            topTextBadQuality = faceTips.topText_quality;
        }
        if (!StringUtil.isNullorEmpty(faceTips.topText_blink)) {
            topTextBlinkOpenness = faceTips.topText_blink;
        }
        // Remote stay text replaces the moving prompt, not the stack-time prompt.
        if (!StringUtil.isNullorEmpty(faceTips.topText_stay)) {
            topTextMoving = faceTips.topText_stay;
        }
        if (!StringUtil.isNullorEmpty(faceTips.topText_max_rectwidth)) {
            topTextTooClose = faceTips.topText_max_rectwidth;
        }
        if (!StringUtil.isNullorEmpty(faceTips.topText_openness)) {
            topTextBadEyeOpenness = faceTips.topText_openness;
        }
    }

    /**
     * Order matters: defaults first, then remote overrides. Reversing the calls would let resource
     * text overwrite remote text.
     */
    public final void initTexts(FaceRemoteConfig faceRemoteConfig, final Resources resources) {
        loadDefaultTexts(resources);
        applyRemoteTexts(faceRemoteConfig);
    }

    public String getTopText() {
        return topText;
    }

    public String getTopTextNoFace() {
        return topTextNoFace;
    }

    public String getTopTextBadQuality() {
        return topTextBadQuality;
    }

    public String getTopTextBlinkOpenness() {
        return topTextBlinkOpenness;
    }

    public String getTopTextBadBrightness() {
        return topTextBadBrightness;
    }

    public String getTopTextTooFar() {
        return topTextTooFar;
    }

    public String getTopTextNotCentered() {
        return topTextNotCentered;
    }

    public String getTopTextBadPitch() {
        return topTextBadPitch;
    }

    public String getTopTextMoving() {
        return topTextMoving;
    }

    public String getTopTextTooClose() {
        return topTextTooClose;
    }

    public String getTopTextBadYaw() {
        return topTextBadYaw;
    }

    public String getTopTextBadEyeOpenness() {
        return topTextBadEyeOpenness;
    }

    public String getTopTextStackTime() {
        return topTextStackTime;
    }
}
