/*
 * Holds camera, display and algorithm settings with built-in defaults, mostly as pairs of an auto
 * flag and a manual value. Every field is public, and the setters store values as given with no
 * range checks. Some fields, such as zoom, isp, slir and aspectRatio, have no setter and change
 * only by writing the field directly.
 */
package unnamed;

import android.text.TextUtils;

public class DeviceSetting {
    // 显示旋转角自动/手动
    public boolean displayAuto = true;
    // 手动设置视图旋转角
    public int displayAngle = 90;

    // 摄像头旋转角是否自动
    public boolean cameraAuto = true;
    // 摄像头ID
    public int cameraID = 1;

    // 算法旋转角是否自动
    public boolean algorithmAuto = true;
    // 手动设置 -- 算法旋转角
    public int algorithmAngle = 270;

    // 算法宽度是否自动
    public boolean widthAuto = true;
    // 手动设置 -- 算法宽度
    public int width = 480;

    // 算法缩放级别
    public int zoom = 0;

    // 支持的最大api等级
    public int maxApiLevel = 100;

    // 支持的最小api等级
    public int minApiLevel = 0;

    // 是否进行isp处理
    public boolean isp = !TextUtils.isEmpty("");

    // 是否开启低光照增强
    public boolean slir = false;

    // 屏幕显示固定比例
    public float aspectRatio = 1.33f;

    public void setDisplayAngle(int displayAngle) {
        this.displayAngle = displayAngle;
    }

    public void setDisplayAuto(boolean displayAuto) {
        this.displayAuto = displayAuto;
    }

    public boolean isDisplayAuto() {
        return displayAuto;
    }

    public int getDisplayAngle() {
        return displayAngle;
    }

    public void setCameraID(int cameraID) {
        this.cameraID = cameraID;
    }

    public void setCameraAuto(boolean cameraAuto) {
        this.cameraAuto = cameraAuto;
    }

    public void setAlgorithmAngle(int algorithmAngle) {
        this.algorithmAngle = algorithmAngle;
    }

    public void setAlgorithmAuto(boolean algorithmAuto) {
        this.algorithmAuto = algorithmAuto;
    }

    public boolean isCameraAuto() {
        return cameraAuto;
    }

    public int getCameraID() {
        return cameraID;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setWidthAuto(boolean widthAuto) {
        this.widthAuto = widthAuto;
    }

    public int getAlgorithmAngle() {
        return algorithmAngle;
    }

    /**
     * The API bounds are set separately. Nothing here keeps minApiLevel at or below maxApiLevel.
     */
    public void setMaxApiLevel(int maxApiLevel) {
        this.maxApiLevel = maxApiLevel;
    }

    public boolean isAlgorithmAuto() {
        return algorithmAuto;
    }

    public int getWidth() {
        return width;
    }

    public void setMinApiLevel(int minApiLevel) {
        this.minApiLevel = minApiLevel;
    }

    public boolean isWidthAuto() {
        return widthAuto;
    }

    /**
     * zoom has no setter, so it stays at 0 unless the public field is assigned.
     */
    public int getZoom() {
        return zoom;
    }

    public int getMaxApiLevel() {
        return maxApiLevel;
    }

    /**
     * Prints the flags and values as name=value pairs inside DeviceSetting{...}.
     */
    @Override
    public String toString() {
        return "DeviceSetting{" +
                "displayAuto=" + displayAuto +
                ", displayAngle=" + displayAngle +
                ", cameraAuto=" + cameraAuto +
                ", cameraID=" + cameraID +
                ", algorithmAuto=" + algorithmAuto +
                ", algorithmAngle=" + algorithmAngle +
                ", widthAuto=" + widthAuto +
                ", width=" + width +
                ", zoom=" + zoom +
                ", maxApiLevel=" + maxApiLevel +
                ", minApiLevel=" + minApiLevel +
                ", isp=" + isp +
                ", slir=" + slir +
                '}';
    }

    public int getMinApiLevel() {
        return minApiLevel;
    }

    public float getAspectRatio() {
        return aspectRatio;
    }
}
