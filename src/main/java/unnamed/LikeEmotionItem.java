package unnamed;

import android.text.TextUtils;

import com.alibaba.android.dingtalkim.models.idl.LikeEmotionModel;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * One like emotion of a {@link LikeEmotionGroup}: its name and picture, its kind (2: special, with
 * its special configuration and the time it is active from) and its weight in a random pick.
 */
public class LikeEmotionItem {
    @JSONField(name = "name")
    public String name;
    @JSONField(name = "url")
    public String url;
    @JSONField(name = "type")
    public int type;
    @JSONField(name = "weight")
    public int weight;
    @JSONField(name = "activeTime")
    public long activeTime;
    @JSONField(name = "specialConfig")
    public String specialConfig;

    public static LikeEmotionItem fromModel(LikeEmotionModel model) {
        if (model == null) {
            return null;
        }
        LikeEmotionItem item = new LikeEmotionItem();
        item.name = model.name;
        item.url = model.url;
        item.type = model.type == null ? 0 : model.type;
        item.weight = model.weight == null ? 0 : model.weight;
        item.activeTime = model.activeTime == null ? 0L : model.activeTime;
        item.specialConfig = model.specialConfig;
        return item;
    }

    /** An emotion can be sent only with its name and picture. */
    public boolean isValid() {
        return !TextUtils.isEmpty(name) && !TextUtils.isEmpty(url);
    }
}
