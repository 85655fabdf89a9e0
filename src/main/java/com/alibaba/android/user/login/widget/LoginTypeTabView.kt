/*
 * Adapts the scrollable tab strip for login-type tabs. It disables overscroll and clears the
 * container and tab backgrounds. Each tab title is styled as 16dp bold text with alternating
 * padding, and the indicator is sized from UiDimens. Every override first calls the superclass for
 * the base view or behaviour and then adjusts the result. When the static patch hook claims the
 * method id, the hook's result is used unchanged and the superclass is skipped.
 */
package com.alibaba.android.user.login.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.alibaba.android.dingtalkui.navigate.tab.DtScrollableTabView
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange
import unnamed.UiDimens

/**
 * 登录类型 Tab View
 *
 */
class LoginTypeTabView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0
) : DtScrollableTabView(context, attr, defStyle) {

    override fun initViews() {
        if (AndroidInstantRuntime.support(`$ipChange`, "2012318344")) {
            `$ipChange`!!.`ipc$dispatch`("2012318344", arrayOf<Any?>(this))
        } else {
            super.initViews()
            tabScrollView.overScrollMode = View.OVER_SCROLL_NEVER
            tabsContainer.background = null
        }
    }

    override fun createTabItemView(
        itemTitle: String?,
        itemIcon: String?,
        position: Int
    ): View {
        return if (AndroidInstantRuntime.support(
                `$ipChange`,
                "1921062053"
            )
        ) {
            `$ipChange`!!.`ipc$dispatch`(
                "1921062053",
                arrayOf<Any?>(this, itemTitle, itemIcon, position)
            ) as View
        } else {
            super.createTabItemView(itemTitle, itemIcon, position).apply {

                // Odd positions get horizontal padding of UiDimens.itemPadding on both sides and
                // even positions none; for example, tabs 1 and 3 are padded while tabs 0 and 2 sit
                // flush.
                if (position % 2 != 0) {
                    val padding = UiDimens.itemPadding
                    setPadding(padding, 0, padding, 0)
                } else {
                    setPadding(0, 0, 0, 0)
                }
                background = null

                (this as TextView).apply {
                    // The cast above throws if the base view is not a TextView. The size is in dp
                    // rather than sp, so the user's font scale does not change it.
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F)
                    typeface = Typeface.DEFAULT_BOLD
                }
            }
        }
    }

    override fun getIndicator(): View {
        return if (AndroidInstantRuntime.support(
                `$ipChange`,
                "808037462"
            )
        ) {
            `$ipChange`!!.`ipc$dispatch`("808037462", arrayOf<Any?>(this)) as View
        } else {
            super.getIndicator().apply {
                // Width is twice the half-width; for example, a half-width of 10 gives a width of
                // 20 in the same units.
                layoutParams.width = UiDimens.indicatorHalfWidth * 2
                layoutParams.height = UiDimens.indicatorHeight
                // Assigning the same params object back makes the view request a new layout, so
                // the changed size takes effect.
                layoutParams = layoutParams
            }
        }
    }

    override fun setSelect(position: Int) {
        if (AndroidInstantRuntime.support(`$ipChange`, "-1909466940")) {
            `$ipChange`!!.`ipc$dispatch`(
                "-1909466940",
                arrayOf<Any?>(this, position)
            )
        } else {
            super.setSelect(position)
            // Runs only after the superclass has handled the selection for this position.
            updateSelectedTab(position)
        }
    }

    /**
     * Holds one patch hook shared by every instance; each override checks it before doing its own
     * work.
     */
    private companion object {
        @Transient
        private var `$ipChange`: IpChange? = null
    }
}
