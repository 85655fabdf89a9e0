/*
 * Routes broadcast intents for an open chat screen to actions on the conversation that screen
 * shows. The action string picks a branch, and many branches first check that the intent's
 * conversation id or seed matches the current state. The handler keeps no conversation of its own.
 * Every lookup of the conversation, activity or message sender, and every UI effect, goes through
 * the IChatMsgBroadcastHost passed in. Message batches from "com.workapp.msg.send" run in
 * SendMessagesTask, which sends plain items at once and sorts space items into two queues held on
 * the handler; queued items are then sent, or transferred and sent through SpaceTransferListener.
 */
package unnamed

import android.content.Intent
import android.os.Parcelable
import android.text.TextUtils
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject
import com.alibaba.android.dingtalk.userbase.vip365.DingVipInterface
import com.alibaba.android.dingtalkbase.models.dos.namecard.NamecardDo
import com.alibaba.android.dingtalkbase.models.dos.space.SpaceDo
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.android.dingtalkim.chat.input.plus.IChatMsgBroadcastHost
import com.alibaba.android.dingtalkim.chat.member.model.CustomGroupRole
import com.alibaba.android.dingtalkim.imtools.ChatMessageSender
import unnamed.ConversationUtils
import com.alibaba.dingtalk.cspacebase.constants.EnumCSpaceSourceOperate
import com.alibaba.dingtalk.cspacebase.space.SpaceInterface
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.statistics.Statistics
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.ConversationService
import com.alibaba.wukong.im.IMEngine
import com.alibaba.wukong.im.Message
import com.amap.api.services.core.PoiItem
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedList

/**
 * Holds state that persists between broadcasts: the last picker selections and the space items
 * queued by SendMessagesTask.
 */
class ChatMsgBroadcastHandler(private val host : IChatMsgBroadcastHost) {
    /**
     * Replaced, not merged, by the at-picker and ding-settings branches; it is null when the
     * intent lacks the "choose_user_identities" extra.
     */
    private var selectedUserIdentities: List<UserIdentityObject>? = null
    /**
     * Written only by the ACTIVITY_IDENTIFY_AT branch, from "choose_role_list".
     */
    private var selectedGroupRoles: List<CustomGroupRole>? = null
    /**
     * Space items that can be neither sent directly nor sent as a space item. SendMessagesTask
     * creates it lazily, passes it whole to transferSpaceFiles and then sets it to null, so the
     * next batch starts a new list.
     */
    private var pendingTransferFiles : LinkedList<SpaceDo>? = null
    /**
     * Space items that SpaceInterface.canSendDirectly accepts. SendMessagesTask creates this
     * lazily and drains it with pollFirst after its loop.
     */
    private var pendingSpaceItems : LinkedList<SpaceDo>? = null

    /**
     * The branch is chosen by the action argument, not by intent.action, and only the first
     * matching else-if runs. Actions from host.getFileTag and the image getters are compared after
     * the fixed strings, so an equal fixed string would win.
     */
    fun onBroadcastReceived(
        intent: Intent?,
        action: String
    ) {
        if (intent == null) {
            return
        }

        // A message is sent only when the "message" extra is a Message with a conversation, the
        // peer is valid and that conversation is the one shown here.
        if ("intent_action_send_message" == action) {
            val msgObj = intent.getSerializableExtra("message")
            if (msgObj !is Message) {
                Logger.error(
                    CHATMSG_ACKUSE_DIMS,
                    "send message failed, message invalid"
                )
                return
            }

            val msg = msgObj
            val thatConversation = msg.conversation()
            if (thatConversation == null) {
                Logger.error(
                    CHATMSG_ACKUSE_DIMS,
                    "send message failed, conversation is null"
                )
                return
            }
            val thatCid = thatConversation.conversationId()
            if (isValidPeer() && isCurrentConversation(thatCid)) {
                val messageSender = getChatMessageSender()
                messageSender?.sendMessage(msg, false, false)
            }

            // Committed for every well-formed message broadcast, whether or not it matched this
            // conversation and was sent.
            val stats = Doraemon.getArtifact("STATISTICS") as Statistics
            stats.commitCountEvent(
                "im",
                "send_message_by_broadcast",
                "ChatMsgActivity",
                1.0
            )
        }

        else if ("finish_chat" == action) {
            // The activity is closed only when ConversationUtils5.isValid accepts the current
            // conversation.
            if (ConversationUtils5.isValid(getConversation())) {
                finishActivity()
            }
        }

        else if ("com.workapp.choose.people.from.group.member" == action) {
            // "activity_identify" says which picker produced the result; null or unlisted values
            // change nothing.
            val activityIndentity = intent.getStringExtra("activity_identify")
            if (activityIndentity != null)
            {
                when(activityIndentity){
                    "ACTIVITY_IDENTIFY_AT" -> {

                        // While AbSwitches.isSwitchOn() is true, at-picker results are ignored in
                        // this handler.
                        if (AbSwitches.isSwitchOn()) {
                            return
                        }
                        // The seed ties a result to the host's pending at-request. A missing extra
                        // reads as 0, so it matches only when the host seed is also 0.
                        if (host.getAtSeed() != intent.getLongExtra("intent_key_at_seed", 0L)) {
                            return
                        }
                        selectedUserIdentities =
                            intent.getParcelableArrayListExtra("choose_user_identities")

                        selectedGroupRoles = intent.getParcelableArrayListExtra("choose_role_list")
                        val userRobotNameStr: String? = intent.getStringExtra("intent_key_ai_worker_name")
                        host.showAtContent(userRobotNameStr)
                    }
                    "ACTIVITY_IDENTIFY_VOIP_CONFERENCE",
                    "ACTIVITY_IDENTIFY_VIDEO_CONFERENCE",
                    "ACTIVITY_IDENTIFY_TELE_CONFERENCE",
                    "ACTIVITY_IDENTIFY_CONFERENCE",
                    "ACTIVITY_IDENTIFY_VIDEO_CONFERENCE_OLD" ->{
                        // Every conference variant only records the "conversation_id" extra on the
                        // host.
                        host.setCid(intent.getStringExtra("conversation_id"))
                    }
                }
            }
        }

        else if (
            "com.workapp.ding.settings" == action
        ) {
            selectedUserIdentities =
                intent.getParcelableArrayListExtra("choose_user_identities")

            host.setCid(intent.getStringExtra("conversation_id"))

            // Collects the selected uids other than the current user's. For example, selecting
            // only yourself leaves the list empty and shows the ding_member_empty toast.
            val identifieList: MutableList<Long> = ArrayList<Long>()
            for (i in selectedUserIdentities!!.indices) {
                if (selectedUserIdentities!![i].uid != AppContextHolder2.getInstance()
                        .getUserContext().getCurrentUid()
                ) {
                    identifieList.add(selectedUserIdentities!![i].uid)
                }
            }
            if (identifieList.isEmpty()) {
                ToastUtils.showToastRes(StringRes6.ding_member_empty)
            }
        }

        else if ("com.workapp.conversation.title.CHANGED" == action) {
            // The broadcast title is applied only when it is for this conversation and no alias is
            // set, so an alias always takes precedence.
            if (isCurrentConversation(intent.getStringExtra("cid"))) {
                val title = intent.getStringExtra("conversation_title")
                if (TextUtils.isEmpty(getConversationAlias())) {
                    host.setChatTitle(title)
                }
            }
        }
        else if ("com.workapp.CONVERSATION_ENTERPRISE_CHANGED" == action) {
            val changedCid = intent.getStringExtra("cid")
            val isEnterprise = intent.getBooleanExtra("is_enterprise_group", false)
            // The enterprise flag defaults to false when the extra is absent.
            if (this.isCurrentConversation(changedCid)) {
                host.handleEnterprise(isEnterprise)
            }
        }

        else if (action == "com.workapp.msg.at") {
            host.handleAtUser(intent)
        }

        else if (action == "com.workapp.msg.update" || action == "com.workapp.msg.sender.update") {
            // Both update actions refresh the list without any conversation check.
            ScrollStatsReporter.getInstance().report("ACTION_MSG_UPDATE")
            host.notifyDataSetChanged("ACTION_MSG_UPDATE")
        }

        else if (action == "action_emotion_reply_fail") {
            val failChange = intent.getStringExtra("cid")
            if (this.isCurrentConversation(failChange)) {
                ScrollStatsReporter.getInstance()
                    .report("ACTION_EMOTION_REPLY_FAIL")
                host.notifyDataSetChanged("ACTION_EMOTION_REPLY_FAIL")
                // Defaults to true, so the failure toast appears unless the sender explicitly
                // passes false.
                val needToastFail = intent.getBooleanExtra("needToastFail", true)
                if (needToastFail) {
                    ToastUtils.showToastWithTitle(
                        "",
                        ResourceUtils.getString(
                            host.getActivity(),
                            StringRes6.dt_im_emotion_reply_fail
                        )
                    )
                }
                // After the refresh and toast, the current conversation's id is removed from
                // ConversationManager.
                ConversationManager.getInstance().remove(this.getConversationId())
            }
        }
        else if (action == "com.workapp.choose.people.from.contact") {
            val EXTRA_CHOOSE_USER_IDENTITIES = "choose_user_identities"
            val userIdentities = intent.getParcelableArrayListExtra<UserIdentityObject>(EXTRA_CHOOSE_USER_IDENTITIES)
                val identifier = intent.getStringExtra("activity_identify")
                // Only the first chosen contact is used. Picking three contacts sends one
                // namecard, for the first.
                if (userIdentities != null && userIdentities.isNotEmpty()) {
                    val activityName: String =
                        ActivityIdentifier.getIdentify(this.host.getActivity())
                    // The "activity_identify" extra must equal this activity's identifier, so
                    // picker results requested by another screen are ignored.
                    if (TextUtils.equals(
                            activityName,
                            identifier
                        )
                    ) {
                        val userIdentity: UserIdentityObject = userIdentities.get(0)
                        val namecardDo = NamecardDo()
                        namecardDo.uid = userIdentity.uid
                        namecardDo.name = userIdentity.nick
                        // The phone is copied only when source is 1; for other sources it is left
                        // unset.
                        if (userIdentity.source == 1) {
                            namecardDo.phone = userIdentity.mobile
                        }
                        namecardDo.avatarMediaId = userIdentity.mediaId
                        // Sending happens on the "third_msg" thread, and sendThirdPartyNamecard
                        // checks isValidPeer again there.
                        ToastUtils.getThread("third_msg").start {
                            sendThirdPartyNamecard(
                                this@ChatMsgBroadcastHandler,
                                namecardDo
                            )
                        }
                    }
                }
        }

        else if (action == "com.workapp.msg.send") {
            val msgEntityList = intent.getParcelableArrayListExtra<Parcelable>("msg_entity_list")
            val statisticKey = intent.getStringExtra("space_statistic_key")
            val transferSrc = intent.getStringExtra("space_transfer_src")
            // The conversation id is captured at receipt and passed into the task, where it is
            // used only for the transfer statistics.
            val conversationId = ConversationIdHelper.getConversationId(this.getConversation())
            if (msgEntityList != null) {
                ToastUtils.getThread("third_msg").start(
                    SendMessagesTask(msgEntityList, this, statisticKey, transferSrc, conversationId)
                )
            }
        }
        else if (action == "com.workapp.action.poi_info") {
            // A missing seed reads as 0.
            val seed = IntentExtras.getLong(intent, "intent_key_seed", 0L)
            val currentSeed = this.host.getMenuSeed()
            Logger.infoArgs(
                "ChatMsgBroadcastHandler",
                "receive poi info broadcast, seed:",
                seed,
                ", currentSeed:",
                currentSeed,
                ", cid:",
                this.getConversationId()
            )
            // A seed of 0 or less is accepted whatever the menu seed is. Otherwise it must equal
            // host.getMenuSeed(), so replies to an older location request are dropped.
            if (seed <= 0L || currentSeed == seed) {
                val poiItem = intent.getParcelableExtra<Parcelable>("poi_info_key") as PoiItem?
                if (poiItem != null && isValidPeer()) {
                    // Each axis is checked separately, and an extra of exactly 0.0 (also the
                    // default) falls back to the POI. For example, latitude 31.2 with no longitude
                    // extra sends 31.2 and the POI's longitude.
                    var longitude = intent.getDoubleExtra("map_longitude", 0.0)
                    if (longitude == 0.0 && poiItem.latLonPoint != null) {
                        longitude = poiItem.latLonPoint.longitude
                    }

                    var latitude = intent.getDoubleExtra("map_latitude", 0.0)
                    if (latitude == 0.0 && poiItem.latLonPoint != null) {
                        latitude = poiItem.latLonPoint.latitude
                    }

                    Logger.info(
                        "ChatMsgBroadcastHandler",
                        "send poi info, cid:",
                        this.getConversationId()
                    )
                    val messageSender = this.getChatMessageSender()
                    if (messageSender != null) {
                        messageSender.sendLocation(
                            intent.getStringExtra("location_image"),
                            latitude,
                            longitude,
                            poiItem.title
                        )
                    }
                }
            }
        }
        else if (action == "com.workapp.org.sync") {
            // Org sync and employee-change broadcasts both reload conversation info with false.
            host.setConversationInfo(false)
        }
        else if (action == "com.workapp.org_employee_change") {
            host.setConversationInfo(false)
        }
        else if (action == "action_decrypt_msg_in_conversation") {
            // Matches on conversation id first. If the cid is missing or different, the broadcast
            // is still accepted when its corp id equals this conversation's corp id; otherwise it
            // returns without decrypting.
            val changedCid = intent.getStringExtra("conversation_id")
            val changedCropId = intent.getStringExtra("corp_id")
            val cropId = ConversationUtils.getCorpId(this.getConversation())
            // Falls back to the corp id when the conversation id does not match
            if (changedCid == null || this.getConversation() == null
                || changedCid != this.getConversation()!!.conversationId()
            ) {
                if (changedCropId == null || changedCropId != cropId) {
                    return
                }
            }
            // The list is refreshed only when at least one message was decrypted.
            val decryptCount = host.decryptMsgInConversation()
            if (decryptCount > 0) {
                host.notifyDataSetChanged("ACTION_DECRYPT_MSG_IN_CONVERSATION")
            }
        }

        else if (action == host.getFileTag()) {
            // A broadcast with no extras bundle is ignored. A null uri list is passed on
            // unchanged.
            val bundle = intent.extras
            if (bundle == null) {
                return
            }
            val uriList = bundle.getParcelableArrayList<Parcelable>("choose_files_uris")
            CameraImageHelper.sendFiles(
                host.getActivity(),
                this.getConversation(),
                this.getChatMessageSender(),
                uriList
            )
        }

        else if (action == host.getImageTag() || action == host.getImageFromCameraAction()) {

            // Both the gallery action and the camera action are handled by the same host method.
            host.handleSendPicture(intent)
        }
        else if (action == "intent_key_back_to_chat_msg_activity_show_keyboard") {
            // The emotion board opens only when rich input is disabled.
            if (!host.isRichInputEnable()) {
                host.showEmotionBoard()
            }
        } else if ("broad_cast_action_clear_manual" == action) {
            // The engine is cleared only when both the parse cacher and its engine exist.
            val parseCacher = host.getMdParseCacher()
            if (parseCacher != null) {
                val engine = parseCacher.getEngine()
                if (engine != null) {
                    engine.clear()
                }
            }
        } else if ("action_msg_list_scroll_to" == action) {
            val cid = intent.getStringExtra("cid")
            // A scroll is requested only for this conversation with "key_is_to_bottom" true;
            // scrolling to any other position is not handled here.
            if (this.isCurrentConversation(cid) &&
                intent.getBooleanExtra("key_is_to_bottom", false)
            ) {

                val handler = MainHandler4.getHandler()

                // Posted 50 ms later on the main handler. scrollToBottom checks that the activity
                // is still alive when it runs, because it may have closed meanwhile.
                handler.postDelayed(
                    { scrollToBottom(this) },
                    50L
                )
            }
        } else if ("intent_action_multiselect_screenshot" == action) {
            // The click is tracked before the switch check, so it is counted even when the feature
            // is off.
            SpmTracker.getInstance()
                .uploadClickPropsWithSpmD("chat_trans_screenshot_trans_click")
            // The flag defaults to true. When it is off, the result's message is shown as a toast
            // and no screenshot is made.
            val switchResult =
                SettingsReader2.instance.readFlag("im_is_multi_select_screenshot_enable", true)
            if (!switchResult.enabled) {
                ToastUtils.showToast(switchResult.message)
                return
            }
            // The list is null when the extra is absent and is passed to the host as is.
            val shareMsgs =
                intent.getSerializableExtra("intent_key_multiselect_msglist") as List<Message>?
            host.processScreenShot(shareMsgs)
        } else if ("intent_action_refresh_setting_red_dot".equals(action) ||
            "action.robotSupportCallChanged".equals(action)
        ) {
            // Red-dot refreshes and robot call-support changes both rebuild the right menu.
            host.initRightMenu()
        }
        else if (
            "com.workapp.action.darkthemechange.notify.recreate" == action
        ) {
            // Any exception from recreate is logged at info level and swallowed, so the broadcast
            // never fails.
            try {
                Logger.info(
                    "ChatMsgBroadcastHandler",
                    "[onReceive]",
                    "com.workapp.action.darkthemechange.notify.recreate",
                    ":",
                    "recreate"
                )
                recreateActivity()
            } catch (e: Exception) {
                Logger.info(
                    "ChatMsgBroadcastHandler",
                    "com.workapp.action.darkthemechange.notify.recreate",
                    ":",
                    e.toString()
                )
            }
        } else if ("action_group_nick_updated" == action) {
            host.checkEnterpriseBackground()
        }
        else if ("exit_chat_activity" == action) {
            // Handled only while FeatureFlags.isDelegatedFlagEnabled() is true and the cid matches
            // this conversation.
            if (!FeatureFlags.isDelegatedFlagEnabled()) {
                return
            }
            val stringExtra = intent.getStringExtra("conversation_id")
            if (!isCurrentConversation(stringExtra)) {
                return
            }
            val exitTip = intent.getStringExtra("exit_activity_tips")
            host.popupExitChatActivity(exitTip)
        } else if ("dynamic_emotion_multi_skin_update" == action) {
            val updateName = intent.getStringExtra("update_emotion_name")
            // Only an update of the "[OK]" emotion refreshes the list.
            if (TextUtils.equals(updateName, "[OK]")) {
                host.notifyDataSetChanged("EMOTION_MULTI_SKIN_UPDATE")
            }
        } else if ("com.workapp.did.set.dingtalk.id" == action) {
            // When the VIP state differs from the host's cached value, the server's earliest time
            // for this conversation is cleared. The host value is then always updated, so the next
            // broadcast compares against the new state.
            val is365Vip = DingVipInterface.getInstance().is365Vip()
            if (is365Vip != host.is365Vip()) {
                Logger.debug("ChatMsgBroadcastHandler", "vip state change, clearServerEarliestTime cid=${getConversationId()}")
                IMEngine.getIMService(ConversationService::class.java)
                    .clearServerEarliestTime(getConversationId())
            }
            host.set365Vip(is365Vip)
        }
    }

    /**
     * Returns true only when a conversation is shown and its id equals cid. A null or empty cid is
     * false, and with no conversation a non-empty cid compared with null is also false.
     */
    fun isCurrentConversation(cid: String?): Boolean {
        if (TextUtils.isEmpty(cid)) {
            return false
        }
        var result: Boolean
        val conversation = this.getConversation()
        result = if (conversation != null) {
            TextUtils.equals(
                cid,
                conversation.conversationId()
            )
        } else {
            TextUtils.equals(cid, null)
        }
        return result
    }

    /**
     * Null when no conversation is shown. The title branch treats that the same as an empty alias.
     */
    private fun getConversationAlias(): String? {
        val conversation = this.getConversation()
        return if (conversation != null) conversation.alias() else null
    }

    private fun getConversation(): Conversation? {
        return host.getConversation()
    }

    /**
     * Null when the host has no conversation. Callers log this value or pass it straight on.
     */
    fun getConversationId(): String? {
        val conversation = this.getConversation()
        return if (conversation != null) conversation.conversationId() else null
    }

    /**
     * Does nothing when the host returns no activity; recreateActivity follows the same rule.
     */
    private fun finishActivity() {
        val activity = host.getActivity()
        activity?.finish()
    }

    private fun isValidPeer(): Boolean {
        return host.isValidPeer()
    }

    private fun getChatMessageSender(): ChatMessageSender? {
        return host.getChatMessageSender()
    }

    private fun recreateActivity() {
        val activity = host.getActivity()
        activity?.recreate()
    }

    /**
     * Runs on the "third_msg" thread and reads and writes the handler's two pending queues
     * directly. The statistic fields are used only for the transfer listener.
     */
    private class SendMessagesTask(
        private val messages: ArrayList<Parcelable>,
        private val handler: ChatMsgBroadcastHandler,
        private val statisticKey: String?,
        private val transferSrc: String?,
        private val conversationId: String?
    ) : Runnable {
        override fun run() {
            for (parcelable in messages) {
                // Each item checks peer validity again when its turn comes, and items that fail
                // the check are skipped without a log. Any item that is not a SpaceDo goes
                // straight to sendThirdPartyMsg.
                if (handler.isValidPeer()) {
                    if (parcelable is SpaceDo) {
                        // A SpaceDo takes one of three routes: sent now as a third-party message,
                        // queued for sendSpaceDo, or queued for transfer.
                        if (ConversationUtils.shouldSendSpaceDirectly(handler.getConversation())) {
                            val spaceDo = parcelable
                            // A blank orgId or "0" is filled from SpaceInterface.getOrgId(spaceId)
                            // before sending.
                            if (TextUtils.isEmpty(spaceDo.orgId) || "0" == spaceDo.orgId) {
                                spaceDo.orgId =
                                    SpaceInterface.getInstance()
                                        .getOrgId(spaceDo.spaceId).toString()
                            }
                            val messageSender = handler.getChatMessageSender()
                            messageSender?.sendThirdPartyMsg(parcelable)
                        } else if (SpaceInterface.getInstance().canSendDirectly(parcelable)) {
                            if (handler.pendingSpaceItems == null) {
                                handler.pendingSpaceItems =
                                    LinkedList()
                            }
                            handler.pendingSpaceItems!!.add(parcelable)
                        } else {
                            if (handler.pendingTransferFiles == null) {
                                handler.pendingTransferFiles = LinkedList()
                            }
                            handler.pendingTransferFiles!!.add(parcelable)
                        }
                    } else {
                        val messageSender = handler.getChatMessageSender()
                        messageSender?.sendThirdPartyMsg(parcelable)
                    }
                }
            }

            // For a conversation that sends space items directly, the loop has already sent them,
            // so the queues are not processed.
            if (ConversationUtils.shouldSendSpaceDirectly(handler.getConversation())) {
                return
            }
            if (handler.pendingSpaceItems != null && !handler.pendingSpaceItems!!.isEmpty()) {
                // Drained from the front, so items go out in arrival order, each with a null
                // listener.
                while (!handler.pendingSpaceItems!!.isEmpty()) {
                    val item = handler.pendingSpaceItems!!.pollFirst()
                    if (item != null) {
                        SpaceInterface.getInstance().sendSpaceDo(
                            item,
                            handler.getConversation(),
                            null
                        )
                    }
                }
            }

            if (handler.pendingTransferFiles != null && !handler.pendingTransferFiles!!.isEmpty()) {
                // The whole transfer queue goes in one call that shares a single listener. The
                // field is then nulled so the list belongs to that call.
                val sourceParam = SpaceSourceHelper.createSourceParam(
                    handler.getConversation(),
                    EnumCSpaceSourceOperate.TRANSFER_DENTRY
                )
                SpaceInterface.getInstance().transferSpaceFiles(
                    handler.host.getActivity(), handler.getConversation(), handler.pendingTransferFiles,
                    sourceParam,
                    SpaceTransferListener(statisticKey, transferSrc, conversationId, handler)
                )
                handler.pendingTransferFiles = null
            }
        }

        /**
         * Gets results of transferSpaceFiles and sends each transferred SpaceDo into the chat
         * through the handler's current sender.
         */
        private class SpaceTransferListener(
            private val statisticKey: String?,
            private val transferSrc: String?,
            private val conversationId: String?,
            private val handle: ChatMsgBroadcastHandler
        ) : ApiEventListener<Any> {
            override fun onDataReceived(data: Any?) {
                if (data is SpaceDo) {
                    // Tracking needs all three strings to be non-empty, and sending does not. For
                    // example, a missing transferSrc skips tracking but the file is still sent.
                    if (!TextUtils.isEmpty(statisticKey) && !TextUtils.isEmpty(transferSrc) && !TextUtils.isEmpty(
                            conversationId
                        )
                    ) {
                        val params = HashMap<String, String?>()
                        params["from"] = transferSrc
                        params["to"] = conversationId


                        SpmTracker.getInstance().ctrlClicked(statisticKey, params)
                    }
                    val messageSender = handle.getChatMessageSender()
                    messageSender?.sendThirdPartyMsg(data)
                }
            }

            /**
             * Progress updates are ignored.
             */
            override fun onProgress(o: Any, progress: Int) {
            }

            /**
             * A failure only shows its reason as a toast; nothing is queued again.
             */
            override fun onException(code: String, reason: String) {
                ToastUtils.showToast(reason)
            }
        }
    }

    companion object{
        /**
         * The handler is passed explicitly as a parameter named `this`.
         */
        private fun sendThirdPartyNamecard(`this`: ChatMsgBroadcastHandler, namecardDo: NamecardDo) {
            if (`this`.isValidPeer()) {
                val messageSender = `this`.getChatMessageSender()
                messageSender?.sendThirdPartyMsg(namecardDo)
            } else {
                Logger.error(
                    CHATMSG_ACKUSE_DIMS,
                    "sendThirdPartyMsg fail as mMessageSender is null or inValidPeer"
                )
            }

        }

        private fun scrollToBottom(`this`: ChatMsgBroadcastHandler) {
            // The check runs after the 50 ms delay, so no scroll happens once the activity is
            // gone.
            if (ToastUtils.isActivityAlive(`this`.host.getActivity())) {
                `this`.host.listViewForceToBottom("broadcast scroll to bottom")
            }

        }
        /**
         * Used as the log tag for error logs in this file.
         */
        private const val CHATMSG_ACKUSE_DIMS = "ChatMsgBroadcastHandler"
    }
}
