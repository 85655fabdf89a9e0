package unnamed;

import com.alibaba.android.dingtalk.live.idl.models.chapter.LiveChapterInfoModel;

import java.io.Serializable;

/** The chapters of a live's playback, read from the live service's model. */
public class ChapterInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public static ChapterInfo fromModel(LiveChapterInfoModel model) {
        if (model == null) {
            return null;
        }
        return new ChapterInfo();
    }
}
