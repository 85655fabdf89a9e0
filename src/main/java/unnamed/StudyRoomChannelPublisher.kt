/*
 * Forwards interactive-room events to the light-app channel named "studyroom". Joins, quits and
 * music-state changes each become one publish per list item, under the event names memberEnter,
 * memberLeave and musicStateChange. Each item is serialized with JsonUtils.toJson and cast to
 * JSONObject, and the Boolean argument is always false. Null or empty lists publish nothing.
 */
package unnamed

import com.alibaba.dingtalk.interactiveroom.biz.bean.JoinRoomNoticeObject
import com.alibaba.dingtalk.interactiveroom.biz.bean.MusicStateObject
import com.alibaba.dingtalk.interactiveroom.biz.bean.QuitRoomNoticeObject
import com.alibaba.dingtalk.interactiveroom.channel.IRoomChannelEvent
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface
import com.alibaba.fastjson.JSONObject
import com.alibaba.lightapp.runtime.miniapp.channel.IUniqueChannel
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange

class StudyRoomChannelPublisher : IRoomChannelEvent {

    companion object {
        // Hot-patch hook; when set, calls are redirected through it.
        @Transient
        private var `$ipChange`: IpChange? = null
    }

    /**
     * The channel is looked up once, when the publisher is constructed, so every event from this
     * instance goes to the same channel object.
     */
    @JvmField
    val channel: IUniqueChannel = LightAppRuntimeReverseInterface.getInterfaceImpl().getUniqueChannel("studyroom")

    override fun onMemberJoined(list: List<JoinRoomNoticeObject>?) {
        val ipChange = `$ipChange`
        if (AndroidInstantRuntime.support(ipChange, "-2090389325")) {
            ipChange!!.`ipc$dispatch`("-2090389325", arrayOf(this, list))
            return
        }
        if (list.isNullOrEmpty()) {
            return
        }
        for (joinRoomNoticeObject in list) {
            // Items are published in list order, one call each. If toJson yields something other
            // than a JSONObject, the cast throws and the remaining items in the list are not
            // published.
            channel.publish("memberEnter", false, JsonUtils.toJson(joinRoomNoticeObject) as JSONObject)
        }
    }

    override fun onMemberQuited(list: List<QuitRoomNoticeObject>?) {
        val ipChange = `$ipChange`
        if (AndroidInstantRuntime.support(ipChange, "803538094")) {
            ipChange!!.`ipc$dispatch`("803538094", arrayOf(this, list))
            return
        }
        if (list.isNullOrEmpty()) {
            return
        }
        for (quitRoomNoticeObject in list) {
            channel.publish("memberLeave", false, JsonUtils.toJson(quitRoomNoticeObject) as JSONObject)
        }
    }

    override fun onMusicStateChanged(list: List<MusicStateObject>?) {
        val ipChange = `$ipChange`
        if (AndroidInstantRuntime.support(ipChange, "-1186879986")) {
            ipChange!!.`ipc$dispatch`("-1186879986", arrayOf(this, list))
            return
        }
        if (list.isNullOrEmpty()) {
            return
        }
        for (musicStateObject in list) {
            channel.publish("musicStateChange", false, JsonUtils.toJson(musicStateObject) as JSONObject)
        }
    }
}
