/*
 * Ranks conversation items into four buckets, with an ordering and a display score band for each.
 * rankItems first computes a raw score per item with computeScore. bucketItems and fillBuckets
 * then split the items, sortBuckets orders each bucket, and normalizeBuckets maps raw scores into
 * a fixed band per bucket. The order matters: selection and sorting read the raw scores from the
 * first step, and normalization follows the sorted order when scores tie. Items are changed in
 * place through setScore and setNormalizedScore, so the returned map holds the caller's objects.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RankingUtils {

    /**
     * 分桶常量
     */
    private static final int BUCKET_PINNED = 1;
    /**
     * Keys of the map built by bucketItems; normalizeBuckets gives the buckets descending,
     * non-overlapping score bands in key order.
     */
    private static final int BUCKET_AI = 2;
    private static final int BUCKET_FOCUS = 3;
    private static final int BUCKET_OTHERS = 4;

    // ==================== 打分公式 ====================

    private static final double PRIORITY_BONUS = 25.0;
    /**
     * computeScore scales relation and hot scores by 0.4. Its message term is sqrt(min(count,
     * 100)) / 10 times 10, so it adds at most 10.
     */
    private static final double AI_RELATION_WEIGHT = 0.4;
    private static final double AI_HOT_WEIGHT = 0.4;
    private static final double MENTION_BONUS = 35.0;
    private static final double MENTION_PINNED_BONUS = 30.0;
    private static final double IMPORTANT_BONUS = 20.0;
    private static final double HIGH_FREQUENCY_WEIGHT = 10.0;

    /**
     * 计算单个会话的分值
     *
     * @param item 待计算的会话项
     * @param ctx 评分上下文
     * @return 会话分数
     */
    public static double computeScore(ConversationItem item, ScoreContext ctx) {
        // Terms add up independently. A pinned, prioritized item with relation score 80,
        // mentioned, with 49 messages and active 30 minutes ago gets 50 + 25 + 32 + 35 + 7 + 5 =
        // 154. An unpinned prioritized item starts at 70 instead of 50, and a mention gives an
        // unpinned item 65 instead of 35.
        double score = 0;
        boolean isPinned = isPinned(item);

        // 1. 优先会话基础分
        if (item.isPrioritized()) {
            score += isPinned ? 50.0 : 70.0;
        }

        // 2. 关系分（仅置顶会话）
        if (isPinned) {
            score += PRIORITY_BONUS;
            String key = getPairedKey(ctx.getSelfId(), item.getConversationId());
            double aiScore;
            // Without a paired key or a stored relation score, the relation score is 20 (adding
            // 8); a stored null counts as 75 (adding 30).
            if (key != null && ctx.hasRelationScore(key)) {
                Double tmp = ctx.getRelationScore(key);
                aiScore = tmp != null ? tmp : 75.0;
            } else {
                aiScore = 20.0;
            }
            score += aiScore * AI_RELATION_WEIGHT;
        }

        // 3. 被提及加分
        if (item.isMentioned()) {
            score += MENTION_BONUS;
            if (!isPinned) {  // 非置顶会话额外加成
                score += MENTION_PINNED_BONUS;
            }
        }

        // 4. 重要会话加分
        if (item.isImportant()) {
            score += IMPORTANT_BONUS;
        }

        // 5. 热度加成（仅未置顶会话）
        if (!isPinned) {
            Double hotScore = ctx.getHotScore(item.getConversationId());
            // The hot score counts only when present and positive, and only for unpinned items.
            if (hotScore != null && hotScore > 0) {
                score += hotScore * AI_HOT_WEIGHT;
            }
        }

        // 6. 高频会话加成（消息数量上限100）
        if (item.getMessageCount() != null && item.getMessageCount() > 0) {
            int msgCount = Math.min(item.getMessageCount(), 100);
            score += Math.sqrt(msgCount) / 10.0 * HIGH_FREQUENCY_WEIGHT;
        }

        // 7. 时间新鲜度加成
        if (item.getLastActiveTime() != null && ctx.getCurrentTime() != null) {
            // A gap under one hour adds 5 and under three hours adds 2. A negative gap, from an
            // activity time later than the current time, also counts as under an hour.
            long timeDiff = ctx.getCurrentTime() - item.getLastActiveTime();
            if (timeDiff < 3600000) {  // 1小时内
                score += 5.0;
            } else if (timeDiff < 3600000 * 3) {  // 3小时内
                score += 2.0;
            }
        }

        // The total is floored at 0.
        return Math.max(0, score);
    }

    // ==================== 排序规则 ====================

    /**
     * 规则1: 置顶优先，再按分数降序
     */
    private static int comparePriority(ConversationItem i1, ConversationItem i2) {
        // When both items are pinned or both are not, the comparison falls through to raw score,
        // highest first.
        boolean i1Pinned = isPinned(i1);
        boolean i2Pinned = isPinned(i2);

        // 置顶会话优先
        if (i1Pinned && !i2Pinned) {
            return -1;
        }
        if (!i1Pinned && i2Pinned) {
            return 1;
        }

        // 再按分数降序
        return Double.compare(i2.getScore(), i1.getScore());
    }

    /**
     * 按分数降序排列
     */
    private static int compareScoreDesc(ConversationItem i1, ConversationItem i2) {
        return Double.compare(i2.getScore(), i1.getScore());
    }

    /**
     * 按分数降序排列
     */
    private static int compareScoreDescStrict(ConversationItem i1, ConversationItem i2) {
        return Double.compare(i2.getScore(), i1.getScore());
    }

    /**
     * 规则3: 分数处于同一5分区间时按活跃时间降序，否则按分数降序
     */
    private static int compareByScoreThenTime(ConversationItem i1, ConversationItem i2) {
        // Items in the same 5-point score band are ordered by last active time, newest first;
        // null times count as 0, so they sort last.
        long band1 = (long) Math.floor(i1.getScore() / 5.0);
        // Scores 62 and 64 share band 12 and are ordered by time; 64 and 66 fall in bands 12 and
        // 13, so 66 comes first whatever the times.
        long band2 = (long) Math.floor(i2.getScore() / 5.0);
        if (band1 == band2) {
            long t1 = i1.getLastActiveTime() != null ? i1.getLastActiveTime() : 0;
            long t2 = i2.getLastActiveTime() != null ? i2.getLastActiveTime() : 0;
            return Long.compare(t2, t1);
        }
        return Double.compare(i2.getScore(), i1.getScore());
    }

    /**
     * 规则4: 单纯按活跃时间排列
     */
    private static int compareByTime(ConversationItem i1, ConversationItem i2) {
        // Missing times count as 0, so those items sort after every item with a positive time.
        long t1 = i1.getLastActiveTime() != null ? i1.getLastActiveTime() : 0;
        long t2 = i2.getLastActiveTime() != null ? i2.getLastActiveTime() : 0;
        return Long.compare(t2, t1);
    }

    /**
     * 规则2: 按分数降序排列
     */
    private static int compareScoreDescLoose(ConversationItem i1, ConversationItem i2) {
        return Double.compare(i2.getScore(), i1.getScore());
    }

    // ==================== 核心算法 ====================

    /**
     * 分桶会话项
     *
     * 分桶顺序（按优先级）：
     * 1. BUCKET_PINNED: 优先会话
     * 2. BUCKET_AI: 其余的置顶会话
     * 3. BUCKET_FOCUS: 从剩余会话中选出的重点区域
     * 4. BUCKET_OTHERS: 其他会话
     */
    public static Map<Integer, List<ConversationItem>> bucketItems(
            List<ConversationItem> items,
            ScoreContext ctx) {

        // All four buckets are created up front, so each key is present even when its list stays
        // empty.
        Map<Integer, List<ConversationItem>> buckets = new HashMap<>();
        buckets.put(BUCKET_PINNED, new ArrayList<>());
        buckets.put(BUCKET_AI, new ArrayList<>());
        buckets.put(BUCKET_FOCUS, new ArrayList<>());
        buckets.put(BUCKET_OTHERS, new ArrayList<>());

        List<ConversationItem> nonAiItems = new ArrayList<>();

        // 第一轮：优先会话和置顶会话直接入桶
        for (ConversationItem item : items) {
            // Each item goes to exactly one place: prioritized items to BUCKET_PINNED whether
            // pinned or not, other pinned items to BUCKET_AI, and the rest on to fillBuckets.
            boolean isPinned = isPinned(item);
            if (item.isPrioritized()) {
                buckets.get(BUCKET_PINNED).add(item);
            } else if (isPinned) {
                buckets.get(BUCKET_AI).add(item);
            } else {
                nonAiItems.add(item);  // 其余会话
            }
        }

        // 第二轮：从剩余会话中选出重点区域
        fillBuckets(nonAiItems, buckets, ctx);

        return buckets;
    }

    /**
     * 填充 BUCKET_FOCUS 和 BUCKET_OTHERS
     */
    public static void fillBuckets(
            List<ConversationItem> nonAiItems,
            Map<Integer, List<ConversationItem>> buckets,
            ScoreContext ctx) {

        {
            // Focus candidates are gathered in priority order: mentioned items, then important
            // unmentioned items, then a capped few of the rest. When called from rankItems, this
            // order only affects selection, because sortBuckets reorders the bucket afterwards.
            List<ConversationItem> aiForFocus = new ArrayList<>();

            // 1. 被提及的会话，按分数降序
            for (ConversationItem item : nonAiItems) {
                if (item.isMentioned()) {
                    aiForFocus.add(item);
                }
            }
            // Every mentioned item enters focus whatever their number; only the last group is
            // capped.
            Collections.sort(aiForFocus, (i1, i2) -> compareScoreDesc(i1, i2));

            // 2. 未被提及的重要会话，按分数降序
            List<ConversationItem> importantList = new ArrayList<>();
            for (ConversationItem item : nonAiItems) {
                if (!item.isMentioned() && item.isImportant()) {
                    importantList.add(item);
                }
            }
            Collections.sort(importantList, (i1, i2) -> compareScoreDescStrict(i1, i2));
            aiForFocus.addAll(importantList);

            // 3. 其余会话按热度降序选取
            List<ConversationItem> aiSelectionList = new ArrayList<>();
            for (ConversationItem item : nonAiItems) {
                if (!item.isMentioned() && !item.isImportant()) {
                    aiSelectionList.add(item);
                }
            }
            // The remaining items are ordered by hot score, highest first, with a missing score
            // counted as 0.
            Collections.sort(aiSelectionList, (i1, i2) -> compareByValue(ctx, i1, i2));
            // 动态截取前30%，下限3，上限5
            double percentFraction = 0.3;
            // The cap is 30% of the remaining items, rounded down and kept between 3 and 5: 10
            // items give 3, 14 give 4 and 20 or more give 5. With fewer than 3 items, all of them
            // are taken.
            int limit = Math.max(3, (int)(aiSelectionList.size() * percentFraction));
            limit = Math.min(limit, 5);  // 上限5
            for (int i = 0; i < Math.min(limit, aiSelectionList.size()); i++) {
                aiForFocus.add(aiSelectionList.get(i));
            }

            // 合并到BUCKET_FOCUS桶
            if (!aiForFocus.isEmpty()) {
                buckets.get(BUCKET_FOCUS).addAll(aiForFocus);
            }

            // 未选入重点区域的会话放入BUCKET_OTHERS
            Set<ConversationItem> topSet = new HashSet<>(aiForFocus);
            List<ConversationItem> allOthers = new ArrayList<>();
            for (ConversationItem item : nonAiItems) {
                if (!topSet.contains(item)) {
                    allOthers.add(item);
                }
            }
            buckets.get(BUCKET_OTHERS).addAll(allOthers);
        }
    }

    /**
     * 排序各个桶内的会话
     *
     * 规则应用顺序：
     * 1. BUCKET_PINNED：规则1 - 置顶优先，再按分数降序
     * 2. BUCKET_AI：规则2 - 按分数降序
     * 3. BUCKET_FOCUS：规则3 - 分数相近时按活跃时间
     * 4. BUCKET_OTHERS：规则4 - 单纯按活跃时间排列
     */
    public static void sortBuckets(Map<Integer, List<ConversationItem>> buckets, ScoreContext ctx) {
        // BUCKET_PINNED：规则1
        if (buckets.get(BUCKET_PINNED) != null) {
            // Collections.sort is stable, so items that compare equal keep the order they had
            // after bucketing.
            Collections.sort(buckets.get(BUCKET_PINNED),
                (i1, i2) -> comparePriority(i1, i2));
        }

        // BUCKET_AI：规则2
        if (buckets.get(BUCKET_AI) != null) {
            Collections.sort(buckets.get(BUCKET_AI),
                (i1, i2) -> compareScoreDescLoose(i1, i2));
        }

        // BUCKET_FOCUS：规则3
        if (buckets.get(BUCKET_FOCUS) != null) {
            Collections.sort(buckets.get(BUCKET_FOCUS),
                (i1, i2) -> compareByScoreThenTime(i1, i2));
        }

        // BUCKET_OTHERS：规则4
        if (buckets.get(BUCKET_OTHERS) != null) {
            Collections.sort(buckets.get(BUCKET_OTHERS),
                (i1, i2) -> compareByTime(i1, i2));
        }
    }

    /**
     * 分数归一化（按桶内独立处理）
     * 将每个桶的分数映射到各自的区间：
     *   BUCKET_PINNED-置顶:   [95-100]
     *   BUCKET_PINNED-非置顶: [90-94]
     *   BUCKET_AI:            [70-89]
     *   BUCKET_FOCUS:         [40-69]
     *   BUCKET_OTHERS:        [0-39]
     */
    public static void normalizeBuckets(Map<Integer, List<ConversationItem>> buckets) {
        // BUCKET_PINNED 需要特殊处理：按置顶状态分别应用不同的分数区间
        List<ConversationItem> pinnedInBucket = buckets.get(BUCKET_PINNED);
        // Prioritized items are split by pinned status and rescaled separately, so every pinned
        // one lands in [95, 100], above every unpinned one in [90, 94].
        if (pinnedInBucket != null && !pinnedInBucket.isEmpty()) {
            List<ConversationItem> pinned = new ArrayList<>();
            List<ConversationItem> unpinned = new ArrayList<>();

            for (ConversationItem item : pinnedInBucket) {
                if (isPinned(item)) {
                    pinned.add(item);
                } else {
                    unpinned.add(item);
                }
            }

            // 使用不重叠的分数区间，但走满各自可用范围
            rescaleScores(pinned, 95, 100);      // 置顶走满
            rescaleScores(unpinned, 90, 94);     // 非置顶走满
        }

        // 其他桶的分数区间
        rescaleScores(buckets.get(BUCKET_AI), 70, 89);
        rescaleScores(buckets.get(BUCKET_FOCUS), 40, 69);
        rescaleScores(buckets.get(BUCKET_OTHERS), 0, 39);
    }

    /**
     * 对单桶的分数进行归一化
     * 将原始分数映射到 [minScore, maxScore] 范围内
     */
    public static void rescaleScores(List<ConversationItem> items, double minScore, double maxScore) {
        if (items == null || items.isEmpty()) {
            return;
        }

        // 单个元素，给固定中间分数
        if (items.size() == 1) {
            // A single item gets the band midpoint, for example 79.5 in [70, 89].
            items.get(0).setNormalizedScore((minScore + maxScore) / 2);
            return;
        }

        // 找出原始分数范围
        double originalMin = Double.MAX_VALUE;
        double originalMax = Double.MIN_VALUE;
        for (ConversationItem item : items) {
            double orig = item.getScore();
            originalMin = Math.min(originalMin, orig);
            originalMax = Math.max(originalMax, orig);
        }

        double originalRange = originalMax - originalMin;

        // 如果所有分数相同，均匀分配
        if (Math.abs(originalRange) < 0.001) {
            // When all raw scores agree within 0.001, scores are spread evenly from the top in
            // list order, so the earlier sort decides who ranks higher: three items in [0, 39] get
            // 39, 19.5 and 0.
            double step = (maxScore - minScore) / (items.size() - 1);
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setNormalizedScore(maxScore - i * step);
            }
            return;
        }

        // 线性插值映射到新范围
        double newRange = maxScore - minScore;
        for (ConversationItem item : items) {
            double orig = item.getScore();
            double normalized = (orig - originalMin) / originalRange;
            double newScore = minScore + normalized * newRange;
            newScore = Math.max(minScore, Math.min(maxScore, newScore));
            item.setNormalizedScore(newScore);
        }
    }

    // ==================== 核心入口函数 ====================

    /**
     * 完整排序流程
     *
     * @param items 待排序的会话列表
     * @param ctx 打分上下文
     * @return 分桶后的排序结果
     */
    public static @NonNull Map<Integer, List<ConversationItem>> rankItems(
            @NonNull List<ConversationItem> items,
            @NonNull ScoreContext ctx) {

        // An empty list returns an immutable empty map instead of the four-bucket map.
        if (items.isEmpty()) {
            return Collections.emptyMap();
        }

        // 第一步：计算所有会话分数
        for (ConversationItem item : items) {
            double score = computeScore(item, ctx);
            item.setScore(score);
        }

        // 第二步：分桶
        Map<Integer, List<ConversationItem>> buckets = bucketItems(items, ctx);

        // 第三步：桶内排序（应用规则1-4）
        sortBuckets(buckets, ctx);

        // 第四步：分数归一化（按桶内独立处理）
        normalizeBuckets(buckets);

        return buckets;
    }

    // ==================== 辅助函数 ====================

    public static boolean isPinned(ConversationItem item) {
        // Pinned status here is whatever ConversationFeedHelper.isSingleChat reports for the
        // item's conversation; a null item is not pinned.
        if (item == null) {
            return false;
        }
        return ConversationFeedHelper.isSingleChat(item.conversation);
    }

    @Nullable
    public static String getPairedKey(String key1, String key2) {
        // Splits key2 on "_" and returns the part that is not key1: ("200", "100_200") gives
        // "100". It returns null when either key is null, when the split does not give exactly two
        // parts, or when neither part equals key1.
        if (key2 == null || key1 == null) return null;
        String[] parts = key2.split("_");
        if (parts.length != 2) return null;
        return parts[0].equals(key1) ? parts[1] : (parts[1].equals(key1) ? parts[0] : null);
    }

    private static int compareByValue(ScoreContext ctx, ConversationItem i1, ConversationItem i2) {
        // Missing hot scores count as 0, and higher scores sort first.
        Double score1 = ctx.getHotScore(i1.getConversationId());
        Double score2 = ctx.getHotScore(i2.getConversationId());
        double v1 = score1 != null ? score1 : 0;
        double v2 = score2 != null ? score2 : 0;
        return Double.compare(v2, v1);
    }
}
