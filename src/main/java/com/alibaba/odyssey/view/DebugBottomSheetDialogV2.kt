/*
 * Debug bottom sheet with two actions: copy the current feed item as JSON to the clipboard, or
 * toggle between production and test tenants and force a process restart. Callers set
 * feedItemModel and the scene before showing it. Listeners are wired in onCreate, and onStart
 * strips the sheet container's default background. Every step is logged under one tag.
 */
package com.alibaba.odyssey.view

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.alibaba.android.dingtalkbase.tools.ProcessRebootManager
import com.alibaba.fastjson.serializer.SerializerFeature
import com.alibaba.odyssey.bean.BaseFeedItemModel
import com.alibaba.odyssey.databinding.FeedDialogDebugBinding
import com.alibaba.odyssey.enums.EnumFeedScene
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import unnamed.ClickListenerWrapper
import unnamed.FeedStringRes
import unnamed.OdysseyLogger
import unnamed.SerializeUtils
import unnamed.TenantProvider
import unnamed.copyTextToClipBoard
import unnamed.string

internal class DebugBottomSheetDialogV2(activity: Activity, style: Int) :
    BottomSheetDialog(activity, style) {

    /**
     * Inflated at construction and set as content in init, so the views exist before onCreate
     * wires them.
     */
    private val binding = FeedDialogDebugBinding.inflate(layoutInflater);

    init {
        setContentView(binding.root)
    }

    private var scene: EnumFeedScene? = null

    var feedItemModel: BaseFeedItemModel? = null
        set(value) {
            log("setFeedItemModel: ${value?.itemId}")
            field = value
        }

    fun setScene(scene: EnumFeedScene) {
        log("setScene: $scene")
        this.scene = scene
    }

    override fun dismiss() {
        super.dismiss()
        log("dismiss")
    }

    private fun setupViews() {
        binding.llDebugDetailInfo.visibility = View.VISIBLE
        binding.llDebugDetailInfo.setOnClickListener(ClickListenerWrapper {
            log("click llDebugDetailInfo")

            // With no model set nothing is copied, but the dialog still dismisses.
            feedItemModel?.let {
                // PrettyFormat yields indented, multi-line JSON, which is easier to read once
                // pasted.
                val feedItemStr = SerializeUtils.toJSONString(it, SerializerFeature.PrettyFormat)

                context.copyTextToClipBoard(feedItemStr,  context.string(FeedStringRes.dt_common_copy_success))
            }
            dismiss()
        })

        binding.llDebugSwitchTenant.visibility = View.VISIBLE
        // Computed once in setupViews, so the label names the tenant to switch to as of the
        // dialog's creation.
        binding.tvDebugSwitchTenant.text = if(TenantProvider.isProduction()) "切换测试租户" else "切换生产租户"
        binding.llDebugSwitchTenant.setOnClickListener(ClickListenerWrapper {
            log("click llDebugSwitchTenant")
            // The flag is flipped before the forced reboot is requested, and the dialog is
            // dismissed between the two steps.
            TenantProvider.setIsProduction(!TenantProvider.isProduction())
            dismiss()
            //执行重启
            ProcessRebootManager.getInstance().reboot(true, ProcessRebootManager.RebootScene.SCENE_FORCE)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        log("onCreate")
        setupViews()
    }

    override fun onStart() {
        super.onStart()
        log("onStart")
        // This is the Material library's R, whose design_bottom_sheet is the container
        // BottomSheetDialog wraps the content in.
        val bottomSheet: ViewGroup? =
            findViewById(R.id.design_bottom_sheet)
        // 去掉 BottomSheet 容器的默认背景
        bottomSheet?.post {
            // Posted so that it runs after the current setup pass; the three calls together leave
            // the container with no background of its own.
            ViewCompat.setBackground(bottomSheet,null)
            bottomSheet.setBackgroundColor(Color.TRANSPARENT)
            bottomSheet.setBackgroundResource(0)
        }
    }

    companion object {}

    private fun log(vararg logs: String) {
        OdysseyLogger.log("DebugBottomSheetDialogV2", *logs)
    }
}
