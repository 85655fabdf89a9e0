/*
 * Turns the results that come back to the chat screen into outgoing messages: picked pictures and
 * videos, camera shots, recorded videos, album picks and space files. onActivityResult first
 * rebroadcasts every result locally, then on RESULT_OK routes by request code to the matching
 * handler, and each handler ends in ChatMessageSender calls fetched from the host at send time.
 * Sends run on background executors and pause 500 ms between items, while list scrolling and input
 * clearing are posted back to the main thread. When a reply message id is set and the feature flag
 * is on, the replied-to message is fetched first and attached, and a failed fetch falls back to a
 * plain send.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.android.dingtalkbase.utils.StringUtils
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog
import com.alibaba.android.dingtalkim.activities.ChatMsgActivity
import com.alibaba.android.dingtalkim.base.IMInterface
import com.alibaba.android.dingtalkim.chat.input.plus.IChatMsgActivityResultHost
import com.alibaba.android.dingtalkim.chat.input.plus.SendVideoNetworkHintDialogListener
import com.alibaba.android.dingtalkim.img.ImageSender
import com.alibaba.android.dingtalkim.imtools.ChatMessageSender
import com.alibaba.android.dingtalkim.statistic.CameraShootingStatistic
import com.alibaba.android.dingtalkim.video.VideoExtendObject
import com.alibaba.android.dingtalkim.views.VoiceRecordView
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.impl.statistics.unify.FullFlowStatisticsManager
import com.alibaba.doraemon.statistics.Statistics
import com.alibaba.doraemon.utils.CallbackUtils
import com.alibaba.laiwang.photokit.picker.PhotoPickResult
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.Message
import com.laiwang.protocol.android.log.TraceLogger
import java.io.File

/**
 * Conversation, sender, peer and rich-input lookups all go back to the host on each call, so a
 * sender that has become null just turns that one send into a no-op.
 */
class ActivityResultHandler(mHost: IChatMsgActivityResultHost) {
    /**
     * Created lazily the first time an album-type picker result arrives, then reused for later
     * album results.
     */
    var albumPickHelper: AdapterHelper? = null
    /**
     * Kept so a second video hint request while the dialog is still showing does not open another
     * dialog.
     */
    var videoHintDialog: DDAppCompatAlertDialog.Builder? = null
    private val host: IChatMsgActivityResultHost
    private val activity: Activity
    /**
     * Time of the last accepted picked-pictures result; 0 means none yet. Results arriving within
     * 100 ms of it are dropped as duplicates.
     */
    var lastSendTime = 0L
    /**
     * Background send work uses this to post scrolling and input clearing onto the UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Must be set to the camera output path before the camera is launched; the non-Taopai camera
     * branch reads it and then resets it to null.
     */
    var takePicPath: String? = null

    init {
        host = mHost
        // The activity is captured once at construction and used later for dialogs, cache folders
        // and destroyed-state checks.
        activity = mHost.activity
    }

    /**
     * 选中图片回调
     *
     * @param extras Intent
     */
    private fun handlePickedPictures(extras: Intent, showVideoHint: Boolean) {
        // Builds a send from a picker result: a list with a video goes through the optional
        // network hint to the background sender, a plain picture list is sent at once, and a
        // result with no pick list falls back to the picture ids in the extras.
        val isSendOriginPicture = extras.getBooleanExtra("send_origin_picture", false)
        val result = try {
            // A missing extras bundle or a value of the wrong type throws here; the throwable is
            // logged and nothing is sent, and lastSendTime stays unchanged.
            extras.extras!!.getSerializable("com.workapp.choose.pictire.from.album.results") as ArrayList<PhotoPickResult>?
        } catch (throwable: Throwable) {
            val error = StringUtils.concat("getSerializable from intent error: ", throwable.toString())
            TraceLogger.trace(error)
            return
        }
        val sendPicNum: Int
        // Example: last send at 1000 ms, new result at 1050 ms, gap 50 < 100, so this result is
        // ignored and lastSendTime keeps 1000. The first result always passes because lastSendTime
        // starts at 0.
        if (lastSendTime != 0L && System.currentTimeMillis() - lastSendTime < 100) {
            Logger4.info("im", "ActivityResultHandler", "handle send pic duplicate: " + result?.size)
            return
        }
        // Updated only after the duplicate check, so a dropped result does not extend the window.
        lastSendTime = System.currentTimeMillis()
        // One item of type 1 is enough to send the whole list through the video path, pictures
        // included.
        if (!ListUtils4.isEmpty<PhotoPickResult?>(result) && containsVideo(result)) {
            // network need confirming for sending origin video.
            Logger4.info("im", "ActivityResultHandler", "handle send pic include video: " + result!!.size)
            // With the switch on, no network prompt is shown and sending starts right away.
            if (ImFeatureSwitches.isOssOriginVideoEnabled()) {
                sendPicturesAfterStart(result!!, isSendOriginPicture)
            } else {
                // The send runs only when the listener fires; if the user cancels the dialog, or a
                // hint dialog is already showing, this batch is not sent.
                showVideoHintThen(isSendOriginPicture, object : SendVideoNetworkHintDialogListener {
                    override fun continueToSend() {
                        sendPicturesAfterStart(result!!, isSendOriginPicture)
                    }
                })
            }
            return
        } else {
            if (!ListUtils4.isEmpty<PhotoPickResult?>(result)) {
                Logger4.info("im", "ActivityResultHandler", "handle send pic: " + result!!.size)
                sendPicNum = result!!.size
                // Both shown callers pass showVideoHint as true, so this comes out false even when
                // the origin option is ticked.
                val sendOriginToRemote = isSendOriginPicture && !showVideoHint
                sendPickedPicturesNow(isSendOriginPicture, sendOriginToRemote, result)
            } else {
                // Reached when the pick list is missing or empty; the extras bundle is assumed
                // non-null here, and a missing id list counts as 0 pictures.
                val choosePictureIds =
                    extras.extras!!.getStringArrayList("choose_picture_ids")
                sendPicNum = choosePictureIds?.size ?: 0
                quickSendPictures(choosePictureIds, isSendOriginPicture)
            }
            // The video count is 0 because any list holding a video returned earlier.
            if (showVideoHint) {
                PictureSendStats.record(sendPicNum, 0)
            }
        }
    }

    /**
     * The reply id is read on the calling thread before the work moves to the background executor,
     * so the send uses the reply selected when the result arrived.
     */
    private fun sendPicturesAfterStart(result: MutableList<out PhotoPickResult?>, isSendOriginPicture: Boolean) {
        val replyMsgId = getReplyMessageId()
        val dealData = {
            val segmentResult: MutableList<out PhotoPickResult?> = result
            replyThenSendPictures(replyMsgId, segmentResult, isSendOriginPicture)
        }
        ToastUtils.getExecutor(ChatMsgActivity::class.java.name).start(dealData)
    }

    private fun containsVideo(result: ArrayList<PhotoPickResult>?): Boolean {
        // Only called after the list is known to be non-empty; a null element is skipped, not
        // treated as a video.
        return result!!.any { pickResult -> pickResult != null && pickResult.type == 1 }
    }

    private fun showVideoHintThen(isOrigin: Boolean, listener: SendVideoNetworkHintDialogListener) {
        // The dialog needs four things: an original send, a live screen, no Wi-Fi, and no earlier
        // consent stored in the preference. In every other case sending continues at once.
        if (isOrigin && ToastUtils.isActivityAlive(this.activity) && !ToastUtils.isWifiConnected(this.activity) &&
            !PrefUtils2.getBoolean("pref_key_send_video_network_hint", false)
        ) {
            // A builder that is still showing is reused as is and the listener is not called for
            // this request.
            if (this.videoHintDialog == null || !this.videoHintDialog!!.isShowing()) {
                this.videoHintDialog = DDAppCompatAlertDialog.Builder(this.activity)
                this.videoHintDialog!!.setTitle(StringRes6.dt_im_use_date_to_send_hd_video_tips_title)
                this.videoHintDialog!!.setMessage(StringRes6.dt_im_use_date_to_send_hd_video_tips_message)
                this.videoHintDialog!!.setCancelable(false)
                this.videoHintDialog!!.setPositiveButton(
                    StringRes6.sure
                ) { dialog, which ->
                    dialog.dismiss()
                    // Stored only on confirm, so later original sends skip the dialog; cancel
                    // leaves the preference unset and the prompt shows again next time.
                    PrefUtils2.putBoolean("pref_key_send_video_network_hint", true)
                    listener.continueToSend()
                }
                // Cancel only dismisses, so the pending send is dropped.
                this.videoHintDialog!!.setNegativeButton(
                    StringRes6.cancel
                ) { dialog, which -> dialog.dismiss() }
                this.videoHintDialog!!.show()
            }
        } else {
            // Covers non-original sends, a dead activity, Wi-Fi, or consent already stored.
            listener.continueToSend()

        }
    }


    /**
     * Used both by picker results and by camera shots from the Taopai flow, which pass true for
     * both flags.
     */
    private fun sendPickedPicturesNow(
        isSendOriginPicture: Boolean,
        isSendOriginToRemote: Boolean,
        result: List<PhotoPickResult?>?
    ) {
        sendPickedPictures(isSendOriginPicture, isSendOriginToRemote, result)
    }

    private fun handleAlbumResult(data: Intent) {
        val chatMessageSender = getChatMessageSender()
        val helper = albumPickHelper
        // The helper gets a fallback that treats the data as an ordinary picker result; when it is
        // invoked depends on the helper.
        helper!!.handleAlbumResult(data, chatMessageSender) {
            handlePickedPictures(data, true)
        }
    }

    private fun sendPickedPictures(
        isSendOriginPicture: Boolean,
        isSendOriginToRemote: Boolean,
        result: List<PhotoPickResult?>?
    ) {
        // An empty or null list sends nothing and creates no sender.
        if (result.isNullOrEmpty()) {
            return
        }
        var imageSender: ImageSender? = null
        imageSender = createImageSender()
        // No sender is built when the host has no ChatMessageSender, so nothing is sent.
        if (imageSender == null) return
        val replyMsgId = getReplyMessageId()
        // A reply needs the flag, a positive reply id (0 means none) and a conversation, since the
        // fetch is keyed by the conversation id.
        if (FeatureFlags.isVkaFeatureEnabled() && replyMsgId > 0 &&
            getConversation() != null
        ) {
            IMInterface.getInstance().fetchMessage(
                getConversationId(),
                replyMsgId,
                PictureReplyCallback(
                    imageSender!!,
                    isSendOriginPicture,
                    isSendOriginToRemote,
                    result!!,
                    this@ActivityResultHandler
                )
            )
        } else {
            // Plain path: no reply target, and the input text is not cleared.
            imageSender!!.sendPictures(isSendOriginPicture, isSendOriginToRemote, result, null)
        }
    }

    /**
     * Returns null when the host has no ChatMessageSender; otherwise the sender's send callbacks
     * scroll the list and start statistics.
     */
    private fun createImageSender(): ImageSender? {
        val chatMessageSender = getChatMessageSender()
        if (chatMessageSender == null) {
            return null
        }
        val imageSender =
            ImageSender(this.activity, chatMessageSender, isLocalContact())
        imageSender.setOnPictureSendListener(object : ImageSender.OnPictureSendListener {
            override fun onStartSendPictures(list: MutableList<out PhotoPickResult?>?) {
                // The start callback may come off the UI thread, so the scroll is posted to the
                // main looper.
                mainHandler!!.post { scrollForStartSend(this@ActivityResultHandler) }
            }

            // Statistics are recorded for the list right before sending begins.
            override fun oBeforeSendPictures(list: MutableList<out PhotoPickResult?>?) {
                recordStatsFor(this@ActivityResultHandler, list)
            }

            override fun onPostSendPictures(result: MutableList<out PhotoPickResult?>?) {
            }
        })
        return imageSender
    }

    /**
     * The fetch result decides how the pictures go out: the fetched message is attached as the
     * reply target, or on failure the pictures are sent without one. In both cases the input is
     * cleared afterwards on the UI thread.
     */
    private class PictureReplyCallback(
        private val sender: ImageSender,
        private val isOrigin: Boolean,
        private val compressFlag: Boolean,
        private val pickResults: List<PhotoPickResult?>,
        private val handler: ActivityResultHandler
    ) : ApiEventListener<Message> {

        /**
         * A null message from a successful fetch is passed through, so the pictures are then sent
         * without a reply target.
         */
        override fun onDataReceived(replyTo: Message?) {
            sender.sendPictures(isOrigin, compressFlag, pickResults, replyTo)
            CallbackUtils.runOnUiThread {
                clearInputAfterSend(handler)
            }
        }

        /**
         * Error path: the pictures still go out, only without the reply link.
         */
        override fun onException(code: String?, reason: String?) {
            Logger.error("ActivityResultHandler", "reply pictures failed, code=$code, reason=$reason, fall back to send normal pictures")
            sender.sendPictures(isOrigin, compressFlag, pickResults, null)
            CallbackUtils.runOnUiThread {
                clearInputAfterFallback(handler)
            }
        }

        override fun onProgress(data: Any?, progress: Int) {
        }

        /**
         * Nested-class helpers that reach the outer handler's private input clearing through the
         * outer companion.
         */
        companion object {
            private fun clearInputAfterSend(handler: ActivityResultHandler) {
                clearInputFor(handler)
            }

            private fun clearInputAfterFallback(handler: ActivityResultHandler) {
                clearInputFor(handler)
            }
        }
    }

    private fun scrollListToBottom(from: String) {
        host.listViewForceToBottom(from)
    }

    /**
     * 0 when the host has no rich input helper or the helper reports none; callers only reply when
     * the id is above 0.
     */
    private fun getReplyMessageId(): Long {
        val richInputHelper = host.getRichInputHelper()
        return richInputHelper?.getReplyMessageId() ?: 0L
    }

    private fun isLocalContact(): Boolean {
        return host.isLocalContact()
    }

    private fun getConversation(): Conversation? {
        return host.getConversation()
    }

    /**
     * Null when there is no open conversation; passed straight to fetchMessage and
     * sendRichTextPictures in that case.
     */
    private fun getConversationId(): String? {
        val conversation = getConversation()
        return conversation?.conversationId()
    }

    private fun isValidPeer(): Boolean {
        return host.isValidPeer()
    }

    private fun isRichInputEnabled(): Boolean {
        return host.isRichInputEnable()
    }

    private fun getChatMessageSender(): ChatMessageSender? {
        return host.getChatMessageSender()
    }

    /**
     * An interrupt only ends the pause early; the caller's loop carries on with the next item.
     */
    private fun sleepMillis(millis: Long) {
        try {
            Thread.sleep(millis)
        } catch (e: InterruptedException) {
        }
    }

    /**
     * Contents are passed on as separate varargs to the shared logger under this class tag.
     */
    private fun logDebug(vararg contents: Any) {
        Logger.debug("ActivityResultHandler", *contents)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Broadcast first and for every result code, so local listeners see cancels too, not only
        // the cases handled below.
        val broadcast = Intent("action_on_activity_result")
        broadcast.putExtra("intent_key_result_data", data)
        broadcast.putExtra("intent_key_request_code", requestCode)
        broadcast.putExtra("intent_key_result_code", resultCode)
        LocalBroadcastManager.getInstance(AppContextHolder2.getInstance().context).sendBroadcast(broadcast)
        logDebug(
            "onActivityResult, requestCode=",
            requestCode.toString(),
            ", resultCode=",
            resultCode.toString()
        )
        // Any other code is recorded as a camera cancel.
        if (resultCode == Activity.RESULT_OK) {
            // The rich input panel sees every successful result before the request-code branches
            // run, and the branches still run afterwards.
            if (isRichInputEnabled()) {
                host.getRichInputPanel().onActivityResult(requestCode, resultCode, data)
            }
            when (requestCode) {
                // Camera branch: with the Taopai flag a result carries either a video URL or a
                // JSON list of images; without it the picture at takePicPath is used.
                107 -> {
                    if (FeatureFlags.isTaopaiCameraEnabled()) {
                        if (data?.extras != null) {
                            // A non-empty videoURL wins and the image part is skipped by the early
                            // return.
                            if (!TextUtils.isEmpty(data.getStringExtra("videoURL"))) {
                                CameraShootingStatistic.record(CameraShootingStatistic.StatisticType.SHOOT)
                                handleVideoRecordResult(
                                    IMInterface.getInstance().parseVideoRecordResult(data.extras)
                                )
                                return
                            }
                            // IMAGE_PATH holds a JSON array; only the first element's path is
                            // used, and any further entries are ignored.
                            val jsonString = data.getStringExtra("IMAGE_PATH")
                            var imagePath: String? = null
                            if (!TextUtils.isEmpty(jsonString)) {
                                val list = JsonUtils.parseJsonArray(jsonString)
                                if (list != null && !list.isEmpty()) {
                                    val imgObj = list.getJSONObject(0)
                                    if (imgObj != null) {
                                        imagePath = imgObj.getString("path")
                                    } else {
                                        logDebug("picObj is null")
                                    }
                                } else {
                                    logDebug("picture result is null")
                                }
                            } else {
                                logDebug("picture result jsonstring is null")
                            }
                            // With no path found nothing is sent and no shot is recorded; the log
                            // above tells which step was empty.
                            if (!TextUtils.isEmpty(imagePath)) {
                                CameraShootingStatistic.record(CameraShootingStatistic.StatisticType.SHOOT)
                                // The shot is wrapped as one pick result and sent with both
                                // original flags set.
                                val result = PhotoPickResult(imagePath, false, 0)
                                sendPickedPicturesNow(true, true, listOf(result))
                            }
                        }
                    } else {
                        logDebug("Take pic: $takePicPath")
                        CameraShootingStatistic.record(CameraShootingStatistic.StatisticType.PIC)
                        // The path is read before being cleared so the helper still receives this
                        // shot's file.
                        val path = takePicPath
                        CameraImageHelper.handleTakenPicture(
                            activity,
                            path,
                            host.getImageFromCameraAction()
                        )
                        // Cleared so a later result cannot resend this picture.
                        takePicPath = null
                    }
                }
                108 -> {
                    // The intent is assumed non-null for this request code; the
                    // choose_picture_type extra picks rich text, album, or the ordinary picker
                    // path.
                    if ("choose_picture_type_rich_text" == data!!.getStringExtra("choose_picture_type")) {
                        if (isRichInputEnabled()) {
                            val richInputHelper = host.getRichInputHelper()
                            richInputHelper?.onPickPicturesResult(data.extras)
                        } else {
                            IMInterface.getInstance().sendRichTextPictures(
                                this.activity,
                                getConversationId(), data.extras
                            )
                        }
                    } else if ("choose_picture_type_image_album" == data.getStringExtra("choose_picture_type")) {
                        // The album helper is only created here, so handleAlbumResult can rely on
                        // it being non-null.
                        if (this.albumPickHelper == null) {
                            this.albumPickHelper = AdapterHelper()
                        }
                        handleAlbumResult(data)
                    } else {
                        // No type, or an unknown type, is treated as an ordinary picker result.
                        handlePickedPictures(data, true)
                    }
                }

                // Space file results are passed on with the current conversation, which may be
                // null.
                109 -> {
                    SpaceFileUtils.handleSpaceFileResult(
                        data,
                        getConversation()
                    )
                }

                // Recorded video results are parsed from the extras; the intent is assumed
                // non-null.
                110 -> {
                    CameraShootingStatistic.record(CameraShootingStatistic.StatisticType.VIDEO)
                    handleVideoRecordResult(
                        IMInterface.getInstance().parseVideoRecordResult(data!!.extras)
                    )
                }
            }
        } else {
            CameraShootingStatistic.recordCancel()
        }
    }

    /**
     * Copies the recorded video and its thumbnail into a videoRecordTemp folder under the cache on
     * a background executor, deletes the originals once copied, then sends the video. A null
     * result, missing cache, empty or missing temp file, or failed copy ends the work with only a
     * log line.
     */
    private fun handleVideoRecordResult(videoRecordResult: VideoRecordResult?) {
        if (videoRecordResult == null) {
            logDebug("video record result is null")
        } else {
            val runnable = Runnable {
                // External cache is preferred; internal cache is used when external storage is
                // unavailable.
                val externalCacheDir = this.activity.externalCacheDir
                val cacheDir = if (externalCacheDir == null) {
                    this.activity.getCacheDir()
                } else {
                    externalCacheDir
                }
                if (cacheDir == null) {
                    logDebug("cachedir is null")
                    return@Runnable
                }
                val separator: String = File.separator
                // The folder is created when missing; the result of mkdirs is not checked before
                // copying.
                val folder =
                    File(cacheDir.absolutePath + separator + "videoRecordTemp")
                if (!folder.exists()) {
                    com.alibaba.wireless.security.aopsdk.replace.java.io.File.mkdirs(folder)
                }
                if (TextUtils.isEmpty(videoRecordResult.tempVideoPath)) {
                    logDebug("videoRecordResult.tempVideoPath is empty")
                    return@Runnable
                }
                var tempVideo = File(videoRecordResult.tempVideoPath)
                if (!tempVideo.exists()) {
                    logDebug(
                        StringUtils.concat(
                            "videoRecordResult.tempVideo is not exists, tempVideoPath=",
                            videoRecordResult.tempVideoPath
                        )
                    )
                    return@Runnable
                }
                // The video file name comes from the file key of the temp video, so the same
                // recording always maps to the same .mp4 name.
                val videoPath =
                    ((cacheDir.absolutePath + separator) + "videoRecordTemp").toString() + separator + ChatTypeUtils.getFileKey(
                        tempVideo
                    ) + ".mp4"
                // The thumbnail name uses the current time in milliseconds, so each run writes a
                // new .jpg.
                var imagePath =
                    ((cacheDir.absolutePath + separator) + "videoRecordTemp").toString() + separator + System.currentTimeMillis() + ".jpg"
                if (!FileSizeFormatter3.copyFile(
                        tempVideo,
                        File(videoPath)
                    )
                ) {
                    logDebug("video record copy file failed")
                    return@Runnable
                }
                // Read before the delete below, since File.length returns 0 for a file that no
                // longer exists.
                val fileSize = tempVideo.length()
                com.alibaba.wireless.security.aopsdk.replace.java.io.File.delete(tempVideo)
                var tempImage: File? = null
                if (!TextUtils.isEmpty(videoRecordResult.tempThumbPath)) {
                    tempImage = File(videoRecordResult.tempThumbPath)
                }
                // The temp thumbnail is deleted only after a successful copy; no thumbnail path, a
                // missing file or a failed copy all lead to the fixed remote image below.
                if (tempImage != null && tempImage.exists() && FileSizeFormatter3.copyFile(
                        tempImage,
                        File(imagePath)
                    )
                ) {
                    com.alibaba.wireless.security.aopsdk.replace.java.io.File.delete(tempImage)
                } else {
                    // The fixed remote image replaces a missing or uncopied thumbnail, so the
                    // message always carries a thumbnail path.
                    imagePath =
                        "https://static.media.example/media/video_thumb_360_640.png"
                }
                // The sender is read at the end, so if it is gone by then the copied files stay in
                // the cache and nothing is sent.
                val sender = getChatMessageSender()
                if (sender != null) {
                    sender.sendRecordedVideo(
                        videoPath,
                        fileSize,
                        videoRecordResult.fileName,
                        videoRecordResult.width,
                        videoRecordResult.height,
                        600000L,
                        imagePath
                    )
                }
            }
            // This executor is keyed by the class tag with an extra argument of 1, unlike the
            // picture sends, which use the ChatMsgActivity key.
            ToastUtils.getExecutor("ActivityResultHandler", 1)
                .start(runnable)
        }
    }

    /**
     * 发送图片
     *
     * @param imgList 图片id列表
     */
    fun quickSendPictures(imgList: MutableList<String>?, isSendOriginPicture: Boolean) {
        // Sends picture ids one by one in the background, picking local or remote sending by
        // contact type.
        if (imgList == null || imgList.isEmpty()) {
            return
        }

        val eventArgs: MutableMap<String?, String?> = HashMap<String?, String?>()
        eventArgs.put("count", imgList.size.toString() + "")
        eventArgs.put("origin", if (isSendOriginPicture) "true" else "false")
        SpmTracker.getInstance().customEvent("chat_photo_button_quicksend_click", eventArgs)

        // Stats are recorded on the calling thread, before the background send starts.
        recordPictureSendStats(toPickResults(imgList))

        val runnable = object : Runnable {
            override fun run() {
                // Checked once before the loop; if the activity is destroyed or the peer becomes
                // invalid mid-loop, the remaining ids are still sent.
                if (!activity.isDestroyed && isValidPeer()) {
                    mainHandler!!.post { scrollForSendPicture(this@ActivityResultHandler) }
                    // Each id gets its own send-start statistics; for remote sends the id is
                    // passed as both url and origin url, and the origin option maps to 1, else 0.
                    for (id in imgList) {
                        recordSendStart()
                        if (isLocalContact()) {
                            val sender = getChatMessageSender()
                            if (sender != null) {
                                sender.sendLocalPicture(
                                    id,
                                    if (isSendOriginPicture) 1 else 0
                                )
                            }
                        } else {
                            val sender = getChatMessageSender()
                            if (sender != null) {
                                sender.sendPicture(
                                    id,
                                    id,
                                    null,
                                    if (isSendOriginPicture) 1 else 0
                                )
                            }
                        }
                        // 500 ms pause after every id, the last one included; three ids keep the
                        // worker busy for about 1.5 s of sleep.
                        sleepMillis(500)
                    }
                }
            }
        }
        ToastUtils.getExecutor(ChatMsgActivity::class.java.name).start(runnable)
    }

    private fun toPickResults(urls: MutableList<String>): MutableList<PhotoPickResult?> {
        val result: MutableList<PhotoPickResult?> = ArrayList<PhotoPickResult?>(urls.size)
        for (url in urls) {
            // Empty ids are skipped, so the stats list can be shorter than the id list.
            if (!TextUtils.isEmpty(url)) {
                val pickResult = PhotoPickResult()
                pickResult.url = url
                result.add(pickResult)
            }
        }
        return result
    }

    private fun recordPictureSendStats(result: MutableList<out PhotoPickResult?>?) {
        // Only the first element is checked: if it is null the whole list is skipped, even when
        // later items are non-null.
        var firstResult: PhotoPickResult? = null
        if (result != null) {
            for (pr in result) {
                firstResult = pr
                break
            }
        }
        if (firstResult == null) {
            return
        }
        val size = result!!.size
        // Example for three items: the second gets measureRes1 = 3 (list size) and measureRes2 = 1
        // (its index). Null items are skipped, but their index still counts.
        for (index in 0..<size) {
            val item = result[index]
            item?.let {
                // record start send pictures action for unify statistic
                var url: String? = null
                // url is preferred over originUrl; an item with neither gets no statistics.
                if (!TextUtils.isEmpty(it.url)) {
                    url = it.url
                } else if (!TextUtils.isEmpty(it.originUrl)) {
                    url = it.originUrl
                }
                if (!TextUtils.isEmpty(url)) {
                    val statistics = FullFlowStatisticsManager.getInstance()
                        .start("MediaSend", url)
                    val unifyModel = statistics.getFullFlowUnifyStatisticsModel()
                    unifyModel.subType = "im"
                    unifyModel.mime = VoiceRecordView.getMimeType(url)
                    unifyModel.vipFlag = if (DebugFlags.isVip()) "1" else "0"
                    unifyModel.measureRes1 = size.toLong()
                    unifyModel.measureRes2 = index.toLong()
                    val file = File(url)
                    // Size and the first flow step are recorded only when the url names an
                    // existing local file; remote urls only get the flow start and the tracker
                    // call.
                    if (file.exists()) {
                        unifyModel.totalSize = file.length()
                        FullFlowStatisticsManager.getInstance().getStatistics("MediaSend", url)
                            .startStep("1")
                    }
                    MediaSendTracker.track(url, "im", "chatInput", true)
                }
            }
        }
    }

    fun replyThenSendPictures(
        replyMessageId: Long,
        pickResults: MutableList<out PhotoPickResult?>?,
        isSendOriginPicture: Boolean
    ) {
        // Same reply rule as sendPickedPictures, except no conversation check; a null conversation
        // id is passed on to fetchMessage as is.
        val shouldReply = FeatureFlags.isVkaFeatureEnabled() && replyMessageId > 0
        val sendPart = {
            sendPickResults(pickResults, isSendOriginPicture, null)
        }
        if (shouldReply) {
            // Both outcomes send the same list; only the reply target differs.
            IMInterface.getInstance().fetchMessage(getConversationId(), replyMessageId, object : ApiEventListener<Message?> {
                override fun onDataReceived(replyTo: Message?) {
                    sendPickResults(pickResults, isSendOriginPicture, replyTo)
                }

                // Fetch failure falls back to sending without a reply.
                override fun onException(code: String?, reason: String?) {
                    sendPickResults(pickResults, isSendOriginPicture, null)
                }

                override fun onProgress(data: Any?, progress: Int) {
                }
            })
        } else {
            sendPart()
        }
    }

    /**
     * 根据PickResult发送视频或图片
     *
     * @param result PickResult数据，其中可能包含图片和视频
     */
    private fun sendPickResults(
        result: MutableList<out PhotoPickResult?>?,
        isSendOriginPicture: Boolean,
        replyTo: Message?
    ) {
        // Walks the list in order, sending type 1 as video and type 0 as picture, and blocks the
        // calling thread for 500 ms after each non-null item.
        if (CollectionUtils2.isEmpty(result)) {
            return
        }

        var start = 0
        var videoCount = 0
        while (start < result!!.size) {
            val pickResult = result[start++]
            // Null entries cost no pause and no send.
            if (pickResult == null) {
                continue
            }
            val type = pickResult.type
            // Type 1 counts toward the video total; other types than 0 and 1 are not sent but
            // still get the pause.
            if (type == 1) {
                videoCount++
                sendVideoResult(pickResult, isSendOriginPicture)
            } else if (type == 0) {
                sendImageResult(pickResult, isSendOriginPicture, replyTo)
            }
            sleepMillis(500)
        }
        // The input text is cleared only when a reply target was attached.
        if (FeatureFlags.isVkaFeatureEnabled() && replyTo != null) {
            mainHandler.post { clearInputText() }
        }
        // The total includes nulls and unsent types; for example [picture, null, video] records 3
        // with 1 video.
        PictureSendStats.record(result.size, videoCount)
    }

    private fun sendImageResult(
        pickResult: PhotoPickResult?,
        isSendOriginPicture: Boolean,
        replyTo: Message?
    ) {
        // An invalid peer drops the picture without statistics.
        if (!isValidPeer()) {
            return
        }
        if (pickResult == null) {
            return
        }
        recordSendStart()
        // Local contacts send by url alone with the compress flag; the origin url and file name
        // are not used.
        if (isLocalContact()) {
            val sender = getChatMessageSender()
            if (sender != null) {
                sender.sendLocalPicture(
                    pickResult.url,
                    if (!isSendOriginPicture && pickResult.isCompressed) 0 else 1
                )
            }
        } else {
            // Remote sends need an origin url, so the pick result itself is changed to use its url
            // as the origin url when it has none.
            if (TextUtils.isEmpty(pickResult.originUrl)) {
                pickResult.originUrl = pickResult.url
            }
            // 0 only when the origin option is off and the picture is compressed; for example
            // origin off and compressed gives 0, origin on gives 1 either way.
            val compressFlag =
                if (!isSendOriginPicture && pickResult.isCompressed) 0 else 1
            // Same flag and non-null reply check as sendPickResults uses to decide whether to
            // clear the input.
            if (FeatureFlags.isVkaFeatureEnabled() && replyTo != null) {
                val sender = getChatMessageSender()
                if (sender != null) {
                    sender.sendReplyPicture(
                        pickResult.url,
                        pickResult.originUrl,
                        pickResult.fileName,
                        compressFlag,
                        null,
                        false,
                        false,
                        replyTo
                    )
                }
            } else {
                val sender = getChatMessageSender()
                if (sender != null) {
                    sender.sendPicture(
                        pickResult.url,
                        pickResult.originUrl,
                        pickResult.fileName,
                        compressFlag
                    )
                }
            }
        }
    }

    private fun clearInputText() {
        host.clearInputText()
    }

    private fun sendVideoResult(
        result: PhotoPickResult?,
        isSendOriginToRemote: Boolean
    ) {
        // Scroll and statistics start run even when the video is not sent below.
        mainHandler.post { scrollForSendVideo(this@ActivityResultHandler) }
        recordSendStart()
        // Local contacts get no video send at all from this path.
        if (!isLocalContact()) {
            val ext = result!!.extension
            // A video without a VideoExtendObject extension is dropped, because size, duration,
            // dimensions and cover url come from it.
            if (ext !is VideoExtendObject) {
                return
            }
            if (isValidPeer()) {
                val sender = getChatMessageSender()
                if (sender != null) {
                    sender.sendVideo(
                        result.url, null, ext.size, ext.duration, ext.width,
                        ext.height, ext.picUrl, null, isSendOriginToRemote
                    )
                }
            } else {
                logDebug("ChatMsgActivity [sendCommonVideo] but peer invalid")
            }
        }
    }

    /**
     * Called once per picture or video; every send is measured under the sendImage keys, video
     * included.
     */
    private fun recordSendStart() {
        val statistics = Doraemon.getArtifact("STATISTICS") as Statistics
        statistics.startOffLineDurationStatistics("sendImage")
        statistics.startDurationStatistics("DD", "sendImage", "totalTime")
        PerfLogger.log("sendImage", "sending(发送图片-图片成功) start :" + System.currentTimeMillis())
    }

    /**
     * Static helpers that let anonymous and nested callbacks reach this handler's private scroll,
     * clear and stats methods through an explicit handler reference.
     */
    companion object {
        private fun scrollForStartSend(handler: ActivityResultHandler) {
            scrollListFor(handler, "startSendPictures")
        }

        private fun scrollForSendPicture(handler: ActivityResultHandler) {
            scrollListFor(handler, "sendPicture")
        }

        private fun scrollForSendVideo(handler: ActivityResultHandler) {
            scrollListFor(handler, "doSendCommonVideo")
        }

        private fun clearInputFor(handler: ActivityResultHandler) {
            handler.clearInputText()
        }

        private fun scrollListFor(handler: ActivityResultHandler, source: String) {
            handler.scrollListToBottom(source)
        }

        private fun recordStatsFor(handler: ActivityResultHandler, result: MutableList<out PhotoPickResult?>?) {
            handler.recordPictureSendStats(result)
        }
    }
}
