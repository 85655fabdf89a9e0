package com.alibaba.android.dingtalkim.base.parameter;

import java.io.Serializable;
import java.util.Map;

/**
 * What a chat page asks of the camera: the app's one watermark, and extra values for the camera.
 */
public class TaopaiBizParameter implements Serializable {
    public boolean useUnifyWatermark;
    public Map<String, String> extraParams;
}
