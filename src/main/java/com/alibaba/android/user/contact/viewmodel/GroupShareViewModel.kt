/*
 * Holds the state of a group-share screen as four LiveData streams: the conversation, a preset
 * link, invite info and a QR code tip. initFromBundle reads a conversation id and a preset link,
 * then loads the conversation. When that load succeeds, it requests invite links only if no preset
 * link was given, and then loads the tip. A change listener is registered at construction and
 * removed in onCleared. That listener republishes the conversation when its group id or searchable
 * flag changes.
 */
package com.alibaba.android.user.contact.viewmodel

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.android.dingtalkim.base.IMInterface
import com.alibaba.android.user.invite.model.ClickPlaceEnum
import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.ConversationChangeListener
import com.alibaba.wukong.im.ConversationService
import com.alibaba.wukong.im.IMEngine
import unnamed.ActivityUtils
import unnamed.ContactFeatureFlags
import unnamed.InviteInfo
import unnamed.InviteLinkApi
import unnamed.ApiResult as LoadResult
import unnamed.Logger11
import unnamed.QrCodeTipHelper
import unnamed.SimpleCallback

class GroupShareViewModel : ViewModel() {

    /**
     * Stays null until initFromBundle runs, and the listener matches incoming events against this
     * value.
     */
    private var conversationId: String? = null
    private val conversationLiveData = MutableLiveData<LoadResult<Conversation>>()
    val conversationResult: LiveData<LoadResult<Conversation>> get() = conversationLiveData

    private val presetLinkData = MutableLiveData<String>()
    val presetLinkResult: LiveData<String> get() = presetLinkData

    private val inviteLiveData = MutableLiveData<LoadResult<InviteInfo>>()
    val inviteResult: LiveData<LoadResult<InviteInfo>> get() = inviteLiveData

    private val qrTipLiveData = MutableLiveData<String>()
    val qrTipResult: LiveData<String> get() = qrTipLiveData
    /**
     * Starts at -1 and is set only after a successful invite response, so the first request made
     * through fetchInviteIfNeeded sends -1.
     */
    private var groupId: Long = -1L

    private val conversationListener = GroupChangeListener()

    /**
     * Pairs with the removal in onCleared, so the listener lives exactly as long as this
     * ViewModel.
     */
    init {
        IMEngine.getIMService(ConversationService::class.java)
            .addConversationChangeListener(conversationListener)
    }

    fun initFromBundle(activity: Activity?, bundle: Bundle?) {
        // With no activity, nothing is read or loaded and every LiveData stays unset.
        if (activity == null) {
            return
        }
        conversationId = bundle?.getString("conversation_id")
        // The preset link is stored before the load starts, so fetchInviteIfNeeded can see it when
        // the conversation arrives.
        presetLinkData.setValue(bundle?.getString("intent_key_preset_link"))
        // Without a conversation id, no conversation, invite or tip is loaded.
        conversationId?.let {
            loadConversation(activity, it)
        }
    }

    private fun loadConversation(activity: Activity, conversationId: String) {
        IMEngine.getIMService(ConversationService::class.java)
            .getConversation(object : Callback<Conversation> {
                override fun onSuccess(conversation: Conversation?) {
                    if (conversation != null) {
                        conversationLiveData.setValue(LoadResult.Companion.success(conversation))
                        // The invite request starts before the tip load, and both need the
                        // conversation to have loaded.
                        fetchInviteIfNeeded()
                        loadQrCodeTip(activity, conversation)
                    } else {
                        // A successful call that yields no conversation is still published as an
                        // error with an empty code.
                        conversationLiveData.setValue(LoadResult.Companion.error("", "conversation is null"))
                    }
                }

                override fun onProgress(conversation: Conversation?, i: Int) {}

                override fun onException(code: String, reason: String) {
                    conversationLiveData.setValue(LoadResult.Companion.error(code, reason))
                }
            }, conversationId)
    }

    private fun fetchInviteIfNeeded() {
        // Both a null and an empty preset link trigger a request.
        if (presetLinkData.value.isNullOrEmpty()) {
            requestInviteLink(groupId)
        }
    }

    private fun requestInviteLink(groupId: Long) {
        // Both types must come back with a URL, and the loop below checks each one.
        val inviteTypes = listOf(1, 11)
        InviteLinkApi.Companion.fetchInviteLinks(
            conversationId,
            inviteTypes,
            ClickPlaceEnum.GROUP_SETTING.value,
            groupId,
            object : ApiEventListener<InviteInfo> {
                override fun onDataReceived(inviteCodeResult: InviteInfo?) {
                    if (inviteCodeResult == null) {
                        inviteLiveData.setValue(LoadResult.Companion.error("", "inviteUrl is null"))
                    } else {
                        // If any type lacks a URL, the whole result becomes an error; for example,
                        // a URL for 1 but none for 11 gives an error, and groupId is not updated.
                        for (type in inviteTypes) {
                            if (inviteCodeResult.inviteUrl(type) == null) {
                                inviteLiveData.setValue(LoadResult.Companion.error("", "inviteUrl is null"))
                                return

                            }
                        }
                        inviteLiveData.setValue(LoadResult.Companion.success(inviteCodeResult))
                        // This runs after the success is published, so observers see the invite
                        // before groupId changes, and only the next request uses the new value.
                        this@GroupShareViewModel.groupId = inviteCodeResult.groupId()
                    }
                }

                override fun onException(code: String, reason: String) {
                    inviteLiveData.setValue(LoadResult.Companion.error(code, reason))
                }

                override fun onProgress(o: Any, i: Int) {
                }
            })
    }

    override fun onCleared() {
        super.onCleared()
        IMEngine.getIMService(ConversationService::class.java)
            .removeConversationChangeListener(conversationListener)
    }

    /**
     * An inner class, so it can compare against conversationId and write conversationLiveData.
     */
    private inner class GroupChangeListener : ConversationChangeListener() {
        override fun onGroupIdChange(conversation: Conversation?) {
            if (conversation != null && conversation.conversationId() == conversationId) {
                conversationLiveData.setValue(LoadResult.Companion.success(conversation))
            }
        }

        override fun onGroupSearchableChange(conversation: Conversation?) {
            if (conversation != null && conversation.conversationId() == conversationId) {
                conversationLiveData.setValue(LoadResult.Companion.success(conversation))
            }
        }
    }

    private fun loadQrCodeTip(activity: Activity, conversation: Conversation) {
        // With the flag on, the tip is fetched asynchronously; with it off, it is computed locally
        // and published at once.
        if (ContactFeatureFlags.isGroupQrCodeDisplayOptEnabled()) {
            // With an invalid activity, no tip is published at all.
            if (ActivityUtils.isActivityValid(activity)) {
                val groupQrCodeOrgTipCallBack = object : SimpleCallback<String>() {
                    override fun onSuccess(tip: String?) {
                        qrTipLiveData.setValue(tip)
                    }

                    // A failure is only logged, so qrTipResult keeps whatever value it had before.
                    override fun onException(errorCode: String?, errorMsg: String?) {
                        Logger11.log("GroupShareViewModel", "getGroupQrCodeOrgTip failed, code:", errorCode, ", reason:", errorMsg)
                    }
                }
                IMInterface.getInstance().getGroupInterface().getGroupQrCodeOrgTip(activity, conversation, groupQrCodeOrgTipCallBack)
            }
        } else {
            qrTipLiveData.setValue(QrCodeTipHelper.getQrCodeTip(conversation))
        }
    }

    companion object
}
