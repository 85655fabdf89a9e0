/*
 * Declares the MVP contract for a home screen that lists items. Its View switches between guide,
 * list, empty, error and more fragments and renders rights, banner and templates, while its
 * Presenter holds the filter state and the loaded data. The Presenter is bound to this View
 * through BasePresenter<View>, and its list state is exposed as FlashItemData entries.
 */
package com.alibaba.android.flash.home.present

import android.content.Intent

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.dingtalkbase.mvp.base.BasePresenter
import com.alibaba.android.dingtalkbase.mvp.core.BaseAppView
import com.alibaba.android.flash.home.guide.FlashRightsData
import com.alibaba.android.flash.idl.model.GetScreenInfoResponseModel
import com.alibaba.android.flash.idl.model.TemplateBriefInfoModel
import com.alibaba.android.teleconf.sdk.idl.model.AdContentRspModel

import java.util.ArrayList

import unnamed.VoicePrint

interface FlashHomeContract {
    interface View : BaseAppView {

        fun showGuideFragment()

        fun showDataListFragment()

        fun showEmptyFragment()

        fun showErrorFragment()

        fun showMoreFragment()

        fun setMyRights(rightsData: FlashRightsData)

        fun showBanner(banner: AdContentRspModel?)

        val curFragmentManager: FragmentManager

        fun onRefreshFinish()

        fun updateScopeAndBizType(scope: String, bizTypeList: List<Int>)

        fun showTemplate(templates: List<TemplateBriefInfoModel>?)

        fun updateBelongAndSource(isBelong: Boolean)

        /**
         * A request code sent through this call is the one the Presenter later receives in
         * onActivityResult.
         */
        fun startForResult(intent: Intent, requestCode: Int)
    }

    interface Presenter : BasePresenter<View> {
        val scope: String

        val belong: String

        /**
         * Null is a valid value here and in setSource, distinct from an empty list.
         */
        val source: ArrayList<String>?

        val bizTypeList: List<Int>

        val myRightsData: FlashRightsData?

        val banner: AdContentRspModel?

        val templates: List<TemplateBriefInfoModel>?

        val dataList: ArrayList<FlashItemData>

        val mainNavGuideAdModel: AdContentRspModel?

        val screenInfo: GetScreenInfoResponseModel?

        val voicePrint: VoicePrint?

        fun init()

        fun selectScope(scope: String)

        fun setBizTypeList(data: MutableList<Int>)

        fun setBelong(data: String)

        fun setSource(value: ArrayList<String>?)

        /**
         * The adapter is typed with a nullable ViewHolder, and Kotlin treats this Java generic as
         * invariant, so a caller must pass exactly RecyclerView.Adapter<RecyclerView.ViewHolder?>.
         */
        fun setListAdapter(listAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder?>)

        fun setSelectState(selectState: Boolean)

        fun reportMainNavStatus()

        fun loadMore()

        fun refresh()

        fun showScreenInfoDialog()

        fun nav2SystemFileSelect()

        fun nav2Album()

        fun onDestroy()

        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

        fun showMoreMenu(anchor: android.view.View?)
    }
}
