/*
 * Holds a set of like emotions loaded from a server model and picks one to show. fromModel builds
 * the group and keeps only non-null items that pass isValid. pickEmotion first looks for a special
 * item of type 2, chosen by a feature flag, and otherwise falls back to a weighted random draw.
 * That draw uses cachedTotalWeight and the random field, which ensureRandom fills in lazily. copy
 * yields a fresh group with neither the cache nor the random source, so the copy computes its own
 * total on its first pick. Each public method first hands the call to the IpChange dispatcher when
 * AndroidInstantRuntime supports its id.
 */
package unnamed;

import com.alibaba.android.dingtalkim.base.util.ListUtils;
import com.alibaba.android.dingtalkim.models.idl.LikeEmotionModel;
import com.alibaba.android.dingtalkim.models.idl.LikeEmotionResultModel;
import com.alibaba.fastjson.annotation.JSONField;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class LikeEmotionGroup {
    private static transient IpChange $ipChange;
    /**
     * -1 means the total has not yet been computed; it is left out of JSON output.
     */
    @JSONField(serialize = false)
    public long cachedTotalWeight = -1;
    @JSONField(name = "likeEmotionObjectList")
    public List<LikeEmotionItem> emotionObjects;
    @JSONField(name = "icon")
    public String icon;
    /**
     * Created lazily by ensureRandom and not serialized.
     */
    @JSONField(serialize = false)
    public Random random;
    @JSONField(name = "version")
    public long version;

    public static LikeEmotionGroup fromModel(LikeEmotionResultModel likeEmotionResultModel) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-1676257001")) {
            return (LikeEmotionGroup) ipChange2.ipc$dispatch("-1676257001", new Object[]{likeEmotionResultModel});
        } else if (likeEmotionResultModel == null) {
            return null;
        } else {
            LikeEmotionGroup likeEmotionGroup = new LikeEmotionGroup();
            List<LikeEmotionModel> list = likeEmotionResultModel.likeEmotionModelList;
            // With a null or empty model list, emotionObjects stays null, so hasEmotions reports
            // false for the result.
            if (list != null && !list.isEmpty()) {
                likeEmotionGroup.emotionObjects = new ArrayList();
                for (LikeEmotionModel likeEmotionModel : likeEmotionResultModel.likeEmotionModelList) {
                    LikeEmotionItem item = LikeEmotionItem.fromModel(likeEmotionModel);
                    // Null items and items that fail isValid are dropped silently.
                    if (item != null && item.isValid()) {
                        likeEmotionGroup.emotionObjects.add(item);
                    }
                }
            }
            likeEmotionGroup.version = NumberUtils2.toLong(likeEmotionResultModel.version);
            likeEmotionGroup.icon = likeEmotionResultModel.icon;
            return likeEmotionGroup;
        }
    }

    public final void ensureRandom() {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-2074670711")) {
            ipChange2.ipc$dispatch("-2074670711", new Object[]{this});
            return;
        }
        // The random source is created only once; later calls reuse it.
        if (this.random == null) {
            try {
                // If the SHA1PRNG algorithm is unavailable, the exception is printed and the null
                // check below falls back to a plain Random.
                this.random = SecureRandom.getInstance("SHA1PRNG");
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            if (this.random == null) {
                this.random = new Random();
            }
        }
    }

    /**
     * The items list is a new ArrayList that holds the same item objects, so a weight rewritten by
     * pickEmotion on one group shows in the other. The random source and the weight total are not
     * carried over.
     */
    public LikeEmotionGroup copy() {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "1909472615")) {
            return (LikeEmotionGroup) ipChange2.ipc$dispatch("1909472615", new Object[]{this});
        }
        LikeEmotionGroup likeEmotionGroup = new LikeEmotionGroup();
        likeEmotionGroup.version = this.version;
        List<LikeEmotionItem> list = this.emotionObjects;
        // An empty source list leaves the copy's list null rather than empty.
        if (list != null && !list.isEmpty()) {
            likeEmotionGroup.emotionObjects = new ArrayList(this.emotionObjects);
        }
        likeEmotionGroup.icon = this.icon;
        return likeEmotionGroup;
    }

    @JSONField(serialize = false)
    public LikeEmotionItem pickEmotion() {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "1059192712")) {
            return (LikeEmotionItem) ipChange2.ipc$dispatch("1059192712", new Object[]{this});
        }
        int i = 0;
        if (!hasEmotions()) {
            return null;
        }
        if (ListUtils.isEmpty(this.emotionObjects)) {
            return null;
        }
        // With the flag on, the result is the last item of type 2 whose activeTime is positive,
        // because the loop keeps overwriting lastActive. If no such item exists, the code falls
        // through to the weighted draw.
        if (FeatureFlags.isOlympicPraiseEnabled()) {
            ArrayList<LikeEmotionItem> arrayList = new ArrayList();
            for (LikeEmotionItem likeEmotionItem : this.emotionObjects) {
                if (likeEmotionItem != null && likeEmotionItem.type == 2) {
                    arrayList.add(likeEmotionItem);
                }
            }
            LikeEmotionItem lastActive = null;
            for (LikeEmotionItem item : arrayList) {
                if (item != null && item.activeTime > 0) {
                    lastActive = item;
                }
            }
            if (lastActive != null) {
                return lastActive;
            }
        } else {
            // With the flag off, the result is the first item of type 2 that has a specialConfig;
            // if none has one, the weighted draw runs.
            for (LikeEmotionItem item : this.emotionObjects) {
                if (item != null && item.type == 2 && item.specialConfig != null) {
                    return item;
                }
            }
        }
        List<LikeEmotionItem> list = this.emotionObjects;
        if (list != null && !list.isEmpty()) {
            // A single-item list returns that item without touching the weights or the random
            // source.
            if (this.emotionObjects.size() == 1) {
                return this.emotionObjects.get(0);
            }
            // Sum of weights, computed once; non-positive weights count as 1.
            if (this.cachedTotalWeight < 0) {
                this.cachedTotalWeight = 0;
                for (LikeEmotionItem item : this.emotionObjects) {
                    if (item != null) {
                        int weight = item.weight;
                        // This writes the value back into the item, so a weight of 0 or -4 becomes
                        // 1 for good. For example, weights 3, 0, 2 give a total of 6.
                        if (weight <= 0) {
                            item.weight = 1;
                            weight = 1;
                        }
                        this.cachedTotalWeight += weight;
                    }
                }
            }
            long j = this.cachedTotalWeight;
            // This happens only when every item is null. The total is then pinned at 0, which is
            // not below zero, so it is never recomputed and every later draw returns null.
            if (j <= 0) {
                this.cachedTotalWeight = 0;
                return null;
            }
            // The draw is a float in [0,1) times the total, truncated. For weights 3, 1, 2 and a
            // draw of 0.6, the value 3.6 becomes 3. It misses the range [0,3), and i moves to 3.
            // It hits [3,4), so the second item is returned.
            ensureRandom();
            // Weighted random pick.
            long nextFloat = (long) (((float) this.cachedTotalWeight) * this.random.nextFloat());
            for (LikeEmotionItem item : this.emotionObjects) {
                if (item != null) {
                    if (nextFloat >= i && nextFloat < item.weight + i) {
                        return item;
                    }
                    // i accumulates the weights already passed, so each item covers the half-open
                    // range from i to i plus its weight.
                    i += item.weight;
                }
            }
        }
        return null;
    }

    @JSONField(serialize = false)
    public boolean hasEmotions() {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "737241430")) {
            return ((Boolean) ipChange2.ipc$dispatch("737241430", new Object[]{this})).booleanValue();
        }
        // A negative version counts as having no emotions, even when the list holds items.
        if (this.version < 0 || this.emotionObjects == null || this.emotionObjects.isEmpty()) {
            return false;
        }
        return true;
    }
}
