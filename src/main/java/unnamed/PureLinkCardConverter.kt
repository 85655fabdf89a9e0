/*
 * Turns a message whose text is a single link into a link card in two phases. buildMessage creates
 * a placeholder linked message for the first LinkSpec, tagged with source_from and the original
 * text as source_url. fillMessage then hands that message, the link and this converter to the use
 * case's convert. handleLink either rewrites the placeholder's content from a LinkCardObject or
 * marks it as a failed conversion. sendMessage sends the result as a linked message.
 */
package unnamed

import com.alibaba.android.dingtalkim.imtools.ChatMessageSender
import com.alibaba.android.dingtalkim.linkcard.TextToLinkCardUseCase
import com.alibaba.android.dingtalkim.linkcard.model.LinkCardObject
import com.alibaba.wukong.im.IMEngine
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageBuilder
import com.alibaba.wukong.im.MessageContent
import com.alibaba.wukong.im.message.MessageBuilderParam

/** 纯链接场景下，通过异步协议来实现相应卡片的转换。
 *  在通过这种转换来实现相应的卡片的时候，我们往往需要先封装一条loadingLinkCardMessage。
 */
class PureLinkCardConverter constructor(useCase: TextToLinkCardUseCase) : LinkCardHandler(useCase) {
    override fun fillMessage(params: MessageBuilderParam, urls: List<LinkSpec>, message: Message) {
        // Only urls[0] is used and an empty list throws; canHandleText accepts only exactly one
        // LinkSpec.
        if (urls.isEmpty()) {
            throw RuntimeException("urls empty")
        }
        bindLinkSpecToMessage(params, urls[0], message)
    }

    override fun sendMessage(mMessageSender: ChatMessageSender, message: Message) {
        val content = message.messageContent()
        // Content of any other type is logged and the message is not sent.
        if (content is MessageContent.LinkedContent) {
            mMessageSender.sendLinkedMessage(message, content.url(), content.picUrl(), false)
        } else {
            Logger.e("PureLinkCardConverter", "send link msg fail")
        }
    }

    override fun buildMessage(
        params: MessageBuilderParam,
        urls: List<LinkSpec>,
        extension: MutableMap<String, String>?,
        mMessageSender: ChatMessageSender
    ): Message {
        if (urls.isEmpty()) {
            throw RuntimeException("urls empty")
        }
        return createLoadingMessage(
            params,
            urls[0],
            extension,
            mMessageSender
        )
    }


    fun createLoadingMessage(
        params: MessageBuilderParam,
        linkSpec: LinkSpec,
        extension: MutableMap<String, String>?,
        mMessageSender: ChatMessageSender
    ): Message {

        // source_url holds the whole input text, not only the link URL.
        val map = mapOf(
            Pair("source_from", "1")
            , Pair("source_url", params.text)
        )

        val messageFromLinkedContent = IMEngine.getIMService(MessageBuilder::class.java).buildLinkedMessage(
            linkSpec.url,
            ResourceUtils.getString(R.string.dt_im_start_recognise_link),
            "",
            "",
            map
        )
        return messageFromLinkedContent
    }

    fun bindLinkSpecToMessage(
        params: MessageBuilderParam,
        linkSpec: LinkSpec,
        message: Message
    ) {
        useCase.convert(
            params,
            linkSpec,
            message,
            this
        )
    }

    override fun handleLink(message: Message, linkSpec: LinkSpec, linkCard: LinkCardObject?) {
        val content = message.messageContent()
        // Content of any other type is left unchanged.
        if (content !is MessageContent.LinkedContent) {
            return
        }
        // On success, every displayed field comes from the card, and the card's ext map goes into
        // the local extension.
        if (linkCard != null) {
            content.setText(linkCard.content)
            content.setTitle(linkCard.title)
            content.setPicUrl(linkCard.imgUrl)
            content.setUrl(linkCard.link)
            message.updateLocalExtensionV2(linkCard.ext)
        } else {
            content.setTitle(ResourceUtils.getString(R.string.dt_im_share_link))

            // On failure, the title becomes the share-link string and the fail-tip extra is set to
            // "1". After 2000 ms it is reset to "0" on the main thread, so the tip flag stays on
            // for about two seconds.
            message.updateLocalExtrasByKeys(
                mapOf(
                    Pair(KEY_LINK_CONVERT_FAIL_TIP, "1")
                )
                , true
            )
            MainThreadHandler.getInstance().postDelayed({
                message.updateLocalExtrasByKeys(
                    mapOf(
                        Pair(KEY_LINK_CONVERT_FAIL_TIP, "0")
                    )
                    , true
                )
            }, 2000)
        }
    }

    override fun canHandleText(text: String, linkSpecs: List<LinkSpec>): Boolean {
        // Example: text with two links yields two LinkSpecs and returns false here, even if the
        // text matches the first one.
        return if (linkSpecs.size == 1 && matchesLinkSpec(text, linkSpecs[0])) {
            true
        } else false
    }

    companion object {
        private const val KEY_LINK_CONVERT_FAIL_TIP = "msg_ext_key_link_convert_fail_tip"
    }
}
