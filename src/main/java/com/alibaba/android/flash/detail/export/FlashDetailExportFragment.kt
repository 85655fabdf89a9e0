/*
 * Shows the export dialog body for a detail page and collects export settings that are handed to
 * the presenter when the user confirms. The "type" argument picks the title and whether the
 * speaker/time group appears. The detail data's language decides whether the content-language
 * group appears. Click handlers on the rendered setting items write into the fields below, and the
 * export button reads them. Option rows are collected in optionViews as they are rendered so their
 * checkmarks can be kept mutually exclusive.
 */
package com.alibaba.android.flash.detail.export

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.alibaba.android.dingtalkui.grouplist.AbstractDtBaseListItemView
import com.alibaba.android.dingtalkui.grouplist.DtCommonListItemView
import com.alibaba.android.flash.detail.fragment.FlashDetailBaseFragment
import com.alibaba.android.flash.detail.fragment.FlashDetailCommonContainerFragment
import com.alibaba.android.teleconf.mozi.fragment.IDialogFragmentControl

import unnamed.ClickableSettingItem
import unnamed.ConfSettingsHelper
import unnamed.ExportOption
import unnamed.FlashLogger
import unnamed.LayoutRes
import unnamed.ResourceUtils
import unnamed.SettingGroup
import unnamed.ConfSettingItem as SettingItem
import unnamed.StringRes
import unnamed.ViewIds

/**
 * description: 导出纪要弹窗
 */
class FlashDetailExportFragment : FlashDetailBaseFragment() {

    // 设置区 Container View
    private lateinit var settingsContainer: LinearLayout

    /**
     * Value of the chosen entry in options, starting at 0, the first option. If the language group
     * is hidden, this stays 0 and is still sent to startExport.
     */
    private var selectedOptionValue = 0

    // 默认导出纪要
    private var exportType = "text"

    // 是否明确说话人
    private var includeSpokesperson = true

    // 是否明确时间
    private var includeTime = true

    // 保存导出语言的 Option View
    private val optionViews = mutableListOf<DtCommonListItemView>()

    /**
     * 导出选项
     */
    private val options = listOf(
        ExportOption(StringRes.dt_flash_minutes_origin_language_title, 0),
        ExportOption(StringRes.dt_i18n_text_translation, 1),
        ExportOption(StringRes.dt_flash_minutes_language_choose_bilingual, 2)
    )

    override fun getLayoutId() = LayoutRes.fragment_flash_detail_export

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A missing arguments bundle or a missing "type" both fall back to "text". Only the exact
        // value "summary" gets the summary title, and only "text" gets the info group.
        exportType = arguments?.getString("type") ?: "text"
        initView()
    }

    private fun initView() {
        mFragmentView.findViewById<TextView>(ViewIds.tv_title)?.text = ResourceUtils.getString(
            context,
            if (exportType == "summary") StringRes.dt_flash_minutes_detail_export_summary else StringRes.dt_flash_minutes_detail_export_text
        )
        mFragmentView.findViewById<View>(ViewIds.tv_close)?.setOnClickListener { onBackPressed() }
        settingsContainer = mFragmentView.findViewById(ViewIds.conf_setting_container)

        // 中文原文下不展示“导出语言”选项卡
        if (detailData?.selectLan != "zh") {
            // The group is skipped only when selectLan equals "zh". A null detailData or a null
            // selectLan compares unequal, so the language group is shown in that case.
            initContentGroup()
            // Runs after rendering, because updateOptionChecks only touches views already
            // collected in optionViews; with no collected views it does nothing.
            updateOptionChecks(selectedOptionValue)
        }
        // 只有导出纪要需要展示信息选项
        if (exportType == "text") {
            initInfoGroup()
        }

        mFragmentView.findViewById<View>(ViewIds.tv_export)?.setOnClickListener {
            // Sends the current field values as they stand when the button is tapped. A null
            // presenter skips the export, but the dialog is still dismissed on the next line.
            detailPresenter?.startExport(
                exportType,
                selectedOptionValue,
                includeSpokesperson,
                includeTime
            )
            onBackPressed()
        }
    }

    /**
     * 「导出语言」
     */
    private fun initContentGroup() {
        val items = mutableListOf<SettingItem>()
        options.forEach { option ->
            items.add(
                ClickableSettingItem(
                    View.generateViewId(),
                    ResourceUtils.getString(context, option.titleRes),
                    "",
                    null,
                    View.OnClickListener {
                        // The checkmarks are updated first, then the value is stored. For example,
                        // tapping the translation item (value 1) checks the row tagged 1, unchecks
                        // the rows tagged 0 and 2, and makes startExport receive 1.
                        updateOptionChecks(option.value)
                        selectedOptionValue = option.value
                    }
                ).apply {
                    setTag(option.value)
                }
            )
        }
        val group = SettingGroup(
            ResourceUtils.getString(context, StringRes.dt_flash_minutes_detail_file_content),
            items
        )
        ConfSettingsHelper.renderGroups(
            settingsContainer,
            listOf(group),
            this::initOptionView
        )
    }

    /**
     * 信息选项
     * 两项默认勾选
     */
    private fun initInfoGroup() {
        val items = mutableListOf<SettingItem>()
        items.add(
            ClickableSettingItem(
                View.generateViewId(),
                ResourceUtils.getString(
                    context,
                    StringRes.dt_flash_minutes_spokesperson
                ),
                "",
                null,
                View.OnClickListener {
                    // Both flags start true, matching initInfoOptionView, which checks every info
                    // row. Each tap flips the flag and mirrors it on the tapped row only when that
                    // view is an AbstractDtBaseListItemView.
                    includeSpokesperson = !includeSpokesperson
                    (it as? AbstractDtBaseListItemView)?.setSelectorChecked(includeSpokesperson)
                }
            )
        )
        items.add(
            ClickableSettingItem(
                View.generateViewId(),
                ResourceUtils.getString(
                    context,
                    StringRes.dt_flash_minutes_include_time
                ),
                "",
                null,
                View.OnClickListener {
                    includeTime = !includeTime
                    (it as? AbstractDtBaseListItemView)?.setSelectorChecked(includeTime)
                }
            )
        )
        val group = SettingGroup(
            ResourceUtils.getString(context, StringRes.dt_profile_show_info),
            items
        )
        ConfSettingsHelper.renderGroups(
            settingsContainer,
            listOf(group),
            this::initInfoOptionView
        )
    }

    private fun initInfoOptionView(optionView: DtCommonListItemView, viewType: Int) {
        ConfSettingsHelper.setupOptionView(optionView)
        // Forces the initial checked state so that it agrees with includeSpokesperson and
        // includeTime both defaulting to true.
        optionView.setSelectorChecked(true)
    }

    private fun initOptionView(optionView: DtCommonListItemView, viewType: Int) {
        ConfSettingsHelper.setupOptionView(optionView)
        optionViews.add(optionView)
    }

    private fun updateOptionChecks(checkedValue: Int) {
        optionViews.forEach {
            val tag = it.tag
            // A row whose tag is missing or not an Int is always unchecked. Otherwise a row is
            // checked only when its tag equals checkedValue.
            val value = if (tag is Int) tag else null
            it.setSelectorChecked(value != null && checkedValue == value)
        }
    }

    /**
     * Does nothing when the parent fragment does not implement IDialogFragmentControl.
     */
    fun onBackPressed() {
        (parentFragment as? IDialogFragmentControl)?.dismissDialogFragment()
    }

    companion object {
        /**
         * Logs the arguments and delegates to the shared container, using the class name as the
         * fragment tag.
         */
        fun show(manager: FragmentManager?, args: Bundle?) {
            FlashLogger.log(
                "FlashDetailExportFragment",
                "show, args: $args"
            )
            FlashDetailCommonContainerFragment.show(
                manager,
                FlashDetailExportFragment::class.java,
                args,
                "FlashDetailExportFragment"
            )
        }
    }
}
