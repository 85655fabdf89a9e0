/*
 * Exposes the app's gray-release switches as static getters over the GaeaConfigInterface
 * singleton, plus two ding-one auth checks that delegate to LightAppRuntimeReverseInterface. Most
 * getters call getBoolean with a group ("general", or "im" for two switches), a key and a literal
 * boolean that differs per switch. Four getters go through isGrayEnabled instead. Nothing here
 * caches a result, so each call queries the config service again and a caller can see a switch
 * change between calls.
 */
package unnamed

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface
import com.alibaba.doraemon.Doraemon

/**
 * [OdysseyGrayConfig]
 *
 * 描述: 灰度开关
 *
 */
object OdysseyGrayConfig {

    @JvmStatic
    fun isResetConversationOnExitMsgList(): Boolean {
            return GaeaConfigInterface.Companion.getInstance().getBoolean("general", "reset_current_conversation_when_exit_msg_list_android", true)
        }

    @JvmStatic
    fun isMsgFeedUnimportantListFix(): Boolean {
            //灰度开关
            return GaeaConfigInterface.Companion.getInstance().getBoolean("general", "msg_feed_unimportant_msg_feed_list_fix_android", true)
        }

    @JvmStatic
    fun isWorkFeedSyncOptEnable(): Boolean {
            return GaeaConfigInterface.Companion.getInstance().getBoolean("general", "odyssey_work_feed_sync_opt_android", true)
        }

    @JvmStatic
    fun isDanmakuEnable(): Boolean {
            //灰度开关
            return GaeaConfigInterface.Companion.getInstance().getBoolean("general", "odyssey_danmaku_enable_android", true)
        }

    /**
     * One of three getBoolean switches here that pass false instead of true; the others are
     * isConvWithDraftLaterTodoEnable and isHorizontalScrollEnable.
     */
    @JvmStatic
    fun isAgentFuncEnable(): Boolean {
            //是否开启智能助手相关的功能
            return GaeaConfigInterface.Companion.getInstance().getBoolean("general", "odyssey_enable_agent_func_android", false)
        }

    @JvmStatic
    fun isCarouselFeedEnable(): Boolean {
            return GaeaConfigInterface.Companion.getInstance().getBoolean("general", "odyssey_enable_carouse_feed_android", true)
        }

    @JvmStatic
    fun isConvWithDraftLaterTodoEnable(): Boolean {
            // Reads from the "im" group, like isImNativeInputEnable, rather than "general".
            return GaeaConfigInterface.Companion.getInstance().getBoolean("im", "odyssey_enable_conv_with_draft_later_todo_android", false)
        }

    @JvmStatic
    fun isCoverFeedTipsEnable(): Boolean {
            //封面工作通知中,开启tips提示
            return GaeaConfigInterface.Companion.getInstance().getBoolean("general", "odyssey_enable_cover_feed_tips_android", true)
        }

    @JvmStatic
    fun isDeleteSyncEventEnable(): Boolean {
            return GaeaConfigInterface.Companion.getInstance().getBoolean("general", "odyssey_enable_delete_sync_event_android", true)
        }

    @JvmStatic
    fun isImNativeInputEnable(): Boolean {
            //是否开启IM聊天窗口的native输入区域
            return GaeaConfigInterface.Companion.getInstance().getBoolean("im", "odyssey_enable_im_native_input_android", true)
        }

    @JvmStatic
    fun isMuteEnable(): Boolean {
            //是否开启免打扰
            return GaeaConfigInterface.Companion.getInstance().getBoolean("general", "odyssey_enable_mute_android", true)
        }

    @JvmStatic
    fun isOdysseyCalendarIconEnable(): Boolean {
            return GaeaConfigInterface.Companion.getInstance().getBoolean("general", "odyssey_enable_odyssey_calendar_icon_android", true)
        }

    @JvmStatic
    fun isUpdateSyncEventEnable(): Boolean {
            return GaeaConfigInterface.Companion.getInstance().getBoolean("general", "odyssey_enable_update_sync_event_android", true)
        }

    /**
     * 注册时是否拉取一次工作通知数据, 依赖 isWorkFeedSyncOptEnable
     */
    @JvmStatic
    fun isFetchWorkFeedWhenReg(): Boolean {
            // Short-circuits: when the work-feed sync switch is off, the result is false and the
            // gray key below is never queried, so turning on
            // odyssey_fetch_work_feed_when_reg_android alone has no effect.
            if (!isWorkFeedSyncOptEnable()) {
                return false;
            }
            return isGrayEnabled("odyssey_fetch_work_feed_when_reg_android");
        }

    @JvmStatic
    fun isAllInOneDataJsonParseFix(): Boolean {
            return GaeaConfigInterface.Companion.getInstance().getBoolean("general", "odyssey_fix_all_in_one_data_json_parse_android", true)
        }

    @JvmStatic
    fun isMsgImeSoftEnable(): Boolean {
            return GaeaConfigInterface.Companion.getInstance().getBoolean("general", "odyssey_msg_ime_soft_android", true)
        }

    @JvmStatic
    fun isImFeedEnable(): Boolean {
            return GaeaConfigInterface.Companion.getInstance().getBoolean("general", "odyssey_im_feed_enable_android", true)
        }

    /**
     * 学习tab灰度开关
     */
    @JvmStatic
    fun isLearnTabEnable(): Boolean {
            // Every value read here is also written to the log under the OdysseyGrayUtils tag.
            var opEnabled = GaeaConfigInterface.Companion.getInstance().getBoolean("general", "odyssey_learn_tab_enable_android", true)
            log("isLearnTabEnable: "+opEnabled);
            return opEnabled
        }

    @JvmStatic
    fun setLearnTabEnable(isEnable : Boolean){
        // Stores the flag in PrefUtils2 under pref_key_learn_tab_enable; isLearnTabEnable reads
        // the remote switch, not this preference.
        PrefUtils2.putBoolean("pref_key_learn_tab_enable", isEnable)
    }


    @JvmStatic
    fun isReloadWhenWebviewPageError(): Boolean {
            return GaeaConfigInterface.Companion.getInstance().getBoolean("general", "odyssey_reload_when_webview_page_error_android", true)
        }

    /**
     * 在规定的开关控制下, 是否开放 info 级别日志输出
     */
    @JvmStatic
    fun isInfoLevelTraceEnable(): Boolean {
            // Goes through isGrayEnabled, so the result depends on the running mode as described
            // there.
            return isGrayEnabled("odyssey_enable_info_level_trace_android")
        }

    @JvmStatic
    fun isLaterTodoTagEnable(): Boolean {
            //启用"稍后待办"标签
            return GaeaConfigInterface.Companion.getInstance().getBoolean("general", "odyssey_enable_later_todo_tag_android", true)
        }

    /**
     * 更多页面是否启用更多分组
     */
    @JvmStatic
    fun isMoreGroupUpdateEnable(): Boolean {
            //更多页面是否启用更多分组
            return GaeaConfigInterface.Companion.getInstance().getBoolean("general", "odyssey_enable_more_group_update_android", true)
        }

    // isWebviewInspectEnable 是否开启WebView调试
    @JvmStatic
    fun isWebviewInspectEnable(): Boolean {
            return isGrayEnabled("odyssey_rc_enable_webview_inspect_android")
        }


    // isShowDebugToolEnable 是否显示调试工具
    @JvmStatic
    fun isShowDebugToolEnable(): Boolean {
            return isGrayEnabled("odyssey_enable_show_debug_tool_android")
        }



    @JvmStatic
    fun isDingOneAuthed2(): Boolean {
            // Not a config switch: returns the ding-one auth state from the
            // LightAppRuntimeReverseInterface implementation; isDingOneAuthedCheck makes the same
            // call and returns the same value.
            return LightAppRuntimeReverseInterface.getInterfaceImpl().isDingOneAuthed()
        }



    @JvmStatic
    fun isDingOneAuthedCheck(): Boolean {
            return LightAppRuntimeReverseInterface.getInterfaceImpl().isDingOneAuthed()
        }

    /*是否横向滚动*/
    fun isHorizontalScrollEnable():Boolean{
        // This getter, isMainFeedLoadingTipsErrorFix, isGrayEnabled and log lack @JvmStatic, so
        // Java callers must reach them through OdysseyGrayConfig.INSTANCE.
        return GaeaConfigInterface.Companion.getInstance().getBoolean("general", "odyssey_enable_horizontal_scroll_android", false)
    }

    fun isMainFeedLoadingTipsErrorFix():Boolean{
        return GaeaConfigInterface.Companion.getInstance().getBoolean("general", "odyssey_fix_main_feed_loading_tips_error_android", true)

    }


    /**
     * 非 running mode 4 时默认开启
     *
     * @param key
     * @return
     */
    fun isGrayEnabled(key: String): Boolean {
        // The third argument is computed on each call: it is false when Doraemon.getRunningMode()
        // returns 4 and true for any other mode, such as 0 or 1, while the last argument is always
        // true. isFetchWorkFeedWhenReg, isInfoLevelTraceEnable, isWebviewInspectEnable and
        // isShowDebugToolEnable all read their "general" keys through here.
        return GaeaConfigInterface.Companion.getInstance().isGrayEnabled("general", key, Doraemon.getRunningMode() != 4, true)
    }

    fun log(vararg msg: String) {
        // The spread operator passes each message to Logger8 as a separate vararg entry under a
        // fixed tag.
        Logger8.log("OdysseyGrayUtils", *msg)
    }


}
