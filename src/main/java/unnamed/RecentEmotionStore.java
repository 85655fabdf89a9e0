package unnamed;

import com.alibaba.android.dingtalkbase.widgets.views.Emotion.EmotionGridView;

import java.util.ArrayList;
import java.util.List;

/** The emotions used lately, most recent first (none until one is used in this run). */
public class RecentEmotionStore {
    private static final List<EmotionGridView.EmotionItem> RECENT = new ArrayList<>();

    public static synchronized List<EmotionGridView.EmotionItem> getRecentEmotions() {
        return new ArrayList<>(RECENT);
    }
}
