/*
 * Turns each load state emitted by a list view model into UI changes. It toggles the loading view,
 * fills the empty view for errors or missing data, and posts a RefreshStatEvent for the page and
 * scene. RecyclerUtils.bindLoadState creates it and feeds it one value per emission. LOADING,
 * ERROR and NOT_LOADING each set the visibility of both views, so those views reflect only the
 * latest of these states. The buttons it installs call back into the view model's refresh or into
 * a caller-supplied action.
 */
package com.alibaba.odyssey.utils

import android.view.View

import com.alibaba.android.dingtalkui.dark.ThemeHelper
import com.alibaba.odyssey.enums.EnumFeedScene
import com.alibaba.odyssey.enums.EnumRefreshStat
import com.alibaba.odyssey.view.FeedEmptyView
import com.alibaba.odyssey.viewmodel.ListViewModel

import kotlinx.coroutines.flow.FlowCollector

import unnamed.FeedDrawableRes
import unnamed.FeedEventBus
import unnamed.FeedStringRes
import unnamed.RefreshStatEvent
import unnamed.ResourceUtils

/**
 * enableShowNoData controls whether an empty result shows the empty view. The custom title, action
 * text and action apply only in that no-data case, never to the error screen.
 */
class RefreshStatCollector<T>(
    private val scene: EnumFeedScene,
    private val loadingView: View,
    private val parentPageId: String,
    private val emptyView: FeedEmptyView,
    private val viewModel: ListViewModel<T>,
    private val enableShowNoData: Boolean,
    private val customTitleText: String?,
    private val enableDetail: Boolean,
    private val enableAction: Boolean,
    private val customActionText: String?,
    private val customAction: (() -> Unit)?
) : FlowCollector<EnumRefreshStat> {
    override suspend fun emit(value: EnumRefreshStat) {
        updateRefreshStat(value)
    }

    /**
     * Any other state falls to the else branch and leaves the views and the event bus untouched.
     */
    private suspend fun updateRefreshStat(stat: EnumRefreshStat) {
        when (stat) {
            EnumRefreshStat.LOADING -> {
                RecyclerUtils.log("refreshStat state: LOADING, scene: $scene")
                loadingView.visibility = View.VISIBLE
                FeedEventBus.getInstance().post(
                    RefreshStatEvent(
                        parentPageId,
                        scene,
                        EnumRefreshStat.LOADING
                    )
                )
                // Hides any earlier error or no-data screen while loading is shown.
                emptyView.visibility = View.GONE
            }
            EnumRefreshStat.ERROR -> {
                RecyclerUtils.log("refreshStat state: ERROR, scene: $scene")
                loadingView.visibility = View.GONE
                FeedEventBus.getInstance().post(
                    RefreshStatEvent(
                        parentPageId,
                        scene,
                        EnumRefreshStat.ERROR
                    )
                )
                emptyView.visibility = View.VISIBLE
                // The LEARN scene always gets dark styling; other scenes follow the system dark
                // mode. The image choice repeats the same test.
                emptyView.setIsDark(scene == EnumFeedScene.LEARN || ThemeHelper.isDarkMode())
                emptyView.setImage(
                    ResourceUtils.getDrawable(
                        emptyView.context,
                        if (scene == EnumFeedScene.LEARN || ThemeHelper.isDarkMode()) FeedDrawableRes.feed_empty_dark
                        else FeedDrawableRes.feed_empty_light
                    )
                )
                emptyView.setTitleText(ResourceUtils.getString(emptyView.context, FeedStringRes.dt_odyssey_net_error_title))
                emptyView.setDetailText(ResourceUtils.getString(emptyView.context, FeedStringRes.dt_odyssey_net_error_content))
                // The retry button calls viewModel.refresh. The error screen stays until a new
                // state is emitted.
                emptyView.setButton(ResourceUtils.getString(emptyView.context, FeedStringRes.dt_odyssey_net_error_action)) {
                    RecyclerUtils.log("retry")
                    viewModel.refresh()
                }
            }
            EnumRefreshStat.NOT_LOADING -> {
                RecyclerUtils.log("refreshStat state: NOT_LOADING, scene: $scene, itemCount: ${viewModel.getItemCount()}")
                loadingView.visibility = View.GONE
                FeedEventBus.getInstance().post(
                    RefreshStatEvent(
                        parentPageId,
                        scene,
                        EnumRefreshStat.NOT_LOADING
                    )
                )
                // The empty view shows only when it is enabled and the view model reports zero
                // items. For example, 0 items with enableShowNoData false simply hides the empty
                // view.
                if (enableShowNoData && viewModel.getItemCount() == 0) {
                    emptyView.visibility = View.VISIBLE
                    emptyView.setIsDark(scene == EnumFeedScene.LEARN || ThemeHelper.isDarkMode())
                    emptyView.setImage(
                        ResourceUtils.getDrawable(
                            emptyView.context,
                            if (scene == EnumFeedScene.LEARN || ThemeHelper.isDarkMode()) FeedDrawableRes.feed_empty_dark
                            else FeedDrawableRes.feed_empty_light
                        )
                    )
                    // customTitleText replaces the default title. The detail text and the button
                    // are set only when enableDetail and enableAction are true.
                    emptyView.setTitleText(customTitleText ?: ResourceUtils.getString(emptyView.context, FeedStringRes.dt_odyssey_empty_title))
                    if (enableDetail) emptyView.setDetailText(ResourceUtils.getString(emptyView.context, FeedStringRes.dt_odyssey_empty_content))
                    if (enableAction) emptyView.setButton(customActionText ?: ResourceUtils.getString(emptyView.context, FeedStringRes.dt_odyssey_empty_action)) {
                        // A supplied customAction takes precedence. Without one, the button
                        // refreshes the view model.
                        if (customAction != null) {
                            RecyclerUtils.log("customAction")
                            customAction.invoke()
                        } else {
                            RecyclerUtils.log("refresh")
                            viewModel.refresh()
                        }
                    }
                } else {
                    emptyView.visibility = View.GONE
                }
            }
            else -> {
                // no-op
            }
        }
    }
}
