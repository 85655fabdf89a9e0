package com.alibaba.android.dingtalk.live.idl.models.chapter;

/** The live service's answer for a live's chapters: the live's ids, playback, cover and chapter data. */
public class GetLiveChapterDetailRspModel {
    public SpritesModel spritesModel;
    public LiveChapterInfoModel liveChapterInfo;
    public String liveUuid;
    public String livePlaybackUrl;
    public String liveTitle;
    public String liveCoverUrl;
    public Long liveAnchorId;
    public Integer aiChapterTaskStatus;
}
