/*
 * Defines both sides of the detail page's MVP pair. View lists the states the presenter can put
 * the screen in (skeleton, content, error and refresh pages) and the UI actions it can trigger:
 * tabs, search, full-screen video, commerce prompts and web-content callbacks. Presenter, bound to
 * a View through BasePresenter, takes its starting input through init(Bundle?). It exposes detail
 * data, refresh, search, voice print and typed services.
 */
package com.alibaba.android.flash.detail

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.alibaba.android.dingtalkbase.mvp.base.BasePresenter
import com.alibaba.android.dingtalkbase.mvp.core.BaseAppView
import com.alibaba.android.mozisdk.mozi.idl.models.AskAiExtensionModel
import unnamed.DetailService
import unnamed.VoicePrint

interface FlashDetailContract {

    /**
     * Callbacks implemented by the screen; the presenter calls them to switch which page is shown
     * or to react to web-content height and readiness.
     */
    interface View : BaseAppView {

        /**
         * 显示内容页
         */
        fun showContentPage(data: DetailData)

        /**
         * 显示骨骼屏页面
         */
        fun showSkeletonPage()

        /**
         * 显示错误页面
         */
        fun showErrorH5Page()

        /**
         * 显示刷新页面
         */
        fun showRefreshPage()

        /**
         * Tab加载状态变化
         */
        fun onTabLoadingChanged()

        /**
         * 刷新文本Fragment
         */
        fun refreshTextFragment()

        /**
         * 刷新商业化内容
         */
        fun refreshCommerce()

        /**
         * 显示商业化提示
         */
        fun showCommerceAlertMsg(alertTitle: String, alertMsg: String, buttonMsg: String)

        /**
         * 显示Ask AI按钮
         */
        fun showAiButton(model: AskAiExtensionModel)

        /**
         * 开始全屏
         */
        fun enterFullVideo()

        /**
         * 退出全屏
         */
        fun exitFullVideo()

        /**
         * 进入或退出搜索
         */
        fun enterOrExitSearch(isEnterSearch: Boolean)

        /**
         * 网页内容完成加载
         */
        fun onWebPageReady(result: String)

        /**
         * 获取当前的FragmentManager
         */
        val curFragmentManager: FragmentManager?

        /**
         * 切换Tab
         */
        fun switchTab(tab: String)

        /**
         * 网页高度变化
         */
        fun onWebHeightChange(result: String, jsonHeight: Int)

        /**
         * 设置是否保持屏幕常亮
         */
        fun setKeepScreenOn(needKeep: Boolean)

        /**
         * 更新标题
         */
        fun updateTitle()

    }

    /**
     * getService infers T at the call site. Nothing ties T to clazz, so callers must request a
     * class matching the type they assign to.
     */
    interface Presenter : BasePresenter<View> {

        /**
         * 初始化
         */
        fun init(bundle: Bundle?)

        /**
         * 获取详情数据
         */
        fun getDetailData(): DetailData?

        /**
         * 刷新
         */
        fun refresh()

        /**
         * 搜索
         */
        fun search(isSearch: Boolean)

        /**
         * 获取声纹
         */
        fun getVoicePrint(): VoicePrint?

        /**
         * 获取服务
         */
        fun <T : DetailService> getService(clazz: Class<*>?): T?

        /**
         * 释放资源
         */
        fun onDestroy()
    }
}
