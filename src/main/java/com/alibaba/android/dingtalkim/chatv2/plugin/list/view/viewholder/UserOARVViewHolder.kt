/*
 * Renders OA-style chat message cards whose content is an OADo, and handles taps on them: a form
 * of up to nine label rows, up to three action buttons or text rows, a horizontal action list, and
 * a tap on the card itself. resetViews inflates the form and action stubs once per holder and
 * hides every row. The bind methods then show only as many rows as the data supplies, and they do
 * nothing while the view arrays are still null. Action URLs are stored as a view tag and read back
 * by urlClickListener, which opens the URL or, for the thanks action, shows a dialog. That dialog
 * either sends a text message to the user or opens the single chat with them. The companion
 * factory picks the to or from subclass.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.alibaba.android.ding.base.interfaces.DingInterface
import com.alibaba.android.dingtalk.userbase.UserEngineInterface
import com.alibaba.android.dingtalkbase.models.dos.oa.OAActionDo
import com.alibaba.android.dingtalkbase.models.dos.oa.OAActionListDo
import com.alibaba.android.dingtalkbase.models.dos.oa.OADo
import com.alibaba.android.dingtalkbase.models.dos.oa.OAFormDo
import com.alibaba.android.dingtalkbase.utils.StringUtils
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog
import com.alibaba.android.dingtalkim.base.IMInterface
import com.alibaba.android.dingtalkim.imtools.OAActionUtils
import com.alibaba.android.dingtalkim.mgr.emotion.EmotionUtils
import com.alibaba.android.dingtalkim.statistic.IMCoolAppStatistic
import com.alibaba.dingtalk.cmailbase.mail.MailInterface
import com.alibaba.dingtalk.launcherbase.MainModuleInterface
import com.alibaba.dingtalk.oabase.OAInterface
import com.alibaba.doraemon.navigator.IntentRewriter
import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.ConversationService
import com.alibaba.wukong.im.IMEngine
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageBuilder
import com.alibaba.wukong.im.MessageContent
import unnamed.AppContextHolder2
import unnamed.ChatOpener
import unnamed.ColorRes4
import unnamed.ColorUtils
import unnamed.DrawableFactory
import unnamed.DrawableIds3
import unnamed.EventTracker
import unnamed.FeatureGuard
import unnamed.IdRes5
import unnamed.LayoutRes3
import unnamed.Logger
import unnamed.MapConverter
import unnamed.MessageContentUtils
import unnamed.MessageTagger
import unnamed.MessageUtils2
import unnamed.NumberUtils2
import unnamed.ResourceUtils
import unnamed.SendOptions
import unnamed.SpmTracker
import unnamed.StringRes6
import unnamed.ToastUtils
import unnamed.ViewHolderInitParam

/**
 * Abstract base for the to and from OA holders. It relies on labelViews, valueViews, extraView,
 * the view stubs, itemIds and actionIds, which this class uses but does not declare.
 */
abstract class UserOARVViewHolder : UserThirdPartyRVViewHolder {

    constructor(initParam: ViewHolderInitParam, itemView: View) : super(initParam, itemView) {}

    /**
     * Shared by every action TextView bound through bindActionView. It reads the URL stored under
     * tag_url, so a view whose tag was cleared to null does nothing when tapped.
     */
    val urlClickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(view: View) {
            val url = view.getTag(IdRes5.tag_url) as String?
            if (message == null) {
                return
            }
            if (TextUtils.isEmpty(url)) {
                return
            }
            val uri: Uri = Uri.parse(url)
            // The thanks action is matched by substring, so any URL containing that path, whatever
            // its query, takes this branch and never reaches openUri.
            if (url!!.contains("dingtalk://dingtalkclient/action/thanks")) {
                val conversation = message!!.conversation()
                val org_id: String? = conversation?.extension("org_id")
                trackClick("chat_checkin_thanks_click", org_id, null)
                val uid: String? = uri.getQueryParameter("uid")
                var name: String? = uri.getQueryParameter("name")
                // A missing name becomes empty and then fails the check below, so the dialog opens
                // only when both the uid and name query parameters are present. Example: a URL
                // with uid=123 but no name returns without showing anything.
                if (name == null) {
                    name = ""
                }
                if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(name)) {
                    return
                }
                showThanksDialog(NumberUtils2.parseLong(uid), name)
                return
            }
            // Every other URL goes to the main module as the parsed Uri, with null as the last
            // argument.
            MainModuleInterface.getInstance().openUri(activity, uri, null)
        }
    }

    /**
     * Sends a control-click event. org_id is put even when it is null, while index is added only
     * when it is non-empty, so callers pass null for events that have no position.
     */
    fun trackClick(s: String, org_id: String?, index: String?) {
        val trackProperties: MutableMap<String, String?> = HashMap<String, String?>()
        trackProperties.put("org_id", org_id)
        if (!TextUtils.isEmpty(index)) {
            trackProperties.put("index", index)
        }
        SpmTracker.getInstance().ctrlClicked(s, trackProperties)
    }

    /**
     * Shows the detail view only when padding is enabled and detailUrl yields a non-empty URL. An
     * empty URL is logged and nothing is shown.
     */
    fun tryShowDetailsView() {
        if (!isPaddingEnabled()) {
            return
        }
        val url = detailUrl

        if (TextUtils.isEmpty(url)) {
            Logger.e("UserOARVViewHolder", "tryShowDetailsView url is empty")
            return
        }
        showDetailView()
    }

    /**
     * Runs on each rebind. After the parent's reset it prepares the form and action sections of an
     * OADo message but does not fill them. Messages with null content or a non-OADo content stop
     * right after the parent reset.
     */
    override fun resetViews(activity: Activity?, message: Message?) {
        super.resetViews(activity, message)
        if (message == null || message.messageContent() == null) {
            return
        }
        val content = MessageContentUtils.getContent(message)
        if (content !is OADo) {
            return
        }
        // The form stub is inflated at most once per holder; a non-null labelViews marks that this
        // has already happened.
        if (content.formList != null) {
            if (labelViews == null) {
                itemFormStub?.layoutResource = LayoutRes3.item_form
                // If itemFormStub is null the whole method returns here, so the action section and
                // tryShowDetailsView are also skipped for this bind.
                val root = itemFormStub?.inflate() ?: return
                // Nine label rows, one per id in itemIds. bindFormData later shows at most this
                // many form entries.
                labelViews = arrayOfNulls(9)
                for (i in 0..8) {
                    val value = root.findViewById<View>(itemIds[i]).findViewById<TextView>(
                        IdRes5.tv_title
                    )
                    (labelViews)!![i] = value
                    // With padding enabled, each row gets 4dp top and bottom padding and the
                    // level-1 text color. The inflated root gets a 4dp top margin, and that margin
                    // call repeats for every row with the same value.
                    if (isPaddingEnabled()) {
                        val padding = ToastUtils.dpToPx(activity, 4f)
                        DrawableFactory.setViewMargin(root, 0, padding, 0, 0)
                        DrawableFactory.setViewPadding(
                            value,
                            0,
                            padding,
                            0,
                            padding
                        )
                        value.setTextColor(
                            ResourceUtils.getColor(
                                activity,
                                ColorRes4.ui_common_level1_base_color
                            )
                        )
                    }
                }
            }
            // All rows are hidden on every reset, so rows left over from a previous message with
            // more entries don't stay visible.
            for (i in 0..8) {
                labelViews!![i]!!.visibility = View.GONE
            }
        }

        // Either action list being present is enough to inflate the shared action container, since
        // the to and from holders choose between the lists later in bindActions.
        if (content.oaSenderActionDos != null || content.oaReceiverActionDos != null) {
            if (valueViews == null) {
                // Unlike the form stub, commonActionStub is dereferenced with !!, so it must exist
                // whenever an OADo carries actions.
                commonActionStub!!.layoutResource = LayoutRes3.common_action
                val action_container = commonActionStub!!.inflate()
                valueViews = arrayOfNulls(3)
                for (i in 0..2) {
                    valueViews!![i] = action_container.findViewById<TextView>(actionIds[i])
                }
                // extraView is the progress row. bindActionButtons shows it in place of the
                // buttons when the action state for the message id is true.
                extraView = action_container.findViewById(IdRes5.rl_progress)
            }
            for (i in 0..2) {
                valueViews!![i]!!.visibility = View.GONE
            }
        }
        // Runs for every OADo message, even when neither the form section nor the action section
        // applied.
        tryShowDetailsView()
    }

    /**
     * Fills up to three action rows from oaActionDos. Entries beyond the number of valueViews are
     * ignored and unused rows are hidden. Nothing happens if resetViews never inflated the action
     * container.
     */
    fun bindActionButtons(mid: Long, activity: Activity, oaActionDos: Array<OAActionDo>?) {

        val size = if (oaActionDos != null) oaActionDos.size else 0
        val count = if (valueViews != null) valueViews!!.size else 0
        if (valueViews != null) {
            // When OAActionUtils records true for this message id, only the progress view shows
            // and all action rows are hidden. A missing key or a false value shows the buttons.
            if (OAActionUtils.getInstance(activity).actionStates.indexOfKey(mid) >= 0
                && OAActionUtils.getInstance(activity).actionStates[mid] == true
            ) {
                extraView!!.visibility = View.VISIBLE
                for (i in 0..count - 1) {
                    valueViews!![i]!!.visibility = View.GONE
                }
            } else {
                extraView!!.visibility = View.GONE

                // Example: with three rows and two actions, rows 0 and 1 are shown and filled, and
                // row 2 is hidden.
                for (i in 0..count - 1) {
                    if (i < size) {
                        valueViews!![i]!!.visibility = View.VISIBLE
                        valueViews!![i]!!.text = oaActionDos!![i].text
                        // A btn entry becomes a centered rounded button with white text. Its fill
                        // color comes from bg, falling back to black when bg is empty or
                        // parseColor returns its default.
                        if ("btn" == oaActionDos[i].type) {
                            valueViews!![i]!!.gravity = Gravity.CENTER
                            valueViews!![i]!!.setBackgroundResource(DrawableIds3.rounder_corners)
                            valueViews!![i]!!.setTextColor(
                                AppContextHolder2.getInstance().app.resources.getColor(
                                    ColorRes4.ui_common_white1_color
                                )
                            )
                            // mutate() gives this view its own drawable state, so setting the fill
                            // color does not change other views that use the rounder_corners
                            // resource.
                            val drawable: GradientDrawable =
                                valueViews!![i]!!.background.mutate() as GradientDrawable
                            if (!TextUtils.isEmpty(
                                    oaActionDos[i].bg
                                )
                            ) {
                                drawable.setColor(
                                    ColorUtils.parseColor(
                                        oaActionDos[i].bg, Color.BLACK
                                    )
                                )
                            } else {
                                drawable.setColor(Color.BLACK)
                            }
                            valueViews!![i]!!.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    // The message is captured when the button is tapped, so the
                                    // success callback updates the message that was tapped, even
                                    // if the holder has been rebound to another message before the
                                    // reply arrives.
                                    val actionMessage = message
                                    OAActionUtils.getInstance(activity).doAction(
                                        mid,
                                        oaActionDos[i].actionParams, object : OAActionUtils.OAActionCallback {
                                            override fun onSuccess(oaActionListDo: OAActionListDo?) {
                                                // On success the returned action list is converted
                                                // to a map and written into the message's local
                                                // extras. Failures are ignored and leave the row as
                                                // it was.
                                                actionMessage?.updateLocalExtrasByKeys(
                                                    MapConverter.toMap(oaActionListDo)
                                                            as HashMap<String, String>, true
                                                )

                                            }

                                            override fun onFailed() {

                                            }
                                        }
                                    )
                                }
                            })
                        } else if ("txt" == oaActionDos[i].type) {
                            // A txt entry is plain left-aligned text with no background and no
                            // click handler, and bg is used as the text color rather than as a
                            // fill. Entry types other than btn and txt only get new text and keep
                            // whatever style and listener the row had from an earlier bind.
                            valueViews!![i]!!.setOnClickListener(null)
                            valueViews!![i]!!.gravity = Gravity.LEFT
                            valueViews!![i]!!.background = null
                            valueViews!![i]!!.setTextColor(
                                ColorUtils.parseColorValue(oaActionDos[i].bg)
                            )
                        }
                    } else {
                        valueViews!![i]!!.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Chooses which action list to show: to selects the sender actions, otherwise the receiver
     * actions. When message_map has a senderAction or receiverAction entry for that side, the map
     * is converted to an OAActionListDo and its list replaces the array passed in; otherwise the
     * passed array is used as is.
     */
    fun bindActions(
        to: Boolean,
        mid: Long,
        activity: Activity,
        message_map: Map<String, String>?,
        oaReceiverActionDos: Array<OAActionDo>?,
        oaSenderActionDos: Array<OAActionDo>?
    ) {
        if (message_map != null) {
            if (to) {
                if (message_map["senderAction"] != null) {
                    val actionDo =
                        MapConverter.toObject(message_map, OAActionListDo::class.java)
                    // actionDo is forced non-null, so converting a map that holds the senderAction
                    // key must produce an object.
                    bindActionButtons(mid, activity, actionDo!!.oaSenderActionDos)
                } else {
                    bindActionButtons(mid, activity, oaSenderActionDos)
                }
            } else {
                if (message_map["receiverAction"] != null) {
                    val actionDo =
                        MapConverter.toObject(message_map, OAActionListDo::class.java)
                    bindActionButtons(mid, activity, actionDo!!.oaReceiverActionDos)
                } else {
                    bindActionButtons(mid, activity, oaReceiverActionDos)
                }
            }
        } else {
            if (to) {
                bindActionButtons(mid, activity, oaSenderActionDos)
            } else {
                bindActionButtons(mid, activity, oaReceiverActionDos)
            }
        }
    }

    /**
     * Shows one label row per form entry, the key followed directly by the value, with the key
     * part styled by foregroundSpan. Entries beyond the label count are dropped and unused rows
     * are hidden. Example: key Leave type with value Annual gives one row whose first 10
     * characters carry the span.
     */
    fun bindFormData(formData: Array<OAFormDo>?) {
        val ssb = SpannableStringBuilder()
        val labelCount = if (labelViews != null) labelViews!!.size else 0
        val count = if (formData != null) formData.size else 0
        for (i in 0..labelCount - 1) {
            // One builder is reused for all rows; clear() empties it before each row is built.
            ssb.clear()
            if (i < count) {
                labelViews!![i]!!.visibility = View.VISIBLE
                ssb.append(if (formData!![i].key == null) "" else formData[i].key)
                    .append(if (formData[i].value == null) "" else formData[i].value)
                if (formData[i].key != null) {
                    // A null key adds no characters and gets no span, so only the value is shown.
                    ssb.setSpan(
                        foregroundSpan,
                        0, formData[i].key.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                labelViews!![i]!!.text = ssb
            } else {
                labelViews!![i]!!.visibility = View.GONE
            }
        }
    }

    /**
     * Binds views to actions by position. Null views are skipped, and views without a matching
     * action are hidden and cleared through bindActionView.
     */
    fun bindActionViews(viewList: List<TextView?>?, oaActionDos: Array<OAActionDo>?) {
        if (viewList == null || viewList.isEmpty()) {
            return
        }
        val n = viewList.size
        for (i in 0..n - 1) {
            val view = viewList.get(i)
            if (view == null) {
                continue
            }
            if (oaActionDos == null || oaActionDos.size <= i) {
                bindActionView(view, null)
            } else {
                bindActionView(view, oaActionDos[i])
            }
        }
    }

    /**
     * Shows the button container only when there is at least one action, then binds
     * horizontalTextViews. A null or empty array hides the container and leaves the individual
     * views untouched.
     */
    fun bindActionList(oaActionDos: Array<OAActionDo>?) {
        if (oaActionDos != null && oaActionDos.size > 0) {
            if (buttonParentView != null) {
                buttonParentView!!.visibility = View.VISIBLE
            }
            bindActionViews(horizontalTextViews, oaActionDos)
        } else {
            if (buttonParentView != null) {
                buttonParentView!!.visibility = View.GONE
            }
        }
    }

    /**
     * Stores actionParams under tag_url, which urlClickListener reads back as the URL to open. A
     * null action clears the tag, text and listener, so a recycled view carries nothing over from
     * the previous message.
     */
    fun bindActionView(view: TextView?, oaActionDo: OAActionDo?) {
        if (view == null) {
            return
        }

        if (oaActionDo == null) {
            view.visibility = View.GONE
            view.setTag(IdRes5.tag_url, null)
            view.text = null
            view.setOnClickListener(null)
            return
        }

        view.visibility = View.VISIBLE

        view.setTag(IdRes5.tag_url, oaActionDo.actionParams)
        view.text = oaActionDo.text
        view.setOnClickListener(urlClickListener)
    }

    /**
     * Returns the URL of the first part of the message only when the content type is 300 or 301,
     * the content is a MultiMessageContent and its first part is a CustomMessageContent. Any other
     * shape gives null, which makes tryShowDetailsView log and stop.
     */
    val detailUrl: String?
        get() {
            if (message == null || message!!.messageContent() == null || message!!.conversation() == null) {
                return null
            }
            if (!(message!!.messageContent()!!.type() == 301 || message!!.messageContent()!!
                    .type() == 300)
            ) {
                return null
            }
            if (message!!.messageContent() !is MessageContent.MultiMessageContent) {
                return null
            }
            val multiContent =
                message!!.messageContent() as MessageContent.MultiMessageContent
            if (multiContent.contents() == null || multiContent.contents().isEmpty()) {
                return null
            }
            val content = multiContent.contents()[0]
            if (content !is MessageContent.CustomMessageContent) {
                return null
            }
            return content.url()
        }

    /**
     * Opens the one-to-one chat with user c. The single conversation id is derived from the
     * current user and c, the conversation is fetched, and ChatOpener opens it with
     * conversation_id added to the intent. A null conversation or an exception opens nothing;
     * exceptions are only logged.
     */
    fun jumpToConversation(c: Long) {
        val uid = UserEngineInterface.getInstance().getCurrentUid()

        val cid = IMInterface.getInstance().getSingleCid(uid, c, false)

        val service = IMEngine.getIMService(ConversationService::class.java)

        service.getConversation(
            SpmTracker.wrapCallback(
                object : Callback<Conversation?> {
                    override fun onSuccess(conversation: Conversation?) {
                        Logger.e("UserOARVViewHolder", "jumpToConversation rpc getConversation-->onSuccess")
                        if (conversation == null) {
                            return
                        }
                        ChatOpener.openChat(
                            activity,
                            conversation,
                            object : IntentRewriter {
                                override fun onIntentRewrite(paramIntent: Intent): Intent {
                                    paramIntent.putExtra(
                                        "conversation_id",
                                        conversation.conversationId()
                                    )
                                    return paramIntent
                                }

                            })
                    }

                    override fun onProgress(conversation: Conversation?, i: Int) {}
                    override fun onException(errorCode: String?, error: String?) {
                        Logger.e(
                            "UserOARVViewHolder",
                            StringUtils.getAppendString(
                                "jumpToConversation rpc getConversation-->onException,errorCode:",
                                errorCode,
                                ",error:",
                                error
                            )
                        )
                    }
                },
                Callback::class.java,
                activity
            ) as Callback<Conversation?>, cid
        )
    }

    /**
     * Sends the text of string to the single chat with user c. The conversation is fetched first,
     * then a text message is built and sent, and a success toast appears only when the send
     * callback succeeds.
     */
    fun sendThanksMsg(string: SpannableString, c: Long) {
        val uid = UserEngineInterface.getInstance().getCurrentUid()

        val cid = IMInterface.getInstance().getSingleCid(uid, c, false)

        val service = IMEngine.getIMService(ConversationService::class.java)

        service.getConversation(
            SpmTracker.wrapCallback(
                object : Callback<Conversation?> {
                    override fun onSuccess(conversation: Conversation?) {
                        Logger.e("UserOARVViewHolder", "sendThanksMsg rpc getConversation-->onSuccess")
                        // toString drops the emotion image spans, so the message carries the plain
                        // text form built in showThanksDialog, with the emotion token as
                        // characters. If no message can be built, nothing is sent.
                        val message: Message =
                            IMEngine.getIMService(MessageBuilder::class.java)
                                .buildTextMessage(string.toString()) ?: return

                        // Sending still goes ahead when the conversation is null; in that case the
                        // message is tagged before sendTo is called.
                        if (conversation == null) {
                            MessageTagger.tag(message, "5")
                        }

                        val sendOptions = SendOptions()
                        message.sendTo(
                            conversation,
                            sendOptions,
                            SpmTracker.wrapCallback(
                                object : Callback<Message?> {
                                    override fun onSuccess(message: Message?) {
                                        Logger.e("UserOARVViewHolder", "sendThanksMsg rpc sendTo-->onSuccess")
                                        ToastUtils.showToast(StringRes6.dt_im_create_ding_success_hud_title)
                                    }

                                    override fun onProgress(message: Message?, i: Int) {}

                                    override fun onException(errorCode: String?, error: String?) {
                                        Logger.e(
                                            "UserOARVViewHolder",
                                            StringUtils.getAppendString(
                                                "sendThanksMsg rpc sendTo-->onException,errorCode:",
                                                errorCode,
                                                ",error:",
                                                error
                                            )
                                        )
                                    }
                                },
                                Callback::class.java,
                                activity
                            ) as Callback<Message?>
                        )
                    }

                    override fun onProgress(conversation: Conversation?, i: Int) {}
                    override fun onException(errorCode: String?, error: String?) {
                        Logger.e(
                            "UserOARVViewHolder",
                            "sendThanksMsg rpc getConversation-->onException:$errorCode, error:$error"
                        )
                    }
                },
                Callback::class.java,
                activity
            ) as Callback<Conversation?>, cid
        )
    }

    /**
     * Builds a four-item dialog for thanking user c: three preset messages, each ending in an
     * emotion token rendered as an image, and a customize item. Picking a preset sends it with
     * sendThanksMsg; picking the last item opens the chat through jumpToConversation.
     */
    fun showThanksDialog(c: Long, name: String) {
        var name = name
        // Names longer than four characters may be shortened. Up to the first eight characters
        // (one fewer for names of five to eight characters) are measured with a default TextPaint
        // against four 12dp slots. If they are wider, the name becomes its first four characters
        // plus an ellipsis.
        if (name.length > 4) {
            val tv_Card_width: Int = ToastUtils.dpToPx(activity, 12f) * 4
            val paint: Paint = TextPaint()
            var tempName = name.substring(0, if (name.length > 8) 8 else name.length - 1)
            if (paint.measureText(tempName) > tv_Card_width) {
                tempName = StringUtils.getAppendString(name.substring(0, 4), "...")
                name = tempName
            }
        }
        // The same possibly shortened name fills the title and all four items, so a sent preset
        // carries the shortened name too.
        val span1 = EmotionUtils.getEmotionSpannable(
            AppContextHolder2.getInstance().app,
            StringUtils.getAppendString(
                String.format(getStringRes(StringRes6.dt_im_checkin_thanks_text1), name),
                "[微笑]"
            ),
            18f
        )
        val span2 = EmotionUtils.getEmotionSpannable(
            AppContextHolder2.getInstance().app,
            StringUtils.getAppendString(
                String.format(getStringRes(StringRes6.dt_im_checkin_thanks_text2), name),
                "[抱拳]"
            ),
            18f
        )
        val span3 = EmotionUtils.getEmotionSpannable(
            AppContextHolder2.getInstance().app,
            StringUtils.getAppendString(
                String.format(getStringRes(StringRes6.dt_im_checkin_thanks_text3), name),
                "[可爱]"
            ),
            18f
        )
        // The customize item is plain formatted text without an emotion token; choosing it opens
        // the chat instead of sending.
        val span4: SpannableString = SpannableString.valueOf(
            String.format(
                getStringRes(StringRes6.dt_im_checkin_thanks_customize),
                name
            )
        )

        val spanArray = arrayOf<CharSequence>(
            span1,
            span2,
            span3,
            span4
        )
        val builder: AlertDialog.Builder = DDAppCompatAlertDialog.Builder(activity)
        builder.setTitle(
            String.format(
                getStringRes(StringRes6.dt_im_checkin_thanks_title),
                name
            )
        )
            .setItems(
                spanArray,
                object : DialogInterface.OnClickListener {
                    // Indices follow spanArray order. The tracked index is 1-based, so the second
                    // preset reports 2.
                    override fun onClick(di: DialogInterface?, i: Int) {
                        val conversation = message?.conversation()
                        val org_id: String? = conversation?.extension("org_id")
                        if (i == 0 || i == 1 || i == 2) {
                            trackClick("chat_checkin_thanks_text", org_id, (i + 1).toString())
                            sendThanksMsg(spanArray[i] as SpannableString, c)
                        } else if (i == 3) {
                            trackClick("chat_checkin_thanks_customize", org_id, null)
                            jumpToConversation(c)
                        }
                    }

                })
            .show()
    }

    /**
     * Handles a tap on the card. Only content types 300 and 301 with a conversation do anything:
     * the tap records click statistics, then routes the first part's URL by prefix. An empty URL
     * stops after the statistics.
     */
    override fun createClickListener(
        activity: Activity?,
        message: Message?
    ): View.OnClickListener {
        return object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (message == null || message.messageContent() == null || message.conversation() == null) {
                    return
                }
                val conversation = message.conversation()
                if (message.messageContent()!!.type() == 301 ||
                    message.messageContent()!!.type() == 300
                ) {
                    // The OA click event carries the sender, conversation, message id and content
                    // type, plus whatever parameters IMCoolAppStatistic appends.
                    val sendOAParams: HashMap<String, String> =
                        HashMap()
                    sendOAParams["sender_uid"] = message.senderId().toString()
                    sendOAParams["cid"] = conversation.conversationId()
                    sendOAParams["msg_id"] = message.messageId().toString()
                    sendOAParams["msg_type"] =
                        message.messageContent()!!.type().toString()
                    IMCoolAppStatistic.appendMessageParams(sendOAParams, message)
                    IMCoolAppStatistic.appendAppParams(sendOAParams, message)
                    SpmTracker.getInstance()
                        .ctrlClicked("oa_assist_msg_click", sendOAParams)

                    IMCoolAppStatistic.trackMessageClick(message)
                    val content = MessageContentUtils.getContent(message)

                    if (content is OADo
                        && TextUtils.equals(content.bizType, "space_collect_file")
                    ) {
                        SpmTracker.getInstance().ctrlClicked("space_collect_file_message_click")
                    }
                    val multiContent =
                        message.messageContent() as MessageContent.MultiMessageContent
                    val customerContent = multiContent.contents()[0] as MessageContent.CustomMessageContent
                    if (!TextUtils.isEmpty(customerContent.url())) {
                        val url = customerContent.url()
                        // topLevel is the h_tl extension value when that key is present, otherwise
                        // null, and it is passed through to openUrl.
                        var topLevel: String? = null
                        if (customerContent.extension() != null) {
                            if (customerContent.extension().containsKey("h_tl")) {
                                topLevel =
                                    customerContent.extension()["h_tl"]
                            }
                        }

                        Logger.printParts(
                            "UserOARVViewHolder",
                            "message click, mid:", message.messageId(), ", cid:",
                            conversation.conversationId(), ", url:", url, ", extension:", customerContent.extension()
                        )

                        // Mail config and mail login URLs open only when email is enabled;
                        // otherwise a disabled toast is shown. The prefix checks run in order and
                        // only the first match acts.
                        if (url.startsWith("https://qr.dingtalk.com/page/mailconfig")) {
                            //跳转到邮箱设置
                            if (!isEmailEnabled()) {
                                FeatureGuard.showDisabledToast()
                                return
                            }

                            val t: MailInterface = MailInterface.getInstance()
                            t.openMailConfig(activity, url)
                        } else if (url.startsWith("https://qr.dingtalk.com/page/maillogin")) {
                            if (!isEmailEnabled()) {
                                FeatureGuard.showDisabledToast()
                                return
                            }

                            val t: MailInterface = MailInterface.getInstance()
                            t.openMailLogin(activity, url)
                        } else if (url.startsWith("dingtalk://dingtalkclient/page/task") || url.startsWith(
                                "dingtalk://dingtalkclient/page/ding"
                            )
                        ) {
                            // Passes everything after the first = to DingInterface. Example: a URL
                            // ending in ?id=42 passes 42. A URL without = passes the whole string,
                            // since indexOf gives -1 and the substring starts at 0.
                            DingInterface.getInstance().openDetail(
                                activity,
                                url.substring(
                                    url.indexOf(
                                        "="
                                    ) + 1
                                )
                            )
                        } else if (!MessageUtils2.isWorkReport(message) || isWorkReportEnabled()) {
                            // Any URL opens here unless the message is a work report while work
                            // reports are disabled. Red envelope URLs and work reports are tracked
                            // before opening.
                            if (url.contains("/page/myRedenvelop")) {
                                SpmTracker.getInstance()
                                    .ctrlClicked("chat_redenvelope_envelopehelper_msg_click")
                            } else if (MessageUtils2.isWorkReport(message)) {
                                EventTracker.track("cloud_report_chat_view")
                            }

                            OAInterface.getInstance().openUrl(
                                activity,
                                url,
                                object : IntentRewriter {
                                    // The rewriter adds the micro app id looked up from the
                                    // conversation and sender, and an environment key made from
                                    // im_msg_ and the content type, for example im_msg_301.
                                    override fun onIntentRewrite(intent: Intent): Intent {
                                        val microApp = OAInterface.getInstance().getMicroAppId(
                                            message.conversation().conversationId(),
                                            message.senderId()
                                        )
                                        intent.putExtra(
                                            "intent_key_env_for_panel",
                                            "im_msg_" + message.messageContent()!!.type()
                                        )
                                        intent.putExtra("micro_app", microApp)
                                        return intent
                                    }

                                }, topLevel, null, null
                            )
                        } else {
                            // Reached only for a work report while work reports are disabled.
                            FeatureGuard.showDisabledToast()
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Sets initParam.isTo before creating, so the chosen subclass and anything else that reads
         * the param see the same direction. True gives UserOAToRVViewHolder, false gives
         * UserOAFromRVViewHolder.
         */
        fun create(initParam: ViewHolderInitParam, to: Boolean): UserOARVViewHolder {
            initParam.isTo = to
            return if (initParam.isTo) {
                UserOAToRVViewHolder.create(initParam)
            } else {
                UserOAFromRVViewHolder.create(initParam)
            }
        }
    }
}
