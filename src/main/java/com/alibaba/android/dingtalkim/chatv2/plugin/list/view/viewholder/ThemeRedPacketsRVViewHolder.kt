/*
 * Base view holder for red-packet message rows that can show a custom theme picture.
 * getRedPacketBody pulls the red-packet body out of a Message and merges the message extension
 * into it. hasCustomTheme decides whether that body names a theme. loadImage clears the old theme
 * image and then asks for the new one. bindViews must run before loadImage can show anything,
 * because bindViews is what fills imageMagician; until then loadImage only calls clearThemeImage.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.aliaba.android.dingtalk.redpackets.base.models.RedPacketsMessageBodyDo
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.image.ImageMagician
import com.alibaba.laiwang.photokit.rules.TFSImageStrategy
import com.alibaba.wukong.im.Message
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange
import com.laiwang.protocol.media.MediaIdEncodingException
import unnamed.MediaIdUtils
import unnamed.MessageContentUtils
import unnamed.RedPacketsBodyUtils
import unnamed.ViewHolderInitParam

/**
 *
 * ViewHolder基类
 */
abstract class ThemeRedPacketsRVViewHolder(initParam: ViewHolderInitParam, itemView: View) : AbsUserMsgRVViewHolder(initParam, itemView) {
    /**
     * Set in bindViews from the "IMAGE" artifact. While it is null, loadImage skips both the reset
     * and the new image request.
     */
    @JvmField
    var imageMagician: ImageMagician? = null

    /**
     * Returns null for a null message or for one whose content is not a RedPacketsMessageBodyDo.
     * Otherwise it returns whatever RedPacketsBodyUtils.applyExtension gives for that body
     * combined with message.extension().
     */
    fun getRedPacketBody(message: Message?): RedPacketsMessageBodyDo? {
        // If AndroidInstantRuntime.support accepts the shared $ipChange for this method's id, the
        // call goes to ipc$dispatch with this and the arguments, and the body below does not run.
        // The same guard opens every method in these files.
        val ipChange: IpChange? = `$ipChange`
        if (AndroidInstantRuntime.support(ipChange, "1687532259")) {
            return ipChange!!.`ipc$dispatch`("1687532259", arrayOf<Any?>(this, message)) as RedPacketsMessageBodyDo?
        }
        if (message == null || MessageContentUtils.getContent(message) !is RedPacketsMessageBodyDo) {
            return null
        }
        return RedPacketsBodyUtils.applyExtension(MessageContentUtils.getContent(message) as RedPacketsMessageBodyDo, message.extension())
    }

    /**
     * First resets the view by passing a null URL to imageMagician. Then, for a non-empty s, it
     * decodes a media id if s is one, builds a 720 by 720 URL through TFSImageStrategy, and loads
     * that URL. A null or empty s leaves the view cleared.
     */
    fun loadImage(view: ImageView?, s: String?) {
        var s: String? = s
        val ipChange: IpChange? = `$ipChange`
        if (AndroidInstantRuntime.support(ipChange, "1427602742")) {
            ipChange!!.`ipc$dispatch`("1427602742", arrayOf<Any?>(this, view, s))
            return
        }
        clearThemeImage()
        if (imageMagician != null) {
            imageMagician!!.setImageDrawable(view, null as String?, null)
        }
        if (!TextUtils.isEmpty(s)) {
            if (MediaIdUtils.isMediaId(s)) {
                try {
                    // If decoding throws MediaIdEncodingException, the stack trace is printed and
                    // the undecoded s still goes on to buildImageUrl.
                    s = MediaIdUtils.decodeMediaId(s)
                } catch (e: MediaIdEncodingException) {
                    e.printStackTrace()
                }
            }
            val imageUrl: String? = TFSImageStrategy.getInstance().buildImageUrl(s, 720, 720, true)
            if (imageMagician != null) {
                imageMagician!!.setImageDrawable(view, imageUrl, null)
            }
        }
    }

    override fun bindViews(view: View) {
        val ipChange: IpChange? = `$ipChange`
        if (AndroidInstantRuntime.support(ipChange, "1596219802")) {
            ipChange!!.`ipc$dispatch`("1596219802", arrayOf<Any?>(this, view))
            return
        }
        super.bindViews(view)
        // Fetched after super.bindViews. The non-null cast throws if getArtifact returns null or
        // an object of another type.
        imageMagician = Doraemon.getArtifact("IMAGE") as ImageMagician
    }

    /**
     * True only when customThemeId and customThemeMediaId are both non-empty. For example, a theme
     * id paired with an empty media id gives false, and so does a null body.
     */
    fun hasCustomTheme(bodyDo: RedPacketsMessageBodyDo?): Boolean {
        val ipChange: IpChange? = `$ipChange`
        if (AndroidInstantRuntime.support(ipChange, "-1387596158")) {
            return ipChange!!.`ipc$dispatch`("-1387596158", arrayOf<Any?>(this, bodyDo)) as Boolean
        }
        if (bodyDo == null) {
            return false
        }
        return if (TextUtils.isEmpty(bodyDo.customThemeId) || TextUtils.isEmpty(bodyDo.customThemeMediaId)) false else true
    }

    /**
     * Called at the start of every loadImage, before any new image is requested.
     */
    abstract fun clearThemeImage()

    companion object {
        @Transient
        private var `$ipChange`: IpChange? = null
    }
}
