/*
 * Turns a live chapter detail response model into a flat object of the fields the client reads.
 * fromRspModel returns null for a null model; otherwise it copies the title, cover, playback URL
 * and uuid strings as they are. The sprites go through NumberUtils2 and the chapter info through
 * ChapterInfo.fromModel. The anchor id and AI chapter task status come through ConfigValueParser.
 * isAiChapterReady then tests only the stored status.
 */
package unnamed;

import com.alibaba.android.dingtalk.live.idl.models.chapter.GetLiveChapterDetailRspModel;
import com.alibaba.android.dingtalk.livebase.model.SpritesObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class LiveChapterDetail {
    private static transient IpChange $ipChange;
    /**
     * Filled from the response by ConfigValueParser.toInt; isAiChapterReady compares it with 1.
     */
    public int aiChapterTaskStatus;
    public long anchorId;
    public ChapterInfo chapterInfo;
    public String coverUrl;
    public String liveTitle;
    public String liveUuid;
    public String playbackUrl;
    public SpritesObject sprites;

    public static LiveChapterDetail fromRspModel(GetLiveChapterDetailRspModel getLiveChapterDetailRspModel) {
        if (AndroidInstantRuntime.support($ipChange, "-1875365363")) {
            return (LiveChapterDetail) $ipChange.ipc$dispatch("-1875365363", new Object[]{getLiveChapterDetailRspModel});
        } else if (getLiveChapterDetailRspModel == null) {
            return null;
        } else {
            LiveChapterDetail liveChapterDetail = new LiveChapterDetail();
            liveChapterDetail.sprites = NumberUtils2.toSpritesObject(getLiveChapterDetailRspModel.spritesModel);
            liveChapterDetail.chapterInfo = ChapterInfo.fromModel(getLiveChapterDetailRspModel.liveChapterInfo);
            liveChapterDetail.liveUuid = getLiveChapterDetailRspModel.liveUuid;
            liveChapterDetail.playbackUrl = getLiveChapterDetailRspModel.livePlaybackUrl;
            liveChapterDetail.liveTitle = getLiveChapterDetailRspModel.liveTitle;
            liveChapterDetail.coverUrl = getLiveChapterDetailRspModel.liveCoverUrl;
            // Both numeric fields pass through ConfigValueParser, so what they hold for missing or
            // unparsable text is whatever that parser returns.
            liveChapterDetail.anchorId = ConfigValueParser.toLong(getLiveChapterDetailRspModel.liveAnchorId);
            liveChapterDetail.aiChapterTaskStatus = ConfigValueParser.toInt(getLiveChapterDetailRspModel.aiChapterTaskStatus);
            return liveChapterDetail;
        }
    }

    public boolean isAiChapterReady() {
        boolean ready;
        if (AndroidInstantRuntime.support($ipChange, "1187161219")) {
            return ((Boolean) $ipChange.ipc$dispatch("1187161219", new Object[]{this})).booleanValue();
        } else if (this.aiChapterTaskStatus == 1) {
            ready = true;
        } else {
            ready = false;
        }
        return ready;
    }
}
