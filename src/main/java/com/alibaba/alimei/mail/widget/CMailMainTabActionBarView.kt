package com.alibaba.alimei.mail.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.alibaba.android.dingtalkbase.widgets.header.BaseXHomeHeader
import com.alibaba.android.dingtalkbase.widgets.header.model.HomeHeaderViewModel
import unnamed.ColorRes6
import unnamed.ResourceUtils

class CMailMainTabActionBarView : BaseXHomeHeader, ICMailMainActionBar {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // The one- and two-argument constructors chain into this one, so every construction path
        // runs initView.
        initView()
    }

    fun initView() {
        // The setters below write into this view model, so it must be built and bound before any
        // of them is called. The header shows the title and search, but not the avatar or back
        // button.
        setViewModel(HomeHeaderViewModel.newBuilder()
                .showTitle(true)
                .showAvatar(false)
                .showSearch(true)
                .showBack(false)
                .build())
        setBackgroundColor(ResourceUtils.getColorValue(context, ColorRes6.ui_common_fg_color))
    }

    override fun setAction1ClickListener(listener: View.OnClickListener) {
        viewModel.secondaryIconClickListener.value = listener
    }

    override fun setAction1IconFont(iconFont: String) {
        viewModel.secondaryTitle.value = iconFont
    }

    override fun setArrowStatus(isShowArrow: Boolean) {
        viewModel.tipVisible.value = isShowArrow
    }

    override fun setBackClickListener(listener: View.OnClickListener) {

    }

    override fun setSearchClickListener(listener: View.OnClickListener) {
        viewModel.secondaryClickListener.value = listener
    }

    override fun setTitle(title: String) {
        // the title item shows the model's subtitle
        viewModel.subtitle.value = title
    }

    override fun setTitleClickListener(listener: View.OnClickListener) {
        viewModel.avatarClickListener.value = listener
    }

    override fun showSearch(show: Boolean) {
        viewModel.isReady =show
    }

}
