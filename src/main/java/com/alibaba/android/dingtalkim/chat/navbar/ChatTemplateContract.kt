package com.alibaba.android.dingtalkim.chat.navbar

import com.alibaba.android.dingtalkbase.bizframework.presenter.BasePresenter
import com.alibaba.android.dingtalkim.chat.template.configs.NavBarConfigObj

/**
 * The chat page's template bar (the group's template entries above the input).
 */
interface ChatTemplateContract {
    /** Loads and holds the template entries of the page's conversation. */
    interface Presenter

    /** Shows the template bar's state and its entries. */
    interface View {
        fun isActive(): Boolean

        fun showLoading()

        fun showError(code: String?, message: String?)

        fun dismissLoading()

        fun onNavBarConfigUpdate(navBarConfig: NavBarConfigObj?)

        fun setPresenter(presenter: BasePresenter?)
    }
}
