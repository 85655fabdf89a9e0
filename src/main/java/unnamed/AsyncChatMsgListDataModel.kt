/*
 * Wraps another IChatMsgListDataModel and defers every call except release through
 * UiScheduler.post, so each of those methods returns before the wrapped model runs. Most callback
 * arguments are replaced with DataCallback2 adapters that forward onError to the caller's
 * onException and onSuccess to onSuccess unchanged; a null callback stays null. Each method first
 * checks the shared ipChange hook. Each posting method checks it again inside the posted block
 * under a second key, so a hook can take over either the immediate call or the deferred one. The
 * wrapper keeps no state of its own beyond the wrapped model.
 */
package unnamed

import com.alibaba.android.dingtalkim.chatv2.plugin.list.interfaces.IChatMsgListDataModel
import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.ConvThreadObject
import com.alibaba.wukong.im.Message
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange

/**
 * model is the delegate that does the real work; only release calls it directly, and every other
 * method calls it from inside a posted block.
 */
class AsyncChatMsgListDataModel(val model: IChatMsgListDataModel) : IChatMsgListDataModel {
    companion object {
        /**
         * This field is shared by the class and its anonymous callbacks; while it is null, every
         * hook check fails and the normal body runs.
         */
        private var ipChange: IpChange? = null
    }

    /**
     * This is the one call forwarded synchronously, so it can reach the model before calls posted
     * earlier have run.
     */
    override fun release() {
        val instantSupport = ipChange
        if (instantSupport != null && AndroidInstantRuntime.support(instantSupport, "-1969500332")) {
            instantSupport.`ipc$dispatch`("-1969500332", arrayOf<Any>(this))
            return
        }
        model.release()
    }

    /**
     * This overload takes no callback, so nothing is wrapped; the lambda captures the parameter
     * object and passes it on as is.
     */
    override fun loadMessages(iLoadMessageParam: LoadMessageParam) {
        val instantSupport = ipChange
        if (instantSupport != null && AndroidInstantRuntime.support(instantSupport, "-912889462")) {
            instantSupport.`ipc$dispatch`("-912889462", arrayOf<Any>(this, iLoadMessageParam))
        } else {
            UiScheduler.post {
                // This second check uses its own key and runs only when the posted block executes,
                // so a hook set between posting and running still intercepts it.
                val s = ipChange
                if (s != null && AndroidInstantRuntime.support(s, "456696016")) {
                    s.`ipc$dispatch`("456696016", arrayOf<Any>(this, iLoadMessageParam))
                } else {
                    model.loadMessages(iLoadMessageParam)
                }
            }
        }
    }

    /**
     * The lambda captures list, extra and the other arguments by reference, so a caller that
     * changes the list after this returns can change what the model later sees.
     */
    override fun onNewMessage(list: List<Message>?, callback: Callback<MutableList<BaseMsgViewModel>>?, timestamp: Long, extra: Any?, refresh: Boolean) {
        val instantSupport = ipChange
        if (instantSupport != null && AndroidInstantRuntime.support(instantSupport, "1214704355")) {
            instantSupport.`ipc$dispatch`("1214704355", arrayOf<Any?>(this, list, callback, timestamp, extra, refresh))
        } else {
            UiScheduler.post {
                val s = ipChange
                if (s != null && AndroidInstantRuntime.support(s, "913089097")) {
                    s.`ipc$dispatch`("913089097", arrayOf<Any?>(this, list, callback, timestamp, extra, refresh))
                } else {
                    // The model receives an adapter, but the second hook key above receives the
                    // caller's original callback.
                    model.onNewMessage(list, wrapWildcardListCallback(callback), timestamp, extra, refresh)
                }
            }
        }
    }

    override fun onMessageSendStatusUpdated(list: List<Message>) {
        val instantSupport = ipChange
        if (instantSupport != null && AndroidInstantRuntime.support(instantSupport, "108865863")) {
            instantSupport.`ipc$dispatch`("108865863", arrayOf<Any>(this, list))
        } else {
            UiScheduler.post {
                val s = ipChange
                if (s != null && AndroidInstantRuntime.support(s, "1561066909")) {
                    s.`ipc$dispatch`("1561066909", arrayOf<Any>(this, list))
                } else {
                    model.onMessageSendStatusUpdated(list)
                }
            }
        }
    }

    /**
     * Unlike the other methods, this one builds its callback adapter before posting, and the
     * second hook key receives that adapter rather than the original callback.
     */
    override fun onDeleteMessage(list: Collection<Message>, callback: Callback<MutableList<Message>>?, refresh: Boolean) {
        val instantSupport = ipChange
        if (instantSupport != null && AndroidInstantRuntime.support(instantSupport, "-1401488966")) {
            instantSupport.`ipc$dispatch`("-1401488966", arrayOf<Any?>(this, list, callback, refresh))
        } else {
            // For example, a null callback gives a null wrappedCallback and a delete with no
            // callback; otherwise a model error ("E", "m") reaches callback.onException("E", "m").
            val wrappedCallback = if (callback != null) {
                object : DataCallback2<MutableList<Message>>() {
                    override fun onError(code: String?, message: String?) {
                        val instantSupport = ipChange
                        if (instantSupport != null && AndroidInstantRuntime.support(instantSupport, "-427545325")) {
                            instantSupport.`ipc$dispatch`("-427545325", arrayOf(this, code, message))
                        } else {
                            callback.onException(code, message)
                        }
                    }

                    override fun onSuccess(list: MutableList<Message>?) {
                        val instantSupport = ipChange
                        if (instantSupport != null && AndroidInstantRuntime.support(instantSupport, "-1488256900")) {
                            instantSupport.`ipc$dispatch`("-1488256900", arrayOf<Any?>(this, list))
                        } else {
                            callback.onSuccess(list)
                        }
                    }
                }
            } else null
            UiScheduler.post {
                val s = ipChange
                if (s != null && AndroidInstantRuntime.support(s, "111737050")) {
                    s.`ipc$dispatch`("111737050", arrayOf<Any?>(this, list, wrappedCallback, refresh))
                } else {
                    model.onDeleteMessage(list, wrappedCallback, refresh)
                }
            }
        }
    }

    /**
     * For example, loadNextMessages(20, cb, c, true) returns at once; later the model gets (20,
     * adapter, c, true), and its LoadResult passes to cb.onSuccess unchanged.
     */
    override fun loadNextMessages(count: Int, callback: Callback<LoadResult>?, cursor: Long, refresh: Boolean) {
        val instantSupport = ipChange
        if (instantSupport != null && AndroidInstantRuntime.support(instantSupport, "-722064672")) {
            instantSupport.`ipc$dispatch`("-722064672", arrayOf<Any?>(this, count, callback, cursor, refresh))
        } else {
            UiScheduler.post {
                val s = ipChange
                if (s != null && AndroidInstantRuntime.support(s, "1060160699")) {
                    s.`ipc$dispatch`("1060160699", arrayOf<Any?>(this, count, callback, cursor, refresh))
                } else {
                    model.loadNextMessages(count, wrapDataCallback(callback), cursor, refresh)
                }
            }
        }
    }

    /**
     * keepPosition is passed through untouched; only the callback is adapted.
     */
    override fun loadPreviousMessages(count: Int, callback: Callback<LoadResult>?, cursor: Long, refresh: Boolean, keepPosition: Boolean) {
        val instantSupport = ipChange
        if (instantSupport != null && AndroidInstantRuntime.support(instantSupport, "-943138824")) {
            instantSupport.`ipc$dispatch`("-943138824", arrayOf<Any?>(this, count, callback, cursor, refresh, keepPosition))
        } else {
            UiScheduler.post {
                val s = ipChange
                if (s != null && AndroidInstantRuntime.support(s, "1365737908")) {
                    s.`ipc$dispatch`("1365737908", arrayOf<Any?>(this, count, callback, cursor, refresh, keepPosition))
                } else {
                    model.loadPreviousMessages(count, wrapDataCallback(callback), cursor, refresh, keepPosition)
                }
            }
        }
    }

    /**
     * The anchor message and both counts are forwarded unchanged, and the result type is
     * LoadResult, so wrapDataCallback does the adapting.
     */
    override fun loadSurroundingMessages(message: Message, includeAnchor: Boolean, beforeCount: Int, afterCount: Int, callback: Callback<LoadResult>?) {
        val instantSupport = ipChange
        if (instantSupport != null && AndroidInstantRuntime.support(instantSupport, "1468429014")) {
            instantSupport.`ipc$dispatch`("1468429014", arrayOf<Any?>(this, message, includeAnchor, beforeCount, afterCount, callback))
        } else {
            UiScheduler.post {
                val s = ipChange
                if (s != null && AndroidInstantRuntime.support(s, "1677033157")) {
                    s.`ipc$dispatch`("1677033157", arrayOf<Any?>(this, message, includeAnchor, beforeCount, afterCount, callback))
                } else {
                    model.loadSurroundingMessages(message, includeAnchor, beforeCount, afterCount, wrapDataCallback(callback))
                }
            }
        }
    }

    override fun loadMessages(callback: Callback<LoadResult>?, cursor: Long, refresh: Boolean) {
        val instantSupport = ipChange
        if (instantSupport != null && AndroidInstantRuntime.support(instantSupport, "-1909529380")) {
            instantSupport.`ipc$dispatch`("-1909529380", arrayOf<Any?>(this, callback, cursor, refresh))
        } else {
            UiScheduler.post {
                val s = ipChange
                if (s != null && AndroidInstantRuntime.support(s, "-1170911836")) {
                    s.`ipc$dispatch`("-1170911836", arrayOf<Any?>(this, callback, cursor, refresh))
                } else {
                    model.loadMessages(wrapDataCallback(callback), cursor, refresh)
                }
            }
        }
    }

    /**
     * This has the same shape as loadSurroundingMessages but returns view-model lists, so
     * wrapMessageListCallback adapts the callback instead.
     */
    override fun loadMessagesAroundAnchor(message: Message, includeAnchor: Boolean, beforeCount: Int, afterCount: Int, callback: Callback<MutableList<BaseMsgViewModel>>?) {
        val instantSupport = ipChange
        if (instantSupport != null && AndroidInstantRuntime.support(instantSupport, "-1644048532")) {
            instantSupport.`ipc$dispatch`("-1644048532", arrayOf<Any?>(this, message, includeAnchor, beforeCount, afterCount, callback))
        } else {
            UiScheduler.post {
                val s = ipChange
                if (s != null && AndroidInstantRuntime.support(s, "-508033675")) {
                    s.`ipc$dispatch`("-508033675", arrayOf<Any?>(this, message, includeAnchor, beforeCount, afterCount, callback))
                } else {
                    model.loadMessagesAroundAnchor(message, includeAnchor, beforeCount, afterCount, wrapMessageListCallback(callback))
                }
            }
        }
    }

    /**
     * This is the only posting method that passes its callback to the model with no adapter.
     */
    override fun refreshMessages(callback: Callback<MutableList<BaseMsgViewModel>>?) {
        val instantSupport = ipChange
        if (instantSupport != null && AndroidInstantRuntime.support(instantSupport, "1765331701")) {
            instantSupport.`ipc$dispatch`("1765331701", arrayOf<Any?>(this, callback))
        } else {
            UiScheduler.post {
                val s = ipChange
                if (s != null && AndroidInstantRuntime.support(s, "357998305")) {
                    s.`ipc$dispatch`("357998305", arrayOf<Any?>(this, callback))
                } else {
                    model.refreshMessages(callback)
                }
            }
        }
    }

    /**
     * This RPC variant follows loadNextMessages but has no refresh flag to forward.
     */
    override fun loadNextMessagesWithRpc(count: Int, callback: Callback<LoadResult>?, cursor: Long) {
        val instantSupport = ipChange
        if (instantSupport != null && AndroidInstantRuntime.support(instantSupport, "1115370653")) {
            instantSupport.`ipc$dispatch`("1115370653", arrayOf<Any?>(this, count, callback, cursor))
        } else {
            UiScheduler.post {
                val s = ipChange
                if (s != null && AndroidInstantRuntime.support(s, "1936529137")) {
                    s.`ipc$dispatch`("1936529137", arrayOf<Any?>(this, count, callback, cursor))
                } else {
                    model.loadNextMessagesWithRpc(count, wrapDataCallback(callback), cursor)
                }
            }
        }
    }

    /**
     * This mirrors loadNextMessagesWithRpc for the earlier direction, with the same wrapping and
     * posting.
     */
    override fun loadPreviousMessagesWithRpc(count: Int, callback: Callback<LoadResult>?, cursor: Long) {
        val instantSupport = ipChange
        if (instantSupport != null && AndroidInstantRuntime.support(instantSupport, "-1529994471")) {
            instantSupport.`ipc$dispatch`("-1529994471", arrayOf<Any?>(this, count, callback, cursor))
        } else {
            UiScheduler.post {
                val s = ipChange
                if (s != null && AndroidInstantRuntime.support(s, "1204313714")) {
                    s.`ipc$dispatch`("1204313714", arrayOf<Any?>(this, count, callback, cursor))
                } else {
                    model.loadPreviousMessagesWithRpc(count, wrapDataCallback(callback), cursor)
                }
            }
        }
    }

    /**
     * onNewMessage, onUpdateMessage and onConvThreadUpdated all adapt their callbacks through
     * wrapWildcardListCallback.
     */
    override fun onUpdateMessage(list: List<Message>, callback: Callback<MutableList<BaseMsgViewModel>>?, refresh: Boolean) {
        val instantSupport = ipChange
        if (instantSupport != null && AndroidInstantRuntime.support(instantSupport, "-1890785128")) {
            instantSupport.`ipc$dispatch`("-1890785128", arrayOf<Any?>(this, list, callback, refresh))
        } else {
            UiScheduler.post {
                val s = ipChange
                if (s != null && AndroidInstantRuntime.support(s, "-88852209")) {
                    s.`ipc$dispatch`("-88852209", arrayOf<Any?>(this, list, callback, refresh))
                } else {
                    model.onUpdateMessage(list, wrapWildcardListCallback(callback), refresh)
                }
            }
        }
    }

    override fun onConvThreadUpdated(list: List<ConvThreadObject>, callback: Callback<MutableList<BaseMsgViewModel>>?) {
        val instantSupport = ipChange
        if (instantSupport != null && AndroidInstantRuntime.support(instantSupport, "951003067")) {
            instantSupport.`ipc$dispatch`("951003067", arrayOf<Any?>(this, list, callback))
        } else {
            UiScheduler.post {
                val s = ipChange
                if (s != null && AndroidInstantRuntime.support(s, "-1064962202")) {
                    s.`ipc$dispatch`("-1064962202", arrayOf<Any?>(this, list, callback))
                } else {
                    model.onConvThreadUpdated(list, wrapWildcardListCallback(callback))
                }
            }
        }
    }

    /**
     * This returns null for a null callback, so the model sees no callback. Otherwise it returns
     * an adapter that holds callback and forwards both outcomes without changing the code, message
     * or data.
     */
    fun wrapDataCallback(callback: Callback<LoadResult>?): Callback<LoadResult>? {
        val instantSupport = ipChange
        if (instantSupport != null && AndroidInstantRuntime.support(instantSupport, "-1345264728")) {
            // The hook's result is cast to Callback, so a hook that returns anything other than a
            // Callback or null makes this line throw ClassCastException.
            return instantSupport.`ipc$dispatch`("-1345264728", arrayOf<Any?>(this, callback)) as Callback<LoadResult>?
        }
        return if (callback != null) {
            object : DataCallback2<LoadResult>() {
                override fun onError(code: String?, message: String?) {
                    val instantSupport = ipChange
                    if (instantSupport != null && AndroidInstantRuntime.support(instantSupport, "-466985529")) {
                        instantSupport.`ipc$dispatch`("-466985529", arrayOf(this, code, message))
                    } else {
                        callback.onException(code, message)
                    }
                }

                /**
                 * This onSuccess takes a non-null LoadResult, unlike the list adapters, whose
                 * onSuccess accepts null and passes it on.
                 */
                override fun onSuccess(data: LoadResult) {
                    val instantSupport = ipChange
                    if (instantSupport != null && AndroidInstantRuntime.support(instantSupport, "1004180027")) {
                        instantSupport.`ipc$dispatch`("1004180027", arrayOf<Any>(this, data))
                    } else {
                        callback.onSuccess(data)
                    }
                }
            }
        } else null
    }

    /**
     * This forwards view-model list results; a null list from the model reaches callback.onSuccess
     * as null.
     */
    fun wrapMessageListCallback(callback: Callback<MutableList<BaseMsgViewModel>>?): Callback<MutableList<BaseMsgViewModel>>? {
        val instantSupport = ipChange
        if (instantSupport != null && AndroidInstantRuntime.support(instantSupport, "493111747")) {
            return instantSupport.`ipc$dispatch`("493111747", arrayOf<Any?>(this, callback)) as Callback<MutableList<BaseMsgViewModel>>?
        }
        return if (callback != null) {
            object : DataCallback2<MutableList<BaseMsgViewModel>>() {
                override fun onError(code: String?, message: String?) {
                    val instantSupport = ipChange
                    if (instantSupport != null && AndroidInstantRuntime.support(instantSupport, "1730625236")) {
                        instantSupport.`ipc$dispatch`("1730625236", arrayOf(this, code, message))
                    } else {
                        callback.onException(code, message)
                    }
                }

                override fun onSuccess(list: MutableList<BaseMsgViewModel>?) {
                    val instantSupport = ipChange
                    if (instantSupport != null && AndroidInstantRuntime.support(instantSupport, "-803088131")) {
                        instantSupport.`ipc$dispatch`("-803088131", arrayOf<Any?>(this, list))
                    } else {
                        callback.onSuccess(list)
                    }
                }
            }
        } else null
    }

    /**
     * This behaves the same as wrapMessageListCallback apart from its hook keys, so the two can
     * differ only through ipChange.
     */
    fun wrapWildcardListCallback(callback: Callback<MutableList<BaseMsgViewModel>>?): Callback<MutableList<BaseMsgViewModel>>? {
        val instantSupport = ipChange
        if (instantSupport != null && AndroidInstantRuntime.support(instantSupport, "351372387")) {
            return instantSupport.`ipc$dispatch`("351372387", arrayOf<Any?>(this, callback)) as Callback<MutableList<BaseMsgViewModel>>?
        }
        return if (callback != null) {
            object : DataCallback2<MutableList<BaseMsgViewModel>>() {
                override fun onError(code: String?, message: String?) {
                    val instantSupport = ipChange
                    if (instantSupport != null && AndroidInstantRuntime.support(instantSupport, "-1712138622")) {
                        instantSupport.`ipc$dispatch`("-1712138622", arrayOf(this, code, message))
                    } else {
                        callback.onException(code, message)
                    }
                }

                override fun onSuccess(list: MutableList<BaseMsgViewModel>?) {
                    val instantSupport = ipChange
                    if (instantSupport != null && AndroidInstantRuntime.support(instantSupport, "-1828559061")) {
                        instantSupport.`ipc$dispatch`("-1828559061", arrayOf<Any?>(this, list))
                    } else {
                        callback.onSuccess(list)
                    }
                }
            }
        } else null
    }
}
