/*
 * Shows template cards in a three-column grid and links both the more text and its arrow to the
 * template list page. initView inflates the layout, sets up the grid and creates one
 * FlashTemplateAdapterV2 sized to a third of the usable width. setTemplate wraps each model as a
 * type-1 TemplateItem, hands the list to that adapter and then shows or hides the whole view.
 */
package com.alibaba.android.flash.home.template

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.flash.idl.model.TemplateBriefInfoModel
import unnamed.FlashLogger
import unnamed.TemplateItem
import unnamed.ToastUtils
import unnamed.TooltipLayoutRes
import unnamed.ViewIds4

/**
 * flash 首页模板 view，以三列网格展示模板，并提供"更多"入口
 */
@Suppress("MemberVisibilityCanBePrivate")
class FlashHomeTemplateViewV2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    private var adapter: FlashTemplateAdapterV2? = null

    init {
        initView()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setTemplate(list: List<TemplateBriefInfoModel>) {
        // Type 1 is not the adapter's guide type, so each item is drawn as a banner.
        val templateDataList = list.map {
            TemplateItem(1, it)
        }
        // Refreshes the adapter even for an empty list, so old cards are cleared before the view
        // is hidden.
        adapter?.setData(templateDataList)
        adapter?.notifyDataSetChanged()
        if (list.isEmpty()) {
            visibility = View.GONE
            FlashLogger.info(TAG, "setTemplate dataList is empty")
            return
        }
        visibility = View.VISIBLE
        FlashLogger.info(TAG, "setTemplate dataList size: ${list.size}")
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(TooltipLayoutRes.view_flash_home_template_v2, this)

        findViewById<View>(ViewIds4.tv_more)?.setOnClickListener {
            openTemplateList()
        }

        findViewById<View>(ViewIds4.tv_more_arrow)?.setOnClickListener {
            openTemplateList()
        }

        // The recycler view must exist in the inflated layout; a missing id would crash here.
        findViewById<RecyclerView>(ViewIds4.recycler_view)!!.run {
            layoutManager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)

            val space = ToastUtils.dp2px(context, 8f)// 间距

            // 添加间距装饰
            addItemDecoration(TemplateItemDecoration(space))
            // Subtracts 12dp padding on each side and two gaps between three columns, e.g. a
            // 1080px screen where 12dp is 36px and 8dp is 24px gives (1080 - 72 - 48) / 3 = 320px
            // per card.
            val itemWidth = (ToastUtils.getScreenWidth(context) - ToastUtils.dp2px(context, 12f) * 2 - 2 * space) / 3
            this@FlashHomeTemplateViewV2.adapter = FlashTemplateAdapterV2(itemWidth).also {
                this.adapter = it
            }
        }
    }

    private fun openTemplateList() {
        FlashLogger.openUrl(this.context, "https://templates.example/app/mobile-template-list")
    }

    companion object {
        private const val TAG = "FlashHomeTemplateView"
    }
}
