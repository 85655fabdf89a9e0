package com.alibaba.android.dingtalkim.models.idl;

import java.util.List;

/**
 * The emotion server's group of like emotions: the emotions, the group's icon and its version.
 */
public class LikeEmotionResultModel {
    public List<LikeEmotionModel> likeEmotionModelList;
    public String icon;
    public String version;
}
