/*
 * A bottom sheet dialog of shortcuts from a feed: recommendations, collection and history pages,
 * plus two web entries when OdysseyGrayConfig allows them. The caller passes the current feed item
 * through setFeedItemModel before showing. onCreate then binds the listeners, and onStart strips
 * the sheet container's background. The recommendation, collection and history entries log and
 * record click events, and every entry opens its destination and then dismisses the dialog.
 */
package com.alibaba.odyssey.view

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface
import com.alibaba.odyssey.activity.FavoriteActivity
import com.alibaba.odyssey.activity.HistoryActivity
import com.alibaba.odyssey.bean.BaseFeedItemModel
import com.alibaba.odyssey.databinding.FeedDialogMoreV2Binding
import com.alibaba.odyssey.enums.EnumFeedScene
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import unnamed.DebounceClickListener
import unnamed.FeedAnimations
import unnamed.Log3
import unnamed.Logger8
import unnamed.OdysseyGrayConfig
import unnamed.trackClick

class MoreBottomSheetDialogV2(private val activity: Activity, themeResId: Int) : BottomSheetDialog(activity, themeResId) {

    /**
     * Inflated at construction and set as content in init, so the views exist before onCreate
     * binds listeners.
     */
    private val binding = FeedDialogMoreV2Binding.inflate(layoutInflater)

    private var feedItemModel: BaseFeedItemModel? = null

    private var scene: EnumFeedScene? = null

    init {
        setContentView(binding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        log("onCreate")
        bindClickListeners()
    }

    override fun onStart() {
        super.onStart()
        log("onStart")
        // 清空 Sheet 的背景
        val bottomSheet = findViewById<ViewGroup?>(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheet?.post {
            clearBackground(bottomSheet)
        }
    }

    override fun dismiss() {
        super.dismiss()
        log("dismiss")
    }

    fun setFeedItemModel(feedItemModel: BaseFeedItemModel?) {
        log("setFeedItemModel: ${feedItemModel?.itemId}")
        this.feedItemModel = feedItemModel
    }

    fun setScene(scene: EnumFeedScene) {
        log("setScene: $scene")
        this.scene = scene
    }

    private fun bindClickListeners() {
        binding.myRecommendations.setOnClickListener(DebounceClickListener {
            log("click myRecommendations")
            Log3.logEvent("odyssey_more_click_recommendations")
            trackClick("ding_one_head_button_click", mutableMapOf("buttonType" to "rec"))
            // Recommendations and collection open the same activity; the collection entry passes 1
            // as the extra argument.
            activity.let { FavoriteActivity.start(it) }
            dismiss()
        })
        binding.myCollection.setOnClickListener(DebounceClickListener {
            log("click myCollection")
            Log3.logEvent("odyssey_more_click_my_collection")
            trackClick("ding_one_head_button_click", mutableMapOf("buttonType" to "fav"))
            activity.let { FavoriteActivity.start(it, 1) }
            dismiss()
        })
        binding.myHistory.setOnClickListener(DebounceClickListener {
            log("click myHistory")
            Log3.logEvent("odyssey_more_click_my_history")
            trackClick("ding_one_head_button_click", mutableMapOf("buttonType" to "recent"))
            val currentActivity: Activity = activity
            // History always gets the LEARN scene name, whatever scene was set on this dialog.
            val intent = Intent(currentActivity, HistoryActivity::class.java).apply {
                putExtra("scene", EnumFeedScene.LEARN.name)
            }
            // When a feed item is set, it goes along as Gson JSON plus its item type value; with
            // none, only the scene is sent.
            this@MoreBottomSheetDialogV2.feedItemModel?.let {
                intent.putExtra("current_feed_item", Gson().toJson(it))
                intent.putExtra("current_feed_item_type", it.itemType.value)
            }
            context.startActivity(intent)
            // Enter and exit animations applied right after the history page is started.
            currentActivity.overridePendingTransition(
                FeedAnimations.feed_activity_translate_up_in,
                FeedAnimations.feed_activity_dim_out,
            )
            dismiss()
        })
        // 如果控制 Agent 功能开启，显示 Agent 相关入口
        if (OdysseyGrayConfig.isAgentFuncEnable()) {
            // Without the flag, the container keeps its layout visibility and these two listeners
            // are never set.
            binding.agentContainer.visibility = View.VISIBLE
            binding.clAgentList.setOnClickListener(DebounceClickListener {
                openAgentListPage()
            })
            binding.clAgentMarket.setOnClickListener(DebounceClickListener {
                openMarket()
            })
        }
    }

    private fun openMarket() {
        // Passes the target address under the url key to the shared web-view navigation, then
        // closes the sheet.
        val params = Bundle().apply {
            putString(
                "url",
                "https://applink.example/market/home?funnelsource=aiAssistant&" +
                    "corpId=&hash=agent",
            )
        }
        LightAppRuntimeReverseInterface.getInterfaceImpl().navToCommonWebView(context, params)
        dismiss()
    }

    private fun openAgentListPage() {
        // Same path as openMarket, with a different address under the url key.
        val params = Bundle().apply {
            putString(
                "url",
                "https://n.example/native-clips/agent_list.html",
            )
        }
        LightAppRuntimeReverseInterface.getInterfaceImpl().navToCommonWebView(context, params)
        dismiss()
    }

    private fun log(vararg message: String) {
        Logger8.log("MoreBottomSheetDialogV2", *message)
    }

    companion object {
        /**
         * Clears the drawable, paints it transparent, then clears it by resource id 0, so the
         * sheet container ends with no background of its own.
         */
        private fun clearBackground(bottomSheet: ViewGroup) {
            ViewCompat.setBackground(bottomSheet, null)
            bottomSheet.setBackgroundColor(Color.TRANSPARENT)
            bottomSheet.setBackgroundResource(0)
        }
    }
}
