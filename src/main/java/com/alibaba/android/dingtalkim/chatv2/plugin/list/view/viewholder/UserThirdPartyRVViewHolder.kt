/*
 * Renders card-style chat messages by filling a fixed set of child views that bindViews looks up
 * inside contentView. On each bind, bindViewModel calls resetViews, which hides every optional
 * section and sets a fresh container click listener from the subclass's createClickListener.
 * Subclasses then call the show and bind helpers, and each of these makes its section visible only
 * when its input is non-empty or positive. Many helpers dereference view fields with !!, so
 * bindViews must have run and found contentView first. The bold and size spans live in the
 * companion object and are shared by every instance, while foregroundSpan belongs to each holder.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.app.Activity
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.dingtalkbase.utils.StringUtils
import com.alibaba.android.dingtalkim.mdrender.view.AspectRatioImageView
import com.alibaba.android.dingtalkui.dark.ThemeHelper
import com.alibaba.android.dingtalkui.widget.DtCardView
import com.alibaba.dingtalk.cmailbase.mail.MailInterface
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.image.ImageMagician
import com.alibaba.doraemon.impl.MediaIdManagerWrapper
import com.alibaba.laiwang.photokit.rules.TFSImageStrategy
import com.alibaba.wukong.im.Message
import com.laiwang.protocol.media.MediaType
import unnamed.AppContextHolder2
import unnamed.ColorParser
import unnamed.ColorRes4
import unnamed.DimenIds
import unnamed.DrawableFactory
import unnamed.DrawableIds3
import unnamed.FeatureFlags
import unnamed.IdRes5
import unnamed.LayoutRes3
import unnamed.MessageTracker
import unnamed.MessageUtils2
import unnamed.ResourceUtils
import unnamed.SettingsReader2
import unnamed.SizeFormatter
import unnamed.StringRes6
import unnamed.TagSpan
import unnamed.TextEllipsisUtils
import unnamed.ToastUtils
import unnamed.UserMsgViewModel
import unnamed.ViewHolderInitParam
import unnamed.ViewStyleUtils
import unnamed.ImageUrlBuilder

/**
 * Subclasses supply createClickListener, whose result is attached to the container in resetViews
 * and to the inflated detail view in showDetailView.
 */
abstract class UserThirdPartyRVViewHolder(initParam: ViewHolderInitParam,
                                          itemView: View) : AbsCommentMsgRVViewHolder(initParam, itemView) {

    /**
     * Set in bindViews; applyBackgroundColor colors it, and buildTitleSpan subtracts its
     * horizontal padding from the width available to the title.
     */
    protected var bodyLayout: LinearLayout? = null
    protected var bigTitleView: TextView? = null
    protected var bodyTitleView: TextView? = null
    protected var bodyContentView: TextView? = null
    protected var attachmentCountView: TextView? = null
    protected var authorView: View? = null
    protected var attachmentView: View? = null
    protected var authorDateView: TextView? = null
    var labelViews: Array<TextView?>? = null
    var valueViews: Array<TextView?>? = null
    var extraView: View? = null


    protected var contentImageView: AspectRatioImageView? = null
    protected var richTextView: TextView? = null
    protected var emailActionStub: ViewStub? = null
    /**
     * This and itemFormStub are looked up in bindViews and can be read from outside but are only
     * assigned here.
     */
    var commonActionStub: ViewStub? = null
        private set
    var itemFormStub: ViewStub? = null
        private set
    protected var readCountView: View? = null
    protected var readCountTextView: TextView? = null
    protected var paddingView: View? = null
    protected var containerView: View? = null

    var buttonParentView: View? = null
        private set
    /**
     * Rebuilt in bindViews as a new list holding the two horizontal text views, in order.
     */
    var horizontalTextViews: MutableList<TextView>? = null
        private set
    /**
     * Stays null until showDetailView inflates the stub, and after that it serves as the marker
     * that inflation already happened.
     */
    private var detailView: View? = null

    /**
     * Nine ids, item0 through item8, in index order.
     */
    val itemIds = intArrayOf(IdRes5.item0, IdRes5.item1, IdRes5.item2, IdRes5.item3, IdRes5.item4,
                             IdRes5.item5, IdRes5.item6, IdRes5.item7, IdRes5.item8)

    val actionIds = intArrayOf(IdRes5.action0, IdRes5.action1, IdRes5.action2)
    /**
     * Created once per holder in bindViews and applied by showRichText to the highlighted prefix.
     */
    var foregroundSpan: ForegroundColorSpan? = null
        private set

    /**
     * Fetched from Doraemon only on the first access to imageMagician and then reused.
     */
    private val imageMagicianLazy: Lazy<ImageMagician> = lazy {
        Doraemon.getArtifact(ImageMagician.IMAGE_ARTIFACT) as ImageMagician
    }

    val imageMagician: ImageMagician
        get() = imageMagicianLazy.value

    abstract fun createClickListener(activity: Activity?, message: Message?): View.OnClickListener?

    open fun isEmailEnabled(): Boolean {
        return MailInterface.getInstance().isMailEnabled()
    }

    open fun isWorkReportEnabled(): Boolean {
        // Returns true when the setting is absent.
        return SettingsReader2.getBoolean("im_is_work_report_enable", true)
    }

    /**
     * Read once when the holder is constructed. While it is true, bindViews sets the placeholder
     * padding view to a fixed dp12 height.
     */
    private val useFixedPadding: Boolean = FeatureFlags.isOaCardEnabled()

    fun isPaddingEnabled(): Boolean {
        return useFixedPadding
    }

    /**
     * A count of zero or less changes nothing, so the section keeps the GONE state that resetViews
     * gave it.
     */
    fun showAttachmentCount(count: Int) {
        if (count > 0) {
            attachmentView!!.visibility = View.VISIBLE
            attachmentCountView?.text = AppContextHolder2.getInstance().context.getString(StringRes6.file_count, count.toString())
        }
    }

    fun showAuthor(author: String?, timestamp: Long) {
        if (!TextUtils.isEmpty(author)) {
            authorView!!.visibility = View.VISIBLE
            // When the author is "Ann" and the timestamp is positive, the text is "Ann", a space,
            // then the formatted time. A timestamp of 0 shows only "Ann".
            val authorText =
                if (timestamp > 0) StringUtils.concat(author, " ", SizeFormatter.format(timestamp, false)) else author
            authorDateView!!.text = authorText
        }
    }

    fun showContent(content: String?) {
        if (!TextUtils.isEmpty(content)) {
            bodyContentView!!.visibility = View.VISIBLE
            bodyContentView!!.text = content
        }
    }

    /**
     * Dark mode, or a color value of 0, falls back to the theme's z1 foreground color, so a zero
     * color can never be applied directly.
     */
    fun applyBackgroundColor(activity: Activity, color: Int) {
        if (ThemeHelper.isDarkMode() || color == 0) {
            bodyLayout!!.setBackgroundColor(activity.resources.getColor(ColorRes4.ui_common_fg_z1_color))
        } else {
            bodyLayout!!.setBackgroundColor(color)
        }
    }

    /**
     * The small title goes through buildTitleSpan, which appends a tag only when tag is 1. The big
     * title is colored from colorHex, or with the level-1 base color when colorHex is empty.
     */
    fun bindTitleAndSummary(title: String?, bigTitle: String?, colorHex: String?, tag: Int) {
        if (title != null && title.isNotEmpty()) {
            bodyTitleView?.visibility = View.VISIBLE
            bodyTitleView?.text = buildTitleSpan(title, tag)
        }
        if (bigTitle != null && bigTitle.isNotEmpty()) {
            bigTitleView?.visibility = View.VISIBLE
            val color = getColor(ColorRes4.ui_common_level1_base_color)
            // The level-1 color is passed to ColorParser.parse along with the hex string.
            if (!TextUtils.isEmpty(colorHex)) {
                bigTitleView?.setTextColor(ColorParser.parse(colorHex, color))
            } else {
                //没颜色则给个默认颜色
                bigTitleView?.setTextColor(color)
            }
            bigTitleView?.text = bigTitle
        }
    }

    /**
     * An empty url hides the image. Otherwise the URL is resolved, the view's aspect ratio is set,
     * non-GIF images are resized, and the image is then bound, tracked and loaded.
     */
    fun showImage(activity: Activity?, message: Message?, url: String?) {
        if (!TextUtils.isEmpty(url)) {
            contentImageView!!.visibility = View.VISIBLE

            // Media-id URIs are used unchanged. Any other URL goes through resolveUrl, and the
            // original is kept when that returns an empty string.
            var imageUrl = if (MediaIdManagerWrapper.isMediaIdUri(url)) {
                url
            } else {
                val resolvedUrl = ImageUrlBuilder.resolveUrl(url)
                if (TextUtils.isEmpty(resolvedUrl)) {
                    url
                } else {
                    resolvedUrl
                }
            }
            // Media info is read from the resolved URL before any alternate URL replaces it. The
            // size check and the resize below therefore use that earlier info.
            val mediaInfo = ImageUrlBuilder.getMediaInfo(imageUrl)
            val backupUrl = ImageUrlBuilder.resolveAltUrl(imageUrl)
            if (!TextUtils.isEmpty(backupUrl)) {
                imageUrl = backupUrl
            }
            if (mediaInfo != null && mediaInfo.height > 0 && mediaInfo.width > 0) {
                // A 1000 by 400 image gives a ratio of 0.4, which is kept. A 400 by 1000 image
                // gives 2.5, which is clamped to 0.5, so the view is never more than half as tall
                // as it is wide.
                var heightWidthRatio = mediaInfo.height * 1.0f / mediaInfo.width
                // 限制高宽比
                if (heightWidthRatio > 0.5f) {
                    heightWidthRatio = 0.5f
                }

                contentImageView!!.setHeightWidthRatio(heightWidthRatio)
                // For non-GIF images, the requested size is the card image width times the ratio.
                // For example, a width of 600 px with a ratio of 0.4 requests 600 by 240. GIF URLs
                // are left unresized.
                if (mediaInfo.mediaType != MediaType.IMAGE_GIF) {
                    val width = AppContextHolder2.getInstance().context.resources
                        .getDimensionPixelOffset(DimenIds.im_oa_card_image_width)
                    val height = (width * heightWidthRatio).toInt()
                    imageUrl = TFSImageStrategy.getInstance().resizeUrl(imageUrl, width, height)
                }
            } else {
                // 如果不知道高宽比，用一个默认的值
                contentImageView!!.setHeightWidthRatio(0.5625f)
            }
            // Binding and tracking use the final URL, the same one that is loaded into
            // contentImageView.
            MessageUtils2.bindImageUrl(this.activity, message, imageUrl)
            MessageTracker.track(message, imageUrl, "")
            imageMagician.setImageDrawable(contentImageView, imageUrl, null, 0, true, false, null)
        } else {
            contentImageView!!.visibility = View.GONE
        }
    }

    /**
     * A count of zero or less leaves the read-count row hidden.
     */
    fun showReadCount(count: Long) {
        if (count <= 0){
            return
        }
        readCountView?.visibility = View.VISIBLE
        readCountTextView?.let {
            val format = AppContextHolder2.getInstance().baseContext.application.getString(
                StringRes6.dt_message_oa_read_count)
            it.text = String.format(format, count.toString())
        }
    }

    /**
     * Shows the view when either part is non-empty. For example, with highlight "42" and rest "
     * done", "42" gets the level-3 color, bold style and 32dp size, and " done" is appended plain.
     */
    fun showRichText(highlight: String?, rest: String?) {
        if (!TextUtils.isEmpty(highlight) || !TextUtils.isEmpty(rest)) {
            richTextView?.visibility = View.VISIBLE

            val text = SpannableStringBuilder()
            if (!TextUtils.isEmpty(highlight)) {
                text.append(highlight)
                // All three spans cover only the highlight's characters. foregroundSpan, boldSpan
                // and sizeSpan are created in bindViews.
                text.setSpan(foregroundSpan, 0, highlight!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                text.setSpan(boldSpan, 0, highlight.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                text.setSpan(sizeSpan, 0, highlight.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            if (!TextUtils.isEmpty(rest)) {
                text.append(rest)
            }
            richTextView?.text = text
        }
    }

    /**
     * Resets the title's top padding to dp8 on every call, so the bottom padding from an earlier
     * single-line tag is cleared. Only tag 1 produces tag text, and any other value returns the
     * plain title.
     */
    fun buildTitleSpan(title: String, tag: Int): SpannableString {
        val paddingTop = getDimensionSize(DimenIds.dp8)
        bodyTitleView!!.setPadding(0, paddingTop, 0, 0)
        var tagContent: String? = null
        // These defaults are only used when tagContent is set, and both are overwritten in the tag
        // 1 branch before that happens.
        var textColor = -0x1
        var backgroundColor = -0x1
        if (tag == 1) {
            tagContent = getStringRes(StringRes6.dt_im_keep_secret)
            textColor = AppContextHolder2.getInstance().context.resources.getColor(ColorRes4.ui_common_red1_color)
            backgroundColor = AppContextHolder2.getInstance().context.resources.getColor(ColorRes4.ui_common_red3_color)
        }
        if (!TextUtils.isEmpty(tagContent)) {
            val paddingLeft = getDimensionSize(DimenIds.dp4)
            val paddingRight = getDimensionSize(DimenIds.dp4)
            val paddingBottom = getDimensionSize(DimenIds.dp2)
            // The width is measured in pixels. For example, if chat_item_max_width is 300 and dp4
            // is 8, maxWidth is 300 - 16 - 8 = 276, and a body padding of 12 on each side leaves
            // 252 for the title and tag.
            val maxWidth = getDimensionSize(DimenIds.chat_item_max_width) - paddingRight * 2 - paddingLeft
            val availableWidth: Int = maxWidth - bodyLayout!!.paddingRight - bodyLayout!!.paddingLeft
            val textSize = getDimensionSize(DimenIds.dp10)
            // fitsInLine and ellipsize get the same inputs: the title's text size, the dp10 tag
            // size and the available width. One decides the layout, and the other produces the
            // text that the spans cover.
            val isSingleLine = TextEllipsisUtils.fitsInLine(
                title, tagContent, bodyTitleView!!.textSize, textSize.toFloat(), availableWidth)
            val text = TextEllipsisUtils.ellipsize(
                title, tagContent, bodyTitleView!!.textSize, textSize.toFloat(), availableWidth)
            val spannableString = SpannableString(text)
            val tagSpan = TagSpan(backgroundColor, textColor, getDimensionSize(DimenIds.dp3),
                                  paddingRight, paddingBottom)
            // The tag span starts at title.length in text and runs to its end. For a title
            // "Report", the span starts at 6 when the title wraps and at 7 when it fits on one
            // line.
            var offset = title.length
            // When the title wraps, the tag gets left padding. When it fits on one line, one extra
            // character is skipped and the title's bottom padding becomes twice the tag's bottom
            // padding.
            if (!isSingleLine) {
                tagSpan.setPaddingLeft(paddingLeft)
            } else {
                offset += 1
                bodyTitleView!!.setPadding(0, paddingTop, 0, paddingBottom * 2)
            }

            // INCLUSIVE_EXCLUSIVE means text inserted at the span's start is included in it, and
            // text inserted at its end is not.
            spannableString.setSpan(tagSpan, offset, text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            // 添加size span
            spannableString.setSpan(AbsoluteSizeSpan(textSize), offset, text.length,
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            return spannableString
        } else {
            return SpannableString(title)
        }
    }

    /**
     * Calls super.bindViews first, then reads msgContext.context. The shared companion spans are
     * created only by the first holder that binds, so sizeSpan's pixel size comes from that
     * holder's context.
     */
    override fun bindViews(itemView: View) {
        super.bindViews(itemView)
        val context = msgContext.context

        if (foregroundSpan == null) {
            val color = ResourceUtils.getColor(context, ColorRes4.ui_common_level3_base_color)
            foregroundSpan = ForegroundColorSpan(color)
        }

        if (sizeSpan == null) {
            sizeSpan = AbsoluteSizeSpan(ToastUtils.dpToPx(context, 32f))
        }

        if (boldSpan == null) {
            boldSpan = StyleSpan(Typeface.BOLD)
        }

        // With no contentView, this returns before any view field is assigned. Later show or reset
        // calls that use !! on those fields would then throw.
        val makeupBelow: View = contentView ?: return

        val makeupBelowBg = makeupBelow.findViewById<View>(IdRes5.rl_makeup_below)
        bodyLayout = makeupBelow.findViewById(IdRes5.rl_body)

        bigTitleView = makeupBelow.findViewById(IdRes5.tv_body_big_title)
        // Big title starts hidden here. resetViews hides it again on each bind.
        bigTitleView?.setVisibility(View.GONE)

        bodyTitleView = makeupBelow.findViewById(IdRes5.tv_body_title)
        bodyContentView = makeupBelow.findViewById(IdRes5.tv_body_content)
        authorDateView = makeupBelow.findViewById(IdRes5.tv_author_date)
        authorView = makeupBelow.findViewById(IdRes5.view_author)
        attachmentView = makeupBelow.findViewById(IdRes5.view_attachment)
        readCountView = makeupBelow.findViewById(IdRes5.view_read_count)
        attachmentCountView = makeupBelow.findViewById(IdRes5.tv_attachment_count)
        readCountTextView = makeupBelow.findViewById(IdRes5.tv_read_count)
        richTextView = makeupBelow.findViewById(IdRes5.tv_rich)

        contentImageView = makeupBelow.findViewById(IdRes5.chatting_content_image)

        // 占位用的view
        paddingView = makeupBelow.findViewById(IdRes5.view_for_padding)
        // The height is written into the existing layout params and then assigned back, which
        // makes the view apply the new height.
        if (paddingView != null && useFixedPadding) {
            val layoutParams = paddingView?.layoutParams
            if (layoutParams != null) {
                layoutParams.height = ResourceUtils.getDimension(activity, DimenIds.dp12)
            }
            paddingView?.let {
                it.layoutParams = layoutParams
            }
        }

        buttonParentView = makeupBelow.findViewById(IdRes5.fl_btn_parent)
        horizontalTextViews = ArrayList<TextView>().let {
            it.add(makeupBelow.findViewById(IdRes5.tv_horizontal_1))
            it.add(makeupBelow.findViewById(IdRes5.tv_horizontal_2))
            it
        }
        commonActionStub = makeupBelow.findViewById(IdRes5.view_stub_common_action)
        emailActionStub = makeupBelow.findViewById(IdRes5.view_stub_email_action)
        itemFormStub = makeupBelow.findViewById(IdRes5.view_stub_item_form)
        // Falls back to makeupBelow itself, so resetViews always has a view for the click listener
        // once bindViews got past the contentView check.
        containerView = makeupBelow.findViewById<View>(IdRes5.container) ?: makeupBelow

        val cardView = makeupBelow.findViewById<DtCardView>(IdRes5.chatting_card_view)
        // Draws the rounded chat-card background onto the makeup-below view together with the card
        // view, then sets the card's foreground drawable.
        ViewStyleUtils.setBackgroundWithRadius(
            makeupBelowBg,
            ResourceUtils.getDrawable(activity, DrawableIds3.im_chat_oa_buble_bg),
            cardView,
            ResourceUtils.getDimension(activity, DimenIds.im_chat_card_bg_radius)
        )
        ViewStyleUtils.setForeground(cardView,  DrawableIds3.fg_im_chat_card_view)
    }

    /**
     * Hides every optional section so that a recycled holder shows no content from an earlier
     * message, since the show helpers only ever make views visible. The click listener is rebuilt
     * for the current message on each call.
     */
    open fun resetViews(activity: Activity?, message: Message?) {
        bodyTitleView!!.visibility = View.GONE
        bigTitleView?.visibility = View.GONE
        bodyContentView!!.visibility = View.GONE
        contentImageView!!.visibility = View.GONE
        attachmentView!!.visibility = View.GONE
        readCountView!!.visibility = View.GONE
        authorView!!.visibility = View.GONE
        richTextView!!.visibility = View.GONE
        containerView?.let {
            it.setOnClickListener(createClickListener(activity, message))
        }
    }

    /**
     * resetViews runs after super.bindViewModel and receives the holder's activity and message.
     */
    override fun bindViewModel(viewModel: UserMsgViewModel) {
        super.bindViewModel(viewModel)
        resetViews(activity, message)
    }

    fun showDetailView() {
        // A ViewStub can be inflated only once. A non-null detailView means this already happened,
        // so later calls only point its click listener at the current message.
        if (detailView != null) {
            detailView?.setOnClickListener(createClickListener(activity, message))
            return
        }
        // Returns without doing anything when there is no content view or the stub id is not
        // found.
        val body = contentView ?: return
        val showDetailStub = body.findViewById<ViewStub>(IdRes5.view_stub_show_detail)
        if (showDetailStub == null) {
            return
        }

        // A ViewStub passes its layout params to the view it inflates, so setting full width and
        // zero margins here shapes the detail view.
        val lp = showDetailStub.layoutParams
        if (lp != null) {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            DrawableFactory.setMargins(showDetailStub, 0, 0, 0, 0)
        }
        showDetailStub.setLayoutResource(LayoutRes3.item_oa_show_detail)
        detailView = showDetailStub.inflate()
        detailView?.setOnClickListener(createClickListener(activity, message))
    }

    /**
     * Writes the visibility only when it differs from the current value, so repeated calls with
     * the same value leave the view untouched.
     */
    fun setPaddingVisibility(visibility: Int) {
        if (paddingView != null && paddingView?.visibility != visibility) {
            paddingView?.visibility = visibility
        }
    }

    /**
     * These spans are shared by all instances of every subclass. They are created by the first
     * bindViews call and never replaced afterwards.
     */
    companion object {
        @JvmField
        var boldSpan: StyleSpan? = null
        @JvmField
        var sizeSpan: AbsoluteSizeSpan? = null
    }
}
