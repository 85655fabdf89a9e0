/*
 * Each callback takes a batch of notices of one kind as a list, not a single notice.
 */
package com.alibaba.dingtalk.interactiveroom.channel;

import com.alibaba.dingtalk.interactiveroom.biz.bean.JoinRoomNoticeObject;
import com.alibaba.dingtalk.interactiveroom.biz.bean.MusicStateObject;
import com.alibaba.dingtalk.interactiveroom.biz.bean.QuitRoomNoticeObject;

import java.util.List;

/** Receives the events of an interactive room. */
public interface IRoomChannelEvent {
    void onMemberJoined(List<JoinRoomNoticeObject> list);

    /**
     * QuitRoomNoticeObject.fromModels builds such lists and sets uid to 0 when the server gave
     * none.
     */
    void onMemberQuited(List<QuitRoomNoticeObject> list);

    void onMusicStateChanged(List<MusicStateObject> list);
}
