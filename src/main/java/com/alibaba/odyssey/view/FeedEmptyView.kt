/*
 * Empty-state panel for the feed, with an image, title, detail text and action button inflated
 * into this FrameLayout. Each setter shows its view for non-empty content and hides it otherwise,
 * so callers can configure the panel piece by piece in any order. setIsDark switches backgrounds
 * and text colours between the dark and light themes.
 */
package com.alibaba.odyssey.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.alibaba.odyssey.databinding.FeedLayoutDarkEmptyBinding
import unnamed.ClickListenerWrapper
import unnamed.FeedDimenRes
import unnamed.FeedDrawableRes
import unnamed.dimenId

class FeedEmptyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Passing this as the parent attaches the inflated layout directly to this FrameLayout.
     */
    private val binding =
        FeedLayoutDarkEmptyBinding.inflate(LayoutInflater.from(context), this);

    fun setButton(text: String?, onClickListener: OnClickListener?) {
        binding.btnAction.apply {
            // INVISIBLE rather than GONE, so a hidden button keeps its space, unlike the title and
            // detail, which collapse.
            visibility = if (text.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            setText(text)
            // A null listener clears the click handler; otherwise the listener is wrapped in
            // ClickListenerWrapper.
            setOnClickListener(onClickListener?.let { listener -> ClickListenerWrapper { view -> listener.onClick(view) } })
        }
    }

    fun setDetailText(text: String?) {
        binding.tvDetail.apply {
            visibility = if (text.isNullOrEmpty()) GONE else View.VISIBLE
            setText(text)
        }
    }

    fun setImage(drawable: Drawable?) {
        binding.ivEmpty.apply {
            // A null drawable only hides the image; the previously set drawable is left in place.
            if (drawable == null) {
                visibility = GONE
            } else {
                visibility = View.VISIBLE
                setImageDrawable(drawable)
            }
        }
    }

    fun setIsDark(isDark: Boolean) {
        // The dark background is plain black; the light colours are looked up with dimenId on
        // FeedDimenRes entries and used as colour values.
        binding.root.setBackgroundColor(
            if (isDark) Color.BLACK else context.dimenId(FeedDimenRes.feed_list_bg_light)
        )
        binding.tvTitle.setTextColor(
            if (isDark) context.dimenId(FeedDimenRes.feed_empty_title_color_dark)
            else context.dimenId(FeedDimenRes.feed_empty_title_color_light)
        )
        binding.tvDetail.setTextColor(
            if (isDark) context.dimenId(FeedDimenRes.feed_empty_desc_color_dark)
            else context.dimenId(FeedDimenRes.feed_empty_desc_color_light)
        )
        binding.btnAction.apply {
            setBackgroundResource(
                if (isDark) FeedDrawableRes.feed_empty_btn_bg_dark
                else FeedDrawableRes.feed_empty_btn_bg_light
            )
            // Button text reuses the detail-text colours in both themes.
            setTextColor(
                if (isDark) context.dimenId(FeedDimenRes.feed_empty_desc_color_dark)
                else context.dimenId(FeedDimenRes.feed_empty_desc_color_light)
            )
        }
    }

    fun setMarginTop(topMarginPx: Int) {
        (binding.llContainer.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = topMarginPx
            binding.llContainer.layoutParams = this
        }
    }

    fun setTitleText(text: String?) {
        binding.tvTitle.apply {
            this.visibility = if (text.isNullOrEmpty()) GONE else View.VISIBLE
            this.text = text
        }
    }

    fun setDetailTextMaxLines(maxLines: Int) {
        // Only caps the line count; the visibility of tvDetail is unchanged.
        binding.tvDetail.setMaxLines(maxLines)
    }

}
